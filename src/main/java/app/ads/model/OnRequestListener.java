/*
 * Callback that receives only a tag object.
 */
package app.ads.model;

import com.google.android.gms.internal.ads.r00;

public interface OnRequestListener
{
    void onRequest(r00 tag);
}
