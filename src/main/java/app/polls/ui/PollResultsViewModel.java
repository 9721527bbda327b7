package app.polls.ui;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;

import ent.core.api.ArrayResponse;
import ent.feature.polls.api.PollsApi;
import ent.feature.polls.api.QuestionData;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class PollResultsViewModel extends ResultViewModel<List<QuestionData>> {

  public PollResultsViewModel(SavedStateHandle savedStateModel, PollsApi api) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());

    // content_id must hold an Integer. A missing entry fails when it is unboxed.
    long id = Long.valueOf((Integer) savedStateModel.get("content_id"));

    // The request gets both the three-character suffix and the full id; only the response's data
    // list is kept.
    load(api.getResults(toIdSuffix(id), id).map(ArrayResponse::getData));
  }

  /**
   * Builds the short id passed to the results request: the last three digits of the id in
   * reverse order, or the id padded with '0' to three characters when it is shorter.
   *
   * @param id the complete id
   * @return the three-character suffix
   */
  public static String toIdSuffix(long id) {
    String postfix = Long.toString(id);
    // For example, 12345 takes its last three digits, "345", reversed to "543".
    if (postfix.length() >= 3) {
      postfix = TextUtils.getReverse(postfix, postfix.length() - 3, postfix.length()).toString();
    } else {
      postfix = StringUtils.leftPad(postfix, 3, '0');
    }
    return postfix;
  }
}
