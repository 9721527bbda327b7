/*
 * Finds the setup screen's views once, in the private constructor, from the inflated my_feed_setup
 * root, so inflate is the only way to build it. loadingLayout wraps the loading overlay in its own
 * ViewOnlyBinding, and the other fields are plain view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import app.binding.include.ViewOnlyBinding;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/my_feed_setup (SetupActivity): the topic checkboxes (referenced by topicGroup),
 * the submit button and its progress, the reCAPTCHA view and the loading overlay.
 */
public final class ActivitySetupBinding {
    public final View root;
    public final Group topicGroup;
    public final Button submitButton;
    public final ProgressBar submitProgress;
    public final WebView recaptchaView;
    public final ViewOnlyBinding loadingLayout;

    /**
     * findViewById searches the whole tree under root and returns the first match, so each of
     * these ids needs to be unique in the layout; an absent id leaves its field null.
     */
    private ActivitySetupBinding(View root) {
        this.root = root;
        topicGroup = root.findViewById(R.id.topic_group);
        submitButton = root.findViewById(R.id.submit_button);
        submitProgress = root.findViewById(R.id.submit_progress);
        recaptchaView = root.findViewById(R.id.recaptcha_view);
        loadingLayout = ViewOnlyBinding.bind(root.findViewById(R.id.loading_layout));
    }

    public static ActivitySetupBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root has no layout params until the caller attaches
        // it.
        return new ActivitySetupBinding(inflater.inflate(R.layout.my_feed_setup, null, false));
    }

    public View getRoot() {
        return root;
    }
}
