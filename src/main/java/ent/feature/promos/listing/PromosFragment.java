/*
 * Lists promos in a RecyclerView under a status row, and sends a tap on a promo to a winners, game
 * or mechanics screen according to its status and type. A ConcatAdapter chains a StatusAdapter,
 * which carries an empty or error message, ahead of a PromoAdapter that receives the list; onData
 * and onError feed both. The adapters live as long as the fragment, from onCreate, while the view
 * bindings and the refreshing subscription live from onViewCreated to onDestroyView. A child
 * fragment result listener opens the account screen when the profile dialog from openPromoActivity
 * is confirmed.
 */
package ent.feature.promos.listing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account2.User;

import app.lifecycle.Refreshable;

import adapters.StatusAdapter;

import ui.binding.PromosHeaderBinding;
import ui.binding.ScrollerBinding;

import app.dialog.ConfirmDialogFragment;

import ent.feature.account.KapusoAccountActivity;
import ent.feature.account.SignInActivity;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoStatus;
import ent.feature.promos.api.PromoType;
import ent.feature.promos.impl.PicToWinActivity;
import ent.feature.promos.impl.ScanToWinActivity;
import ent.feature.promos.mechanics.MechanicsActivity;
import ent.feature.promos.post.winners.WinnersActivity;

import android.text.method.LinkMovementMethod;

import listeners.ShowClickListener;

import timber.log.Timber;

import app.analytics.IntentUtils;

import promos.ui.HiltPromosFragment;
import promos.ui.PromoAdapter;
import promos.ui.PromosViewModel;

import app.resources.LayoutIds;
import app.resources7.StringResourceIds;

import app.ui.result.Result;

import java.util.List;

/**
 * Lists the promos that users can participate in.
 */
