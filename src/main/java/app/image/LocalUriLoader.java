/*
 * Supplies thumbnail InputStreams for image Uris: handles accepts only Uris that MediaStoreUtil
 * treats as images, and buildLoadData returns load data keyed by the Uri with a ThumbFetcher image
 * fetcher, but only for thumbnail-sized requests. The nested Factory builds a new loader on each
 * call from the context it was given.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import cache.key.ObjectKey;
import mediastore.MediaStoreUtil;
import mediastore.ThumbFetcher;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import options.Options;

public class LocalUriLoader implements ModelLoader<Uri, InputStream> {

  public final Context context;

  public LocalUriLoader(Context context) {
    // Keeps the application context rather than the one passed in, so the loader does not hold on
    // to a shorter-lived context such as an Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(Uri model) {
    return MediaStoreUtil.isImageUri(model);
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.imageFetcher(context, model));
    }
    // A null result means this loader offers no data for any size that MediaStoreUtil does not
    // count as a thumbnail.
    return null;
  }

  static public class Factory implements ModelLoaderFactory<Uri, InputStream> {

    public final Context context;
    public Factory(Context context) {
      this.context = context;
    }
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new LocalUriLoader(context);
    }
  }
}
