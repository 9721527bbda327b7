package app.polls.ui;

import ent.feature.polls.post.ResultsActivity;

public interface ResultsActivityCallback {
  /**
   * Called from PollsBaseActivity.inject, at most once per activity instance.
   */
  void onResultsActivityReady(ResultsActivity activity);
}
