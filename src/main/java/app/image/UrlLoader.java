package app.image;

import java.io.InputStream;
import java.net.URL;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import options.Options;

/**
 * A wrapper around a {@link ModelLoader} for {@link InputStream}s that
 * allows the use of a base {@link URL} object.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
  public final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    delegate = urlLoader;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
    // Each call wraps the URL in a new GlideUrl, so the GlideUrl loader's caching and fetching
    // apply.
    return delegate.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(URL url) {
    // Every URL is accepted without asking the delegate.
    return true;
  }

  /** Factory for building UrlLoaders. */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {
    public Factory() {}

    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The GlideUrl-to-stream loader is resolved from the registry when this loader is built.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
