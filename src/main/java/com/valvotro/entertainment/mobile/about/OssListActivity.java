/*
 * Screen that lists the open-source libraries. The data comes from `OssListViewModel` and reaches
 * `showData` or `showError` through the base class. A progress indicator shows until the first
 * result arrives. An error dialog closes the activity when dismissed.
 */
package com.valvotro.entertainment.mobile.about;

import android.os.Bundle;
import android.view.View;

import app.layout.binding.OssListBinding;

import app.dialog.ErrorDialogFragment;

import java.util.List;

import app.ui.result.Result;

public class OssListActivity extends OssListActivityBase<List<Library>, OssListViewModel> {
  /*
   * Views.
   */
  public OssListBinding binding;

  /*
   * General.
   */
  public LibrariesAdapter adapter;

  /*
   * Lifecycle.
   */

  public OssListActivity() {
    // Registered in the constructor, so the listener is in place before any recreated error dialog
    // can report its dismissal.
    listenForResult("ent.key.ERROR_DIALOG", this::onErrorDialogDismissed);
  }

  @Override
  public void showData(List<Library> data) {
    // The adapter works out the changes against the previous list.
    adapter.submitList(data);
  }

  public final void onErrorDialogDismissed(final String key, final Bundle args) {
    // Closing the error dialog ends the screen, because there is no list to show.
    finish();
  }

  /*
   * Activity methods.
   */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = OssListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    adapter = new LibrariesAdapter();
    binding.scroller.setAdapter(adapter);
    binding.scroller.setHasFixedSize(true);
    // Visible from creation until `onResultChanged` hides it.
    binding.throbber.getRoot().setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops view references so the destroyed activity no longer holds the views.
    adapter = null;
    binding = null;
  }

  /*
   * ResultView remote methods.
   */

  @Override
  public void showError(Result<?> result) {
    timber.log.Timber.d(result.getError(), "Unable to load oss list");
    // The dialog tag matches no other dialog in this document.
    ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources())).show(getSupportFragmentManager(), "ent_ResultDialog");
  }

  @Override
  public void onResultChanged(Result<List<Library>> result) {
    super.onResultChanged(result);
    // Hidden for both success and error results.
    binding.throbber.getRoot().setVisibility(View.INVISIBLE);
  }
}