public class PromosFragment extends HiltPromosFragment<List<PromoData>, PromosViewModel>
        implements ShowClickListener<PromoData>, Refreshable {

    /**
     * Holds the status adapter first and the promo adapter second, so the message row sits above
     * the list.
     */
    public ConcatAdapter concatAdapter;
    public PromoAdapter promosAdapter;
    public StatusAdapter statusAdapter;
    public ScrollerBinding binding;
    public PromosHeaderBinding guestBinding;

    /**
     * Created in onViewCreated and disposed in onDestroyView without a null check, so
     * onViewCreated must have run first.
     */
    public io.reactivex.rxjava3.disposables.Disposable visibilitySubscription;

    public PromosFragment() {
        super("entertainment/promos/", "Promos", LayoutIds.promos);
    }

    /**
     * Opens the profile activity if the user wishes to update his info.
     *
     * @param key    the fragment result key
     * @param result result from the dialog
     */
    private void onAccountDialogResult(String key, Bundle result) {
        int requestCode = result.getInt("ent.key.TAG");
        int dialogResult = result.getInt("ent.key.RESULT");

        // Tag 10 is the one openPromoActivity gives its profile dialog, so only that dialog's
        // positive button opens the account screen; other tags or buttons do nothing.
        if (requestCode == 10 && dialogResult == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(requireContext(), KapusoAccountActivity.class);
            startActivity(intent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA LOADING & ERROR HANDLING
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onData(List<PromoData> data) {
        // An empty list shows the no-promos text, and a non-empty one clears the message by
        // passing null.
        CharSequence message = data.isEmpty() ? getText(StringResourceIds.msg_no_promos) : null;
        statusAdapter.setMessage(message);
        promosAdapter.submitList(data);
    }

    ///////////////////////////////////////////////////////////////////////////
    // CLICK LISTENERS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onItemClick(PromoData content, View view) {
        // Branches are tried in order; a JOINED promo whose type is not a contest, or any status
        // not named here, matches none and the tap does nothing.
        PromoStatus status = content.getStatus();
        PromoType type = content.getType();

        if (status == PromoStatus.WITH_RESULTS) {
            openWinners(content, view);
        } else if (status == PromoStatus.JOINED && type.isContest()) {
            openPromoActivity(content, view);
        } else if (status == PromoStatus.ACTIVE || status == PromoStatus.COMING_SOON) {
            if (type == PromoType.SHAKE_TO_WIN) {
                Context context = view.getContext();
                PackageManager pm = context.getPackageManager();
                // Shake-to-win needs both sensors; lacking either one shows the hardware dialog
                // and skips the mechanics screen. COMING_SOON promos go through the same check.
                boolean accelerometer = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
                boolean gyroscope = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

                if (!accelerometer || !gyroscope) {
                    // Show an error message if the user doesn't have the hardware
                    ConfirmDialogFragment.createWithMessageResOnly(StringResourceIds.msg_promo_hardware)
                            .show(getChildFragmentManager(), null);
                    return;
                }
            }

            openMechanics(content, view);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // BINDING
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Configures the header
     */
    public final void setupGuestMessage() {
        CharSequence text = getText(StringResourceIds.msg_promos_guest);
        SpannableString spannable = new SpannableString(text);
        // Each Annotation span in the guest text becomes a sign-in link over the same range; text
        // with no annotations stays plain.
        Annotation[] annotations = spannable.getSpans(0, spannable.length(), Annotation.class);

        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

        for (Annotation annotation : annotations) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, SignInActivity.class);
                    startActivity(intent);
                }
            };

            spannable.setSpan(span, spannable.getSpanStart(annotation), spannable.getSpanEnd(annotation), flags);
        }

        // LinkMovementMethod lets taps reach the ClickableSpan; without it the link is drawn but
        // does not respond.
        guestBinding.guest_mode_message.setMovementMethod(LinkMovementMethod.getInstance());
        guestBinding.guest_mode_message.setText(spannable);
    }

    ///////////////////////////////////////////////////////////////////////////
    // NAVIGATION
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Opens the game activity for the given promo
     *
     * @param content the promo
     * @param view    target view
     */
    public final void openPromoActivity(PromoData content, View view) {
        User user = getViewModel().getCurrentAccount();
        ProfileData profile = getViewModel().getProfile();

        // When the profile reports required fields, the game does not open; a non-cancelable
        // dialog tagged 10 is shown, and onAccountDialogResult handles its answer.
        if (profile.hasRequiredFields()) {
            ConfirmDialogFragment.createNonCancelableWithResAndTag(StringResourceIds.msg_promos_profile, 10)
                    .show(getChildFragmentManager(), null);
            return;
        }

        Class activity;

        // Open the appropriate promo activity
        switch (content.getType()) {
            case PIC_TO_WIN:
                activity = PicToWinActivity.class;
                break;
            case SCAN_TO_WIN:
                activity = ScanToWinActivity.class;
                break;
            default:
                return;
        }

        Intent intent = new Intent(requireContext(), activity);
        // The game screen gets the promo, the current account and the profile under these keys;
        // the scale-up options animate the launch from the tapped view.
        intent.putExtra("ent.extra.CONTENT", content);
        intent.putExtra("ent.extra.USER", user);
        intent.putExtra("ent.extra.PROFILE", profile);
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    /**
     * Opens up the details about the given promo.
     *
     * @param content the promo
     * @param view    target view
     */
    public final void openMechanics(PromoData content, View view) {
        Intent intent = new Intent(requireContext(), MechanicsActivity.class);
        intent.putExtra("ent.extra.CONTENT", content);
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    /**
     * Opens up the {@link WinnersActivity} for the given promo
     *
     * @param content the promo
     * @param view    target view
     */
    public final void openWinners(PromoData content, View view) {
        Intent intent = new Intent(requireContext(), WinnersActivity.class);
        intent.putExtra("ent.extra.CONTENT", content);
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void refresh() {
        // Scrolls back to the top instead of reloading; reloads come from the swipe gesture wired
        // in onViewCreated.
        binding.scroller.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so the adapters and their data outlive view
        // recreation; onDestroyView only detaches them.
        concatAdapter = new ConcatAdapter();
        statusAdapter = new StatusAdapter();
        concatAdapter.addAdapter(statusAdapter);
        promosAdapter = new PromoAdapter(this);
        concatAdapter.addAdapter(promosAdapter);
        FragmentManager fm = getChildFragmentManager();
        // Uses this fragment as lifecycle owner, so dialog results under the message key reach
        // onAccountDialogResult only while the fragment is at least started.
        fm.setFragmentResultListener("ent.key.MESSAGE_DIALOG", this, this::onAccountDialogResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statusAdapter = null;
        concatAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed first, so the lambda holding the old header binding stops touching views that
        // are being released.
        visibilitySubscription.dispose();
        visibilitySubscription = null;
        guestBinding = null;
        // Clearing the adapter detaches the ConcatAdapter from the old RecyclerView before the
        // binding is dropped.
        binding.scroller.setAdapter(null);
        binding = null;
        // Given the order set in onCreate, the first child is the status adapter; onViewCreated
        // puts it back at index 0 when the view is rebuilt.
        RecyclerView.Adapter first = concatAdapter.getAdapters().get(0);
        concatAdapter.removeAdapter(first);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = ScrollerBinding.bind(view);
        SwipeRefreshLayout root = binding.getRoot();
        PromosViewModel vm = getViewModel();
        // Pull-to-refresh asks the view model to load again; the spinner is turned on at once and
        // turned off in handleResult.
        root.setOnRefreshListener(vm::load);
        binding.getRoot().setRefreshing(true);
        LayoutInflater inflater = LayoutInflater.from(binding.scroller.getContext());
        // Inflated with the scroller as parent for layout params, but not attached to it.
        guestBinding = PromosHeaderBinding.inflate(inflater, binding.scroller, false);
        setupGuestMessage();
        // Restores the status adapter removed in onDestroyView, keeping it ahead of the promo
        // list.
        if (!concatAdapter.getAdapters().contains(statusAdapter)) {
            concatAdapter.addAdapter(0, statusAdapter);
        }
        binding.scroller.setAdapter(concatAdapter);
        binding.scroller.setHasFixedSize(true);

        // This local copy is what the lambda captures, so it keeps pointing at this view's header
        // after the field is cleared.
        PromosHeaderBinding guestBinding = this.guestBinding;

        visibilitySubscription = getViewModel().getRefreshing().subscribe(refreshing -> {
            // The guest message is hidden while a refresh runs and shown otherwise.
            guestBinding.guest_mode_message.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onError(Result<?> result) {
        Throwable error = result.getError();
        Timber.e(error, "Unable to load promos");
        // On failure the status row shows the error text and the list is emptied by submitting
        // null.
        statusAdapter.setMessage(result.getErrorMessage(getResources()));
        promosAdapter.submitList(null);
    }

    @Override
    public void handleResult(Result<List<PromoData>> result) {
        super.handleResult(result);
        // Runs after the base class has handled the result, so the spinner stops for every result
        // passed here.
        binding.getRoot().setRefreshing(false);
    }
}
