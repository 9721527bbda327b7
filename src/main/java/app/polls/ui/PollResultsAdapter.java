/*
 * Adapter for poll results that shows a header, one row per option with its vote share, and a
 * trailing ad. setQuestion wraps the question's options between two null placeholders and submits
 * them. getItemViewType derives each row's role from its position, and onBindViewHolder combines
 * the list entry with the stored question's total vote count. Ad rows are bound only while
 * attached to the window.
 */
package app.polls.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;
import app.poll.databinding.ResultItemBinding;
import app.resources4.LayoutIds;

import ent.feature.polls.api.ChoiceData;
import ent.feature.polls.api.QuestionData;

import java.util.Arrays;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PollResultsAdapter extends ListAdapter<ChoiceData, RecyclerView.ViewHolder> {

  /**
   * Items match by id and contents match by equals, so a vote-count change on the same choice
   * updates that row instead of replacing it.
   */
  public static final DiffUtil.ItemCallback<ChoiceData> CHOICE_CALLBACK = new DiffUtil.ItemCallback<ChoiceData>() {
    @Override
    public boolean areContentsTheSame(ChoiceData oldItem, ChoiceData newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(ChoiceData oldItem, ChoiceData newItem) {
      return oldItem.getId() == newItem.getId();
    }
  };

  /**
   * Set by setQuestion. It supplies the header text, the header id and the total used for every
   * percentage.
   */
  public QuestionData question;

  public PollResultsAdapter() {
    super(CHOICE_CALLBACK);
    // With stable ids, getItemId is queried for each position. It depends on the question, so
    // setQuestion must run before rows appear.
    setHasStableIds(true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      final ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // 12 creates result rows and 1 creates the header. Any other type, which is 10 from
    // getItemViewType, creates the ad holder.
    if (viewType == 12) {
      return new ResultChoiceViewHolder(ResultItemBinding.inflate(inflater, parent, false));
    } else if (viewType == 1) {
      View headerView = inflater.inflate(LayoutIds.poll_question_item, parent, false);
      return new QuestionViewHolder(headerView);
    } else {
      return new AdViewHolder(parent, LayoutIds.polls_ad);
    }
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // Ad lifetime follows window attachment, so off-screen ad rows are unbound.
    if (holder instanceof AdViewHolder) {
      ((AdViewHolder) holder).bindAd();
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof AdViewHolder) {
      ((AdViewHolder) holder).unbindAd();
    }
  }

  public void setQuestion(QuestionData question) {
    this.question = question;
    ChoiceData[] options = question.getOptions();
    // Room for every option plus the two placeholders. Three options give five entries.
    List<ChoiceData> list = new ArrayList<>(options.length + 2);
    list.add(null);
    // All options are listed in their original order, unlike the question adapter, which keeps
    // only the first.
    list.addAll(Arrays.asList(options));
    list.add(null);
    submitList(list);
  }

  @Override
  public long getItemId(int i) {
    // Header gets the negated question id and the ad row gets 0. Choice rows use their own ids.
    if (i == 0) {
      return -question.getQuestionId();
    }
    if (i == getItemCount() - 1) {
      return 0;
    }
    return getItem(i).getId();
  }

  @Override
  public int getItemViewType(int position) {
    // With three options: 0 is the header (1), 1 to 3 are results (12) and 4 is the ad (10).
    if (position == 0) {
      return 1;
    } else if (position == getItemCount() - 1) {
      return 10;
    }
    return 12;
  }

  @Override
  public void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      int position) {
    if (holder instanceof ResultChoiceViewHolder) {
      // Only middle positions create ResultChoiceViewHolder, so getItem never returns one of the
      // null placeholders here.
      ChoiceData choice = getItem(position);
      ResultChoiceViewHolder choiceViewHolder = (ResultChoiceViewHolder) holder;
      choiceViewHolder.bind(choice, question.getTotalVotes());
    } else if (holder instanceof QuestionViewHolder) {
      ((QuestionViewHolder) holder).bind(question);
    }
  }

  /**
   * Row holder that shows a choice label, its share of the total as percent text, and a progress
   * bar scaled to the total.
   */
  public static class ResultChoiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * One format shared by every row holder. The static block fixes exactly one fraction digit, so
     * 0.5 is shown as 50.0 percent in the default locale's style.
     */
    public static final NumberFormat PERCENT_FORMAT = NumberFormat.getPercentInstance();

    static {
      PERCENT_FORMAT.setMinimumFractionDigits(1);
      PERCENT_FORMAT.setMaximumFractionDigits(1);
    }

    public final ResultItemBinding binding;

    public ResultChoiceViewHolder(ResultItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(ChoiceData choice, int totalVotes) {
      binding.label.setText(choice.getText());
      // Multiplying by 1d makes the division floating-point. For example, 37 votes of 120 gives
      // 0.3083..., which is formatted as 30.8%.
      String percent = PERCENT_FORMAT.format(choice.getVotes() * 1d / totalVotes);
      binding.percentageText.setText(percent);
      // Setting the maximum to the total and the progress to the choice's votes makes the bar fill
      // the same fraction as the percent text.
      binding.percentageBar.setMax(totalVotes);
      binding.percentageBar.setProgress(choice.getVotes());
    }
  }

  /**
   * Header holder. poll_question_item must inflate to a TextView because bind casts itemView.
   */
  public static class QuestionViewHolder extends RecyclerView.ViewHolder {

    public QuestionViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(QuestionData question) {
      ((TextView) itemView).setText(question.getQuestion());
    }
  }
}
