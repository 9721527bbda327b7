/*
 * Callback that receives a tag object together with a message string.
 */
package app.ads.model;

import com.google.android.gms.internal.ads.r00;

public interface OnMessageListener
{
    void onMessage(r00 tag, String message);
}
