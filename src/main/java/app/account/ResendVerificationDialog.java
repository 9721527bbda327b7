/*
 * Non-cancelable dialog that lets a user request a new verification email for the address given to
 * newInstance. The dialog starts as an empty Material AlertDialog, and onViewCreated sets the
 * inflated binding as its content. The resend button disables itself, shows the throbber and calls
 * the view model. onResendResult then shows either the error text or the server's message. The
 * view model is observed only between onResume and onPause. binding is cleared in onDestroyView
 * and viewModel in onDestroy.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import ent.core.api.MessageResponse;

import app.analytics.IntentUtils;

import timber.log.Timber;

import app.auth.binding.ResendVerificationBinding;
import app.ui.result.Result;

public class ResendVerificationDialog extends ResendVerificationDialogBase {

    /**
     * viewModel lives from onCreate to onDestroy and binding from onCreateView to onDestroyView.
     * onResendResult reads binding, and it is only subscribed while the dialog is resumed.
     */
    public ResendVerificationViewModel viewModel;
    public ResendVerificationBinding binding;

    /**
     * The email travels in the arguments Bundle, read back on each resend click.
     * setCancelable(false) stops back presses and outside taps from closing the dialog, which
     * leaves the close button.
     */
    public static ResendVerificationDialog newInstance(String emailAddress) {
        Bundle args = new Bundle(1);
        args.putString("ent.arg.EMAIL_ADDRESS", emailAddress);

        ResendVerificationDialog dialog = new ResendVerificationDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this dialog fragment, so the same
        // instance is returned across configuration changes.
        viewModel = new ViewModelProvider(this).get(ResendVerificationViewModel.class);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root is returned here and later handed to the
        // AlertDialog in onViewCreated.
        binding = ResendVerificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with observe in onResume; each resume subscribes again after the previous pause
        // disposed the last subscription.
        viewModel.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.observe(this::onResendResult);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog is null when the fragment is not shown as a dialog; the view is then not set
        // on any AlertDialog.
        if (dialog != null) {
            dialog.setView(view);
        }

        // Sets the initial prompt and wires both buttons; the resend handler reads the email from
        // the arguments each time.
        binding.message.setText(StringResourceIds.msg_verification);
        binding.closeButton.setOnClickListener(this::onDismissClick);
        binding.resendButton.setOnClickListener(this::onResendClick);
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Created with no title, message or view; the content arrives in onViewCreated.
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext()).create();
    }

    public void onResendResult(Result<MessageResponse> result) {
        // On error the resend button is re-enabled for another try. On success the close button
        // gets the close label and resend is removed from the layout with GONE.
        if (result.hasError()) {
            Timber.e(result.getError(), "Unable to resend verification link");

            // setLines fixes the message at its current line count before the new text goes in, so
            // the dialog keeps its height; e.g. a 3-line prompt stays 3 lines tall whatever
            // replaces it.
            binding.message.setLines(binding.message.getLineCount());
            binding.message.setText(result.getErrorMessage(getResources()));
            binding.resendButton.setEnabled(true);
        }
        else {
            binding.message.setLines(binding.message.getLineCount());
            binding.message.setText(result.getValue().getMessage());
            binding.closeButton.setText(StringResourceIds.action_close);
            binding.resendButton.setVisibility(View.GONE);
        }

        // The throbber is hidden in both branches; INVISIBLE keeps its space in the layout.
        binding.throbber.setVisibility(View.INVISIBLE);
    }

    public final void onResendClick(View button) {
        // The button stays disabled until onResendResult re-enables it on an error, so it cannot
        // start a second request while one is pending.
        binding.resendButton.setEnabled(false);
        binding.throbber.setVisibility(View.VISIBLE);

        // The SSO URL for the resend endpoint is built on each click, with the email stored by
        // newInstance.
        viewModel.resendVerification(
                IntentUtils.buildSsoUrl(requireContext(), "resend_verification"),
                requireArguments().getString("ent.arg.EMAIL_ADDRESS")
        );
    }

    /**
     * The close button's only action.
     */
    private void onDismissClick(View button) {
        dismiss();
    }
}
