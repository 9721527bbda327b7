package pollui;

import ent.feature.polls.inside.PollActivity;

public interface PollActivityEntryPoint {
  /**
   * Called from BaseActivity.injectActivity, at most once per activity.
   */
  void injectActivity(PollActivity activity);
}
