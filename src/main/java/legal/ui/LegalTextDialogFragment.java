/*
 * Full-screen alert dialog that shows the legal text picked by the "ent.arg.TYPE" argument, with a
 * throbber while it loads. The view model is fetched in onCreate, observed from onResume, and
 * disposed in onPause. showResult then renders either the error message or the text with e-mail,
 * web and phone links made tappable. The binding exists from onCreateView until onDestroyView.
 */
package legal.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.binding.include.ThrobberItemBinding;
import app.account2.StringResources;
import com.valvotro.entertainment.mobile.R;
import app.ui.result.Result;
import ent.core.legal.api.LegalApi;
import android.text.method.LinkMovementMethod;
import timber.log.Timber;

public class LegalTextDialogFragment extends HiltFragmentBase {

	public ThrobberItemBinding binding;
	public LegalTextViewModel viewModel;

	/**
	 * onCreateDialog reads this argument key to choose the title, and the view model reads the
	 * same key from its SavedStateHandle.
	 */
	public static LegalTextDialogFragment newInstance(String type) {
		Bundle args = new Bundle(1);
		args.putString("ent.arg.TYPE", type);
		LegalTextDialogFragment fragment = new LegalTextDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * On error the failure is logged and its message replaces the text. Either way the throbber is
	 * hidden, since 4 is View.INVISIBLE.
	 */
	public void showResult(Result<String> result) {
		if (result.hasError()) {
			Timber.e(result.getError(), "Unable to load legal text");
			this.binding.text.setText(result.getErrorMessage(getResources()));
		} else {
			SpannableString spannableString = new SpannableString(result.getValue());
			Linkify.addLinks(spannableString, Patterns.EMAIL_ADDRESS, "mailto:");
			Linkify.addLinks(spannableString, Patterns.WEB_URL, "https://");
			Linkify.addLinks(spannableString, LegalApi.PHONE_PATTERN, "tel:");
			// Without LinkMovementMethod, the link spans added above would not react to taps.
			this.binding.text.setMovementMethod(LinkMovementMethod.getInstance());
			this.binding.text.setText(spannableString);
		}
		this.binding.throbber.setVisibility(4);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.viewModel = new ViewModelProvider(this).get(LegalTextViewModel.class);
	}

	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {
		String type = requireArguments().getString("ent.arg.TYPE");
		// Any type other than "privacypolicy", null included, gets the terms title. Calling equals
		// on the literal keeps null from throwing.
		AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_FixedSized)
				.setTitle("privacypolicy".equals(type) ? StringResources.title_pp : StringResources.title_terms)
				.setPositiveButton(StringResources.action_got_it, null)
				.create();
		// -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
		dialog.getWindow().setLayout(-1, -1);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = ThrobberItemBinding.inflate(inflater, container, false);
		return this.binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.viewModel = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.binding = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// This pairs with the observe call in onResume.
		this.viewModel.dispose();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.viewModel.observe(this::showResult);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		((AlertDialog) requireDialog()).setView(view);
		// 0 is View.VISIBLE, so the throbber shows until showResult hides it.
		this.binding.throbber.setVisibility(0);
	}
}
