/*
 * Type the generated component is cast to, so that PollsBaseActivity can inject a ResultsActivity.
 */
package app.polls.ui;

import ent.feature.polls.post.ResultsActivity;

public interface ResultsActivityInjector {
  void inject(ResultsActivity activity);
}
