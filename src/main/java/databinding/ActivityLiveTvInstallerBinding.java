/*
 * Holds the root LinearLayout and four views of the live TV installer screen so callers reach them
 * without repeated lookups. inflate creates the layout with no parent and hands it to bind, which
 * finds the four children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/activity_live_tv_installer.
 */
public final class ActivityLiveTvInstallerBinding {
    public final LinearLayout root;
    public final Button downloadButton;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public final TextView statusText;

    private ActivityLiveTvInstallerBinding(LinearLayout root, Button downloadButton, TextView percentText,
                                           ProgressBar progressBar, TextView statusText) {
        this.root = root;
        this.downloadButton = downloadButton;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public static ActivityLiveTvInstallerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the caller places the
        // view, for instance through setContentView.
        return bind(inflater.inflate(R.layout.activity_live_tv_installer, null, false));
    }

    public static ActivityLiveTvInstallerBinding bind(View view) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout;
        // findViewById returns null for an id that is absent, so that field would be null rather
        // than failing here.
        return new ActivityLiveTvInstallerBinding((LinearLayout) view,
                view.findViewById(R.id.download_button), view.findViewById(R.id.percent_text),
                view.findViewById(R.id.progress_bar), view.findViewById(R.id.status_text));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
