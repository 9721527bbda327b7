/*
 * Shows legal HTML in a full-size alert dialog. newInstance stores the HTML in the fragment
 * arguments, and onCreateDialog builds the dialog. onCreateView inflates the content layout, and
 * onViewCreated places that view in the dialog and loads the styled HTML into its WebView.
 * onPause, onResume and onDestroyView forward the lifecycle to that WebView, which exists only
 * between onViewCreated and onDestroyView.
 */
package app.promos;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.appcompat.app.AlertDialog.Builder;

import ent.core.settings.SettingsFragment;

import java.nio.charset.StandardCharsets;

import app.resources.LayoutIds;
import app.resources7.StringResourceIds;
import com.valvotro.entertainment.mobile.R;

public class LegalDialogFragment extends AppCompatDialogFragment {
  private static final String ARG_LEGAL_HTML = "ent.arg.LEGAL_HTML";
  public WebView webView;

  public static LegalDialogFragment newInstance(String legalHtml) {
    Bundle args = new Bundle(1);
    args.putString(ARG_LEGAL_HTML, legalHtml);

    LegalDialogFragment fragment = new LegalDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    // The positive button has no listener, so tapping it only dismisses the dialog.
    AlertDialog dialog = new Builder(requireContext(), R.style.AppTheme_Dialog_FixedSized)
        .setTitle(StringResourceIds.title_promo_terms)
        .setPositiveButton(StringResourceIds.action_got_it, null)
        .create();

    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.promo_legal, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Destroyed and cleared here so the fragment holds no WebView between view recreations.
    webView.destroy();
    webView = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((AlertDialog) requireDialog()).setView(view);

    String rawHtml = requireArguments().getString(ARG_LEGAL_HTML);
    String textAlignment = SettingsFragment.getTextAlignment(requireContext());
    // format_promo_legal receives the raw HTML as its first argument and the alignment value as
    // its second; surrounding whitespace is then trimmed.
    String styledHtml = getString(StringResourceIds.format_promo_legal, rawHtml, textAlignment).trim();
    // Base64 keeps characters such as '#' and '%' in the markup from being read as URL syntax by
    // loadData.
    String content = Base64.encodeToString(styledHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);

    webView = view.findViewById(android.R.id.text1);
    webView.loadData(content, "text/html;charset=utf-8", "base64");
    webView.setBackgroundColor(Color.TRANSPARENT);
  }
}
