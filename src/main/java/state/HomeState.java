/*
 * Immutable snapshot of one More-tab load, built through the nested Builder. Each Builder setter
 * stores one value and returns the builder so calls can be chained, and build passes the builder
 * to the constructor, which copies all five fields. Any field never set stays null, or 0 for
 * promoCount, and HomeState keeps that value as it is.
 */
package state;

import com.valvotro.entertainment.mobile.trending.api.TrendingHomeItemData;

import ent.feature.evdano.api.ShowData;
import ent.feature.music.api.ArtistItemData;

import java.util.List;

/**
 * What the More tab loads from HomeApi: the latest show, the trending items, the number of
 * running promos, the featured shows and the featured artists.
 */
public final class HomeState {
    public final ShowData latest;
    public final List<TrendingHomeItemData> trending;
    public final int promoCount;
    public final List<ShowData> featuredShows;
    public final List<ArtistItemData> artists;

    /**
     * Package-private, so code outside the package gets instances only from Builder.build. The
     * list references are assigned, not copied, so the state shares its lists with whoever passed
     * them in.
     */
    HomeState(Builder builder) {
        this.latest = builder.latest;
        this.trending = builder.trending;
        this.promoCount = builder.promoCount;
        this.featuredShows = builder.featuredShows;
        this.artists = builder.artists;
    }

    /**
     * One builder can build several states; each build takes the fields as they stand at that
     * moment, including values left from earlier calls.
     */
    public static final class Builder {
        ShowData latest;
        List<TrendingHomeItemData> trending;
        int promoCount;
        List<ShowData> featuredShows;
        List<ArtistItemData> artists;

        public Builder latest(ShowData latest) {
            this.latest = latest;
            return this;
        }

        public Builder trending(List<TrendingHomeItemData> trending) {
            this.trending = trending;
            return this;
        }

        /**
         * Never calling this leaves the count at 0, which cannot be told apart from a load that
         * found no promos.
         */
        public Builder promoCount(int promoCount) {
            this.promoCount = promoCount;
            return this;
        }

        public Builder featuredShows(List<ShowData> featuredShows) {
            this.featuredShows = featuredShows;
            return this;
        }

        public Builder artists(List<ArtistItemData> artists) {
            this.artists = artists;
            return this;
        }

        public HomeState build() {
            return new HomeState(this);
        }
    }
}
