// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: FriendlyObstruction.
package ad;

import android.view.View;

public final class FriendlyObstruction {
    public final View view;
    public final q_2 purpose;
    public final String reason;

    FriendlyObstruction(View view, q_2 purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
