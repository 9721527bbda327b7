/*
 * Runs a Brilanex marker-scanning screen that needs a signed-in user and the camera. onCreate
 * binds a layout that holds a coordinator and a fragment container and sends a user without a
 * session to sign-in; onRestart closes the screen if they are still signed out. While signed in,
 * onResumeFragments requests the camera permission. onStart registers this activity as the SDK's
 * marker callback and onStop clears it. When marker content arrives, the screen finishes and logs
 * a screen_view event that names the campaign.
 */
package com.valvotro.entertainment.mobile.brilanex;

import layouts.SodyoBinding;

import callbacks.PermissionResultHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.brilanex.sdk.Brilanex;
import com.brilanex.sdk.BrilanexMarkerContentCallback;

import ent.feature.account.SignInActivity;

import java.util.Locale;
import java.util.UUID;

import maps.ParamMap;

import org.json.JSONObject;

import permissionui.SnackbarRationale;
import session.SessionManager;
import tracking.TrackingActivity;
import views.ViewUtils;

public class BrilanexActivity extends TrackingActivity implements BrilanexMarkerContentCallback {

    public static final int INITIAL_VALUE;
    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Not assigned here, yet onCreate, onRestart, onResumeFragments and onStart dereference it
     * without a check, so it must be set before onCreate runs; onDestroy clears it.
     */
    public SessionManager sessionManager;

    /**
     * Built with this activity in the constructor; its c field receives the snackbar rationale in
     * onCreate and is cleared in onDestroy.
     */
    public final me.vallator.permissions.c_2 permissions;
    public SodyoBinding binding;

    public BrilanexActivity() {
        permissions = new me.vallator.permissions.c_2(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558691, null, false);
        int missingId = 2131362006;
        CoordinatorLayout coordinator = (CoordinatorLayout) ViewUtils.findChildViewById(view, 2131362006);
        if (coordinator != null) {
            missingId = 2131362635;
            if ((FragmentContainerView) ViewUtils.findChildViewById(view, 2131362635) != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new SodyoBinding(root, coordinator);
                setContentView(root);
                ((FrameLayout) binding.root).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                SnackbarRationale rationale = new SnackbarRationale((CoordinatorLayout) binding.coordinator);
                rationale.messageRes = 2131951664;

                permissions.c = rationale;

                // A null saved state means first creation, so a recreated activity, after rotation
                // for example, does not open sign-in a second time.
                if (savedInstanceState == null && sessionManager.isSignedIn() == false) {
                    startActivity(new Intent(this, SignInActivity.class));
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the rationale releases its reference to the coordinator view once the activity
        // is destroyed.
        permissions.c = null;
        binding = null;
        sessionManager = null;
    }

    @Override
    public final void onMarkerContent(String markerId, JSONObject jsonObject) {
        finish();

        // optString gives an empty string when the key is absent, so the screen name becomes
        // "Brilanex - Game - ". Locale.ROOT keeps the formatting independent of the device locale.
        String name = jsonObject.optString("campaignDisplayName");
        String action = String.format(Locale.ROOT, "Brilanex - Game - %s", name);

        ParamMap<String, String> params = new ParamMap<>(2);
        params.put("screen_class", "BrilanexAdActivity");
        params.put("screen_name", action);
        logEvent("screen_view", params);
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // On return to this screen, a user who left sign-in without signing in is not kept on the
        // scanner.
        if (sessionManager.isSignedIn() == false) {
            finish();
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // The camera request is built on every fragment resume while signed in, not only once.
        if (sessionManager.isSignedIn()) {
            String[] requested = {"android.permission.CAMERA"};
            me.vallator.permissions.c_2.a_2 request = permissions.a(requested);
            request.b(2131952376);
            request.c = new PermissionResultHandler(1);
            request.a();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        UUID userId = sessionManager.getUser().id;
        // With no user id, no callback is registered, so marker content is not delivered to this
        // activity.
        if (userId != null) {
            Brilanex.setAppUserId(userId.toString());
            Brilanex.getInstance().setBrilanexMarkerContentCallback(BrilanexActivity.this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with onStart so the SDK does not call back into a stopped activity.
        Brilanex.getInstance().setBrilanexMarkerContentCallback(null);
    }

    @Keep
    @Override
    public void startActivityForResult(String who, Intent intent, int requestCode, Bundle options) {
        // Intentionally a no-op.
    }

}
