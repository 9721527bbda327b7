/*
 * Supplies thumbnail InputStreams for media store video Uris. handles accepts only video Uris, and
 * buildLoadData returns load data keyed by the Uri with a ThumbFetcher video fetcher only when the
 * request is thumbnail-sized and the VideoDecoder.TARGET_FRAME option is -1. In every other case
 * it returns null. The Factory builds a new loader on each call from its stored context.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import cache.key.ObjectKey;
import decoder.VideoDecoder;
import mediastore.MediaStoreUtil;
import mediastore.ThumbFetcher;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import options.Options;

/**
 * Loads thumbnail {@link InputStream}s for media store video {@link Uri}s.
 */
public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {

  public final Context context;

  public MediaStoreUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(Uri uri) {
    return MediaStoreUtil.isVideoUri(uri);
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // Both checks must pass, so a thumbnail-sized request that asks for a particular frame still
    // gets null here.
    if (MediaStoreUtil.isThumbnailSize(width, height) && isUnknownSize(options)) {
      return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.videoFetcher(context, uri));
    }
    return null;
  }

  /** True only when the frame option is set to -1. */
  public final boolean isUnknownSize(Options options) {
    Long size = options.get(VideoDecoder.TARGET_FRAME);
    // The null check comes before the comparison because comparing a null Long with -1 would unbox
    // it and throw.
    return size != null && size == -1;
  }

  static public class Factory implements ModelLoaderFactory<Uri, InputStream> {

    public final Context context;
    public Factory(Context context) {
      this.context = context;
    }
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new MediaStoreUriLoader(context);
    }
  }
}
