package app.ads.model;

/**
 * Listener interface to receive content ads.
 * @deprecated Completely unsupported. */
@Deprecated
public interface OnContentListener
{
    /** Used to notify when a ContentRequest has been completed. */
    void onContentReady(ContentRequest contentRequestListener);
}
