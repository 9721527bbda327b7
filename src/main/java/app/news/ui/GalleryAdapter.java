/*
 * Shows a list of gallery photos in a RecyclerView and inserts an ad slot after every three
 * photos. photoAt and toDataPosition map adapter positions to list positions, and getItemCount
 * adds the ad slots. The view type, id and binding for a position depend on whether it is an ad.
 * Photo cells are zoomable images loaded with Picasso, and their touch listener keeps pinch and
 * pan gestures from the parent. refreshItem rebinds a cell with a payload that only resets its
 * zoom.
 */
package app.news.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import ent.feature.news.api.GalleryPhotoData;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import app.article.ColorCropTransformation;
import app.colors.DrawableIds;
import app.colors.LayoutIds;
import app.version.AdsConfig;

import org.apache.commons.lang3.ObjectUtils;

import java.util.List;

public class GalleryAdapter extends ListAdapter<GalleryPhotoData, RecyclerView.ViewHolder> {
    
    /**
     * Non-null marker payload; a null payload would make RecyclerView do a full rebind, while this
     * one leads to the zoom-reset path in onBindViewHolder.
     */
    public static final Object PAYLOAD = ObjectUtils.NULL;
    
    public static final DiffUtil.ItemCallback<GalleryPhotoData> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<GalleryPhotoData>() {
                @Override
                public boolean areContentsTheSame(GalleryPhotoData oldItem, GalleryPhotoData newItem) {
                    return oldItem.equals(newItem);
                }
                
                @Override
                public boolean areItemsTheSame(GalleryPhotoData oldItem, GalleryPhotoData newItem) {
                    // Identity is the photo id alone, so a photo whose other fields change counts
                    // as the same item with changed contents.
                    return oldItem.getPhotoId() == newItem.getPhotoId();
                }
            };
    
    public GalleryAdapter() {
        super(DIFF_CALLBACK);
        // Stable ids need a distinct id at every position, which is why ad slots get synthetic ids
        // in getItemId.
        setHasStableIds(true);
    }
    
    // every fourth position (3, 7, 11, ...) is an ad slot
    public GalleryPhotoData photoAt(int position) {
        // The low two bits are 3 at positions 3, 7, 11 and so on, so those positions are ad slots
        // and return null.
        if ((position & 3) == 3) {
            return null;
        }
        return super.getItem(toDataPosition(position));
    }
    
    public int getBaseItemCount() {
        return super.getItemCount();
    }
    
    public int toDataPosition(int position) {
        // Subtracts the ad slots before this position: position 5 gives 5 - 1 = 4, and position 8
        // gives 8 - 2 = 6.
        return position - (position >> 2);
    }
    
    public void refreshItem(int position) {
        notifyItemChanged(position, PAYLOAD);
    }
    
    // one ad slot after every three photos
    @Override
    public int getItemCount() {
        int count = getBaseItemCount();
        // No ad follows the last photo: 3 photos give 3 + 0 = 3 items, 4 give 4 + 1 = 5, and 7
        // give 7 + 2 = 9. With no photos, -1 / 3 truncates to 0, so the count is 0.
        return count + (count - 1) / 3;
    }
    
    @Override
    public long getItemId(int position) {
        // Ad ids count up from Long.MIN_VALUE: position 3 gets MIN_VALUE and position 7 gets
        // MIN_VALUE + 1.
        GalleryPhotoData photo = photoAt(position);
        // Each ad slot reports its own id from its position.
        return photo == null ? Long.MIN_VALUE + (position >> 2) : photo.getPhotoId();
    }
    
    @Override
    public int getItemViewType(int position) {
        if (photoAt(position) == null) {
            // 10 marks an ad slot and 15 a photo; onCreateViewHolder checks for 10 to pick the
            // layout.
            return 10;
        }
        return 15;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty one, such as from refreshItem, only
        // resets the image zoom and keeps the loaded picture, and ad holders then do nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (holder instanceof GalleryPhotoViewHolder) {
            ((TouchImageView) holder.itemView).resetZoom();
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GalleryPhotoViewHolder) {
            ((GalleryPhotoViewHolder) holder).bind(photoAt(position));
        } else {
            ((GalleryAdViewHolder) holder).loadAd();
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 10) {
            View itemView = inflater.inflate(LayoutIds.gallery_full_ad, parent, false);
            return new GalleryAdViewHolder(itemView);
        }
        
        View itemView = inflater.inflate(LayoutIds.news_gallery_item, parent, false);
        // keeps the parent from intercepting multi-touch and horizontal panning inside the image
        itemView.setOnTouchListener((view, event) -> {
            // Because && binds tighter than ||, this holds for two or more fingers, or for an
            // image that can still pan both left and right.
            if (event.getPointerCount() >= 2 ||
                    view.canScrollHorizontally(-1) &&
                            view.canScrollHorizontally(1)) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        parent.requestDisallowInterceptTouchEvent(true);
                        // Returning false lets the image view's own touch handling still receive
                        // DOWN and MOVE.
                        return false;
                    case MotionEvent.ACTION_UP:
                        parent.requestDisallowInterceptTouchEvent(false);
                        // Lets the parent intercept again and consumes UP, so the image view does
                        // not receive it.
                        return true;
                    default:
                        return true;
                }
            }
            // Outside these cases the event goes to the image view and the parent may intercept as
            // usual.
            return false;
        });
        return new GalleryPhotoViewHolder(itemView);
    }
    
    public static class GalleryPhotoViewHolder extends RecyclerView.ViewHolder {
        
        public GalleryPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        
        public void bind(GalleryPhotoData photo) {
            TouchImageView itemView = (TouchImageView) this.itemView;
            // Shows the throbber while loading and the logo drawable if the load fails; the image
            // passes through ColorCropTransformation first.
            Picasso.get()
                    .load(photo.getUrl())
                    .placeholder(DrawableIds.throbber)
                    .transform(ColorCropTransformation.getInstance())
                    .error(DrawableIds.logo_gma)
                    .into(itemView);
        }
    }
    
    public static class GalleryAdViewHolder extends RecyclerView.ViewHolder {
        
        public final AdManagerAdView adView;
        
        public GalleryAdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ad layout's root must be a ViewGroup whose first child is the AdManagerAdView,
            // or these casts fail.
            adView = (AdManagerAdView) ((ViewGroup) itemView).getChildAt(0);
        }
        
        public void loadAd() {
            // Each bind sends a fresh ad request, and AdsConfig is refreshed first so the uid sent
            // as the "uid2" targeting value is read after the refresh.
            AdsConfig.getInstance().refresh();
            String uid = AdsConfig.getInstance().getUid();
            AdManagerAdRequest.Builder builder =
                    new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid);
            adView.loadAd(builder.build());
        }
    }
}
