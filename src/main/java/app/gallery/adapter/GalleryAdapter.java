/*
 * Shows gallery photos in a RecyclerView with an ad slot at every fourth adapter position. The
 * adapter maps positions onto the photo list itself instead of storing placeholders in it.
 * layoutMode, fixed at construction, chooses between a compact text row and a full zoomable photo
 * page, and also chooses the ad layout. Photo text is rebuilt on every bind with textScale
 * applied, and full pages also outline each word in the theme's surface color. Ad holders request
 * a new ad each time they are bound.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import ent.feature.web.api.GalleryPhotoData;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import com.google.android.material.color.MaterialColors;
import app.colors.DrawableIds;
import app.colors.LayoutIds;
import app.colors.StringResourceIds;

import app.article.ColorCropTransformation;
import app.binding2.GalleryFullItemBinding;
import app.binding2.GalleryMiniItemBinding;
import app.version.AdsConfig;


import android.text.method.LinkMovementMethod;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.List;

public class GalleryAdapter extends ListAdapter<GalleryPhotoData, RecyclerView.ViewHolder> {
  /**
   * A non-null marker: passing it as a payload makes the payload list non-empty, so
   * onBindViewHolder takes the partial path and only resets zoom.
   */
  public static final Object PAYLOAD = ObjectUtils.NULL;
  public static final DiffUtil.ItemCallback<GalleryPhotoData> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<GalleryPhotoData>() {
        @Override public boolean areItemsTheSame(GalleryPhotoData oldItem, GalleryPhotoData newItem) {
          return oldItem.equals(newItem);
        }

        @Override public boolean areContentsTheSame(GalleryPhotoData oldItem, GalleryPhotoData newItem) {
          return oldItem.getId() == newItem.getId();
        }
      };
  /**
   * A value of 1 gives the text row holder and any other value gives the full photo holder. For
   * ads, only 15 selects the full ad layout, and every other value selects the mini one.
   */
  public final byte layoutMode;
  /**
   * Relative text size for every bound title, author and description, starting at 1. setTextScale
   * also rebinds all rows, while a direct assignment does not.
   */
  public float textScale;

  public GalleryAdapter(byte layoutMode) {
    super(DIFF_CALLBACK);
    this.layoutMode = layoutMode;
    textScale = 1;

    setHasStableIds(true);
  }

  /**
   * Takes an adapter position. Positions 3, 7, 11 and so on return null. Position 4 reads data
   * index 3, and position 5 reads index 4.
   */
  public GalleryPhotoData getPhotoAt(int position) {
    // Every fourth position is an ad slot
    if ((position & 0x3) == 3) return null;

    return super.getItem(toDataPosition(position));
  }

  public int getBaseItemCount() {
    return super.getItemCount();
  }

  /**
   * Subtracts one for each ad slot before the position: 6 becomes 6 - 1 = 5, and 9 becomes 9 - 2 =
   * 7. This is meaningful only for positions that are not ad slots.
   */
  public int toDataPosition(int position) {
    return position - (position >> 2);
  }

  @Override public int getItemCount() {
    int baseCount = getBaseItemCount();
    // Adds an ad after each group of three photos that has at least one photo after it, so the
    // list never ends on an ad. 6 photos give 6 + 5 / 3 = 7 rows, 7 photos give 7 + 6 / 3 = 9, and
    // 0 photos give 0, because -1 / 3 truncates to 0.
    return baseCount + ((baseCount - 1) / 3);
  }

  /**
   * With stable ids, the ad at position 7 reports Long.MIN_VALUE + 1 and the ad at position 3
   * reports Long.MIN_VALUE.
   */
  @Override public long getItemId(int position) {
    GalleryPhotoData photo = getPhotoAt(position);
    // Ad slots have no photo; each reports its own id from its position.
    if (photo == null) return Long.MIN_VALUE + (position >> 2);

    return photo.getId();
  }

  @Override public int getItemViewType(int position) {
    GalleryPhotoData photo = getPhotoAt(position);

    if (photo == null) return 10;
    else return 15;
  }

  public void notifyPhotoChanged(int position) {
    notifyItemChanged(position, PAYLOAD);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    if (viewType == 10) {
      @LayoutRes int layout;
      if (layoutMode == 15) layout = LayoutIds.gallery_full_ad;
      else layout = LayoutIds.gallery_mini_ad;

      return new AdViewHolder(inflater.inflate(layout, parent, false));
    }

    if (layoutMode == 1) {
      return new TextPhotoViewHolder(GalleryMiniItemBinding.inflate(inflater, parent, false));
    }

    GalleryFullItemBinding binding = GalleryFullItemBinding.inflate(inflater, parent, false);
    binding.thumbnail.setOnTouchListener((v, event) -> {
      // Takes over the gesture during a multi-touch pinch, or while the image can still pan both
      // ways. Otherwise the parent may intercept, for example when the image is at an edge or not
      // zoomed.
      if (event.getPointerCount() >= 2 || (v.canScrollHorizontally(-1) && v.canScrollHorizontally(1))) {
        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:
            // Stops the parent from intercepting for this gesture. Returning false still lets the
            // image view handle the event itself for zoom and pan.
            parent.requestDisallowInterceptTouchEvent(true);
            return false;

          // The lift re-enables interception and is consumed, so the image view does not receive
          // it. Other actions are consumed in the same way.
          case MotionEvent.ACTION_UP:
            parent.requestDisallowInterceptTouchEvent(false);
            return true;

          default:
            return true;
        }
      }

      return false;
    });
    return new PhotoViewHolder(binding);
  }

  /**
   * Photo holders get the data at the mapped position. Any other holder is cast to AdViewHolder
   * and loads a new ad on every bind.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PhotoViewHolder)
      ((PhotoViewHolder)holder).bind(getPhotoAt(position), textScale);
    else if (holder instanceof TextPhotoViewHolder)
      ((TextPhotoViewHolder)holder).bind(getPhotoAt(position), textScale);
    else ((AdViewHolder)holder).bindAd();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // Empty payloads mean a full rebind. Any payload only calls resetZoom() on the image of a photo
    // holder; text and ad holders ignore it.
    if (payloads.isEmpty())
      onBindViewHolder(holder, position);
    else if (holder instanceof PhotoViewHolder)
      ((PhotoViewHolder)holder).getImageView().resetZoom();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setTextScale(float textSize) {
    // Only an actual change triggers a full rebind, so every visible row redraws its text at the
    // new scale.
    if (Float.compare(textScale, textSize) != 0) {
      textScale = textSize;
      notifyDataSetChanged();
    }
  }


  public static class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final @ColorInt int surfaceColor;
    public final GalleryFullItemBinding binding;

    public PhotoViewHolder(GalleryFullItemBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
      binding.description.setMovementMethod(LinkMovementMethod.getInstance());
      // Read once per holder from the theme, so every bind reuses the same outline color.
      surfaceColor = MaterialColors.getColor(itemView, com.google.android.material.R.attr.colorSurface);
    }

    public void bind(GalleryPhotoData photo, float textScale) {
      Picasso.get()
        .load(photo.getPhotoUrl())
        .placeholder(DrawableIds.throbber)
        .transform(ColorCropTransformation.getInstance())
        .error(DrawableIds.logo_gma)
        .into(binding.thumbnail);

      // Stroke width comes from the title's text size: a 40 px title gives a 16 px outline. The
      // description below uses the same title-based width.
      CharSequence title = outlineWords(photo.getTitle(), surfaceColor, binding.title.getTextSize() / 2.5f);
      title = scaleText(title, textScale);
      binding.title.setText(title);

      CharSequence description = outlineWords(photo.getDescription(), surfaceColor, binding.title.getTextSize() / 2.5f);
      description = scaleText(description, textScale);
      binding.description.setText(description);
    }

    public TouchImageView getImageView() {
      return binding.thumbnail;
    }
  }

  public static class TextPhotoViewHolder extends RecyclerView.ViewHolder {
    public final GalleryMiniItemBinding binding;

    public TextPhotoViewHolder(GalleryMiniItemBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
      binding.description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(GalleryPhotoData photo, float textScale) {
      Context context = itemView.getContext();

      Picasso.get()
        .load(photo.getPhotoUrl())
        .placeholder(DrawableIds.throbber)
        .transform(ColorCropTransformation.getInstance())
        .error(DrawableIds.logo_gma)
        .into(binding.thumbnail);

      // isNotEmpty treats null and an empty string alike. INVISIBLE hides the author but keeps its
      // space in the row.
      if (StringUtils.isNotEmpty(photo.getAuthor())) {
        String author = context.getString(StringResourceIds.format_photographer, photo.getAuthor());
        binding.author.setText(scaleText(author, textScale));
        binding.author.setVisibility(View.VISIBLE);
      }
      else binding.author.setVisibility(View.INVISIBLE);

      binding.title.setText(scaleText(photo.getTitle(), textScale));
      binding.description.setText(scaleText(photo.getDescription(), textScale));
    }
  }

  public static class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdManagerAdView adView;

    public AdViewHolder(View itemView) {
      super(itemView);

      // The ad view must be the second child of the inflated ad layout's root, and that root must
      // be a ViewGroup.
      adView = (AdManagerAdView)((ViewGroup)itemView).getChildAt(1);
    }

    public void bindAd() {
      // The config is refreshed before each request, and the uid read after the refresh is
      // attached to the request as custom targeting.
      AdsConfig.getInstance().refresh();
      String bidMediationData;
      bidMediationData = AdsConfig.getInstance().getUid();

      adView.loadAd(new AdManagerAdRequest.Builder().addCustomTargeting("uid2", bidMediationData).build());
    }
  }

  /**
   * Outlines each word with the color passed in.
   * Assumes that words are separated by a space.
   *
   * @param str - text to outline
   * @param color - color to use for outlining
   * @param width - stroke width of the outline
   */
  public static CharSequence outlineWords(CharSequence str, int color, float width) {
    String string = str.toString();
    SpannableString spannable = new SpannableString(str);

    int start = 0;
    int wordEnd = 0;
    // Each space ends a word: for "ab cd" this loop spans [0, 2), and the tail check spans [3, 5).
    // Two spaces in a row produce an empty span between them, and a trailing space leaves no tail
    // span.
    while ((wordEnd = string.indexOf(' ', start)) != -1) {
      spannable.setSpan(new OutlineSpan(color, width), start, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      start = wordEnd + 1; // this sets the word start to the letter after the space
    }
    if (start < string.length())
      spannable.setSpan(new OutlineSpan(color, width), start, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannable;
  }
  /**
   * Draws the text as a stroke in the outline color, then filled with the paint's own color.
   */
  public static class OutlineSpan extends ReplacementSpan {
    public final int color;
    public final float strokeWidth;

    public OutlineSpan(int color, float strokeWidth) {
      this.color = color;
      this.strokeWidth = strokeWidth;
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      int originalColor = paint.getColor();

      paint.setColor(color);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      // The stroke is drawn first, so the fill pass covers its inner half and the letters keep
      // their shape. Afterward the paint is left with its original color and FILL style.
      canvas.drawText(text, start, end, x, y, paint);

      paint.setColor(originalColor);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawText(text, start, end, x, y, paint);
    }

    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      // Width is the plain text width, with no stroke added, and fm is left unchanged.
      return (int) paint.measureText(String.valueOf(text), start, end);
    }
  }


  public static CharSequence scaleText(CharSequence string, float scale) {
    SpannableString spannable = new SpannableString(string);
    // One RelativeSizeSpan covers the whole text: a scale of 1.5 turns 16 sp text into 24 sp.
    // Spans already on the input, such as outlines, are copied into the new SpannableString.
    spannable.setSpan(new RelativeSizeSpan(scale), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }
}
