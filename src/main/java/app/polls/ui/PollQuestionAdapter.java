/*
 * Adapter for a poll question screen built on ListAdapter. setQuestion stores the question and
 * submits a short list of null placeholders around at most one ChoiceData. getItemViewType then
 * picks each row by position: the first row is the header, the last row is the ad and anything
 * between is the leading choice. Binding reads the stored question, not the list entries. Stable
 * ids come from getItemId, which also needs the stored question, so setQuestion must run before
 * any rows are shown.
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
import app.poll.databinding.HighestResultItemBinding;
import app.resources4.LayoutIds;

import ent.feature.polls.api.ChoiceData;
import ent.feature.polls.api.QuestionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three rows: the question header, one row for the leading choice (none without options), and an ad row.
 */
public class PollQuestionAdapter extends ListAdapter<ChoiceData, RecyclerView.ViewHolder> {

  /**
   * Compares choices by id for identity and by equals for content, so a resubmitted choice with
   * the same id but changed data is rebound in place.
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
   * Set by setQuestion and read by getItemId and onBindViewHolder for the header id, the header
   * text and the choice text.
   */
  public QuestionData question;

  public PollQuestionAdapter() {
    super(CHOICE_CALLBACK);
    // Stable ids make RecyclerView call getItemId for each position, which reads the question
    // field.
    setHasStableIds(true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      final ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The types match getItemViewType: 12 is a choice row and 1 is the header. Every other type,
    // which in practice is 10, becomes an ad holder.
    if (viewType == 12) {
      return new TextChoiceViewHolder(HighestResultItemBinding.inflate(inflater, parent, false));
    } else if (viewType == 1) {
      View headerView = inflater.inflate(LayoutIds.poll_question_item, parent, false);
      return new QuestionViewHolder(headerView);
    } else {
      return new AdViewHolder(parent, LayoutIds.polls_ad);
    }
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // Ads are bound and unbound on attach and detach, not in onBindViewHolder, so an ad is active
    // only while its row is on screen.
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
    // The capacity follows the option count, but at most three entries are ever added.
    List<ChoiceData> list = new ArrayList<>(options.length + 2);
    // Placeholder for the header row at position 0.
    list.add(null);
    // Only options[0] is listed, if there is one. Its row text comes from
    // getLeadingChoiceText, so this entry only supplies the id and the diff data.
    if (options.length > 0) list.add(options[0]);
    // Placeholder for the ad row, which always ends the list.
    list.add(null);
    submitList(list);
  }

  @Override
  public long getItemId(int i) {
    // Header id is the negated question id, so question 42 gives -42. The ad row always gets 0.
    if (i == 0) {
      return -question.getQuestionId();
    }
    if (i == getItemCount() - 1) {
      return 0;
    }
    // Only middle positions reach getItem, so the null placeholders are never dereferenced here.
    return getItem(i).getId();
  }

  @Override
  public int getItemViewType(int position) {
    // With one option the list has three rows: 0 is the header (1), 1 is the choice (12) and 2 is
    // the ad (10). With no options, position 1 is already the last row and gets the ad type.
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
    // Ad holders fall through here without binding, because their ad is handled by the attach and
    // detach callbacks.
    if (holder instanceof TextChoiceViewHolder) {
      ((TextChoiceViewHolder) holder).bindText(question.getLeadingChoiceText());
    } else if (holder instanceof QuestionViewHolder) {
      ((QuestionViewHolder) holder).bind(question);
    }
  }

  /**
   * Row holder that shows only a text value passed in by the adapter.
   */
  public static class TextChoiceViewHolder extends RecyclerView.ViewHolder {
    public final HighestResultItemBinding binding;

    public TextChoiceViewHolder(HighestResultItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bindText(String text) {
      binding.highestVoteText.setText(text);
    }
  }

  /**
   * Header holder that expects the poll_question_item layout root to be a TextView, since bind
   * casts itemView.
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
