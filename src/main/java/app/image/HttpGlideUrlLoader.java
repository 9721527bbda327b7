package app.image;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import options.Option;
import options.Options;

/** A simple model loader for fetching media over http/https. */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  /**
   * An integer option for the timeout that is passed to the fetcher for requests to the
   * http/https url. Defaults to 2500.
   */
  public static final Option<Integer> TIMEOUT = Option.create("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  /** Cache of previously seen urls, may be null. */
  public final ModelCache<GlideUrl, GlideUrl> urlCache;

  /** @param modelCache cache of previously seen urls, may be null. */
  public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
    this.urlCache = modelCache;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
    GlideUrl url = model;
    // With a cache, equal urls share the first GlideUrl instance seen. The cache lookup ignores
    // size, so width and height are always passed as 0.
    if (urlCache != null) {
      GlideUrl cached = urlCache.get(model, 0, 0);
      if (cached == null) {
        // On first sighting the model becomes its own canonical entry.
        urlCache.put(model, 0, 0, model);
      } else {
        url = cached;
      }
    }
    int timeout = options.get(TIMEOUT);
    // The load key is the canonical url, so equal urls produce the same key for every request
    // size.
    return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public boolean handles(GlideUrl model) {
    // Every GlideUrl is accepted; the scheme is not checked here.
    return true;
  }

  /** The default factory for {@link HttpGlideUrlLoader}s. */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * One cache, created with size 500, is shared by every loader this factory builds, so urls are
     * deduplicated across loaders.
     */
    public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new HttpGlideUrlLoader(cache);
    }
  }
}
