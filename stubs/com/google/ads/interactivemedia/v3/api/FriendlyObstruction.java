// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: FriendlyObstruction.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public final class FriendlyObstruction {
    public final View view;
    public final FriendlyObstructionPurpose purpose;
    public final String reason;

    FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
