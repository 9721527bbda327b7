package app.ads.model;

/** Base class for all native ads
 * @deprecated Completely unsupported. */
@Deprecated
public abstract class NativeAdBase
{
}
