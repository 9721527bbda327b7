// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdDisplayContainer.
package ad;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ads.player.VideoAdPlayer;

public final class b_2 {
    public final ViewGroup container;
    public final VideoAdPlayer player;
    public final List<FriendlyObstruction> obstructions = new ArrayList<>();

    b_2(ViewGroup container, VideoAdPlayer player) {
        this.container = container;
        this.player = player;
    }

    /** registerFriendlyObstruction */
    public void e(FriendlyObstruction obstruction) {
        obstructions.add(obstruction);
    }
}
