/*
 * Hosts the poll screens: it places MechanicsFragment in its fragment container and shows the poll
 * thumbnail, a loading throbber and a restricted overlay around it. The thumbnail is first loaded
 * from the launching intent in onCreate. For deeplink launches it is loaded again from the URL in
 * the loaded details, and each load postpones the enter transition until it ends. A subscription
 * to the shared PollViewModel's loading stream toggles the throbber and is disposed in onDestroy.
 * Up navigation pops fragments such as the questionnaire before leaving the activity.
 */
package ent.feature.polls.inside;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.IntentUtils;
import app.poll.databinding.PollBinding;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.ui.result.Result;
import app.ui.result.ResultViewModel;

import com.squareup.picasso.Picasso;

import ent.core.settings.SettingsFragment;

import androidx.collection.ArrayMap;

import com.squareup.picasso.Callback;

import pollui.BaseActivity;
import pollui.PollViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Container activity for {@link MechanicsFragment} and {@link QuestionnaireFragment}
 */
public class PollActivity extends BaseActivity<Void, PollActivity.PollRequest>
        implements MechanicsFragment.ThumbnailListener, MechanicsFragment.ProgressListener {

    /**
     * Inflated in onCreate and cleared in onDestroy.
     */
    public PollBinding binding;
    public Disposable stateSubscription;

    //region Listener implementations

    @Override
    public void onThumbnailReady(String imageUrl) {
        // Only deeplink launches reload the image here; an extra that is absent counts as false,
        // so other launches keep the thumbnail loaded from the intent.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            loadThumbnail(imageUrl);
        }
    }

    @Override
    public void setLoading(boolean show) {
        // Called by MechanicsFragment with the poll's expired flag.
        if (show) {
            binding.restrictedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.restrictedLayout.setVisibility(View.GONE);
        }
    }

    //endregion

    //region BaseActivity implementation

    @Override
    public void onDataLoaded(Void data) {
        // Not used in this activity
    }

    @Override
    public void onResult(Result<?> result) {
        // Not used in this activity
    }

    //endregion

    //region AppCompatActivity and lifecycle hooks

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The container is empty only on a fresh start; after recreation the restored fragment is
        // found, so no duplicate is added.
        if (getSupportFragmentManager().findFragmentById(ViewIds.poll_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.poll_fragment_container, new MechanicsFragment()).commit();
        }
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();

    }

    @Override
    public Intent getParentActivityIntent() {
        Intent target = super.getParentActivityIntent();
        // The SRC extra must hold a Class; it replaces the manifest parent as the Up target.
        if (target != null && getIntent().hasExtra("ent.extra.SRC")) {
            target.setClass(this, (Class<?>) getIntent().getSerializableExtra("ent.extra.SRC"));
        }
        return target;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A popped fragment, such as the questionnaire, consumes Up; only an empty back stack lets
        // the activity navigate to its parent.
        return !getSupportFragmentManager().popBackStackImmediate() && super.onSupportNavigateUp();
    }

    @Override
    @Deprecated
    public void trackEvent(String action, ArrayMap<String, String> params) {
        // Events are not tracked by this activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadThumbnailFromIntent();

        // Activity scope gives the same view model instance that the fragments get.
        PollViewModel vm = new ViewModelProvider(this).get(PollViewModel.class);

        stateSubscription = vm.getLoading()
                .subscribe(this::setControlsVisible);

        // Forced registration opens only on a fresh creation, not on recreation, and only while
        // signed out.
        if (savedInstanceState == null && !vm.isSignedIn() && SettingsFragment.isForceRegistration(this)) {
            IntentUtils.openAddAccount(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stateSubscription.dispose();
        stateSubscription = null;

        // Cancels any pending Picasso load into the thumbnail before the binding is dropped.
        Picasso.get().cancelRequest(binding.thumbnail);
        binding = null;
    }

    //endregion

    //region Observers

    public final void setControlsVisible(Boolean show) throws Throwable {
        // INVISIBLE rather than GONE hides the throbber but keeps its layout space.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        binding.throbber.getRoot().setVisibility(visibility);
    }

    //endregion

    //region Tasks

    private void loadThumbnail(String imageUrl) {
        // The enter transition waits until the load either succeeds or falls back to the error
        // drawable; both callbacks resume it.
        postponeEnterTransition();

        Picasso.get().load(imageUrl).fit().centerCrop()
                .error(DrawableIds.ic_error_48)
                .into(binding.thumbnail, new Callback() {

                    @Override
                    public void onSuccess() {
                        startPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e) {
                        startPostponedEnterTransition();
                    }
                });
    }

    public final void loadThumbnailFromIntent() {
        postponeEnterTransition();

        Picasso.get().load(getIntent().getStringExtra("ent.extra.POLL_THUMBNAIL")).fit().centerCrop()
                .error(DrawableIds.ic_error_48)
                .into(binding.thumbnail, new Callback() {

                    @Override
                    public void onSuccess() {
                        startPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e) {
                        startPostponedEnterTransition();
                    }
                });
    }

    public static class PollRequest extends ResultViewModel<Void> {
    }

    //endregion
}
