/*
 * Builds a hearts-earned screen from intent extras. onCreate inflates the binding, then
 * showHeartsMessage writes the earned count into an annotated message. showResult then fills the
 * footer with the hearts total or the score, or hides the footer when neither extra is present.
 * Back presses and the toolbar's home item both open PromosActivity with FLAG_ACTIVITY_CLEAR_TOP
 * instead of simply finishing, and the toolbar is set up again on every resume.
 */
package ent.feature.promos.post;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.resources7.StringResourceIds;
import app.resources7.ViewIds;
import app.ui.result.AnalyticsActivity;

import ent.feature.promos.api.ResultResponse;
import ent.feature.promos.api.answer.ScoreResponse;
import ent.feature.promos.listing.PromosActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;

import ui.binding.HeartsBinding;

/**
 * A screen with a message when earning hearts.
 */
public class HeartsActivity extends AnalyticsActivity {

    public HeartsBinding binding;

    /**
     * Up navigation is enabled and the title hidden only when both the toolbar view and the
     * resulting support action bar exist.
     */
    private void setupToolbar() { // on resume
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public final void showResult() {
        ScoreResponse score = getIntent().getParcelableExtra("ent.extra.SCORE");
        ResultResponse hearts = getIntent().getParcelableExtra("ent.extra.TOTAL_HEARTS");
        // Hearts take priority: when both extras are present, the score is ignored.
        if (hearts != null) {
            showHearts(hearts);
        } else if (score != null) {
            showScore(score);
        } else {
            binding.footer.setVisibility(View.GONE);
        }
    }

    public final void showHeartsMessage() {
        // A missing extra yields -1, which is formatted and shown as is.
        int hearts = getIntent().getIntExtra("ent.extra.HEARTS", -1);
        String format = getString(StringResourceIds.format_hearts, hearts);
        SpannableString formatString = new SpannableString(format);
        formatString.setSpan(new RelativeSizeSpan(3.0f), 0, formatString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatString.setSpan(new StyleSpan(Typeface.BOLD),
                0, formatString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder(getText(StringResourceIds.msg_hearts_earned));
        // The message resource must carry at least one Annotation span, since index 0 is read
        // directly; only the first annotation is used.
        Annotation annotation = builder.getSpans(0, builder.length(), Annotation.class)[0];
        int start = builder.getSpanStart(annotation);
        int end = builder.getSpanEnd(annotation);
        // Swaps just the annotated range for the enlarged bold count, so the text around it keeps
        // its own styling.
        builder.replace(start, end, formatString);
        binding.hearts_earned.setText(builder);
    }

    /**
     * Shows the user's score.
     *
     * @param score the details of the user's score
     */
    public final void showScore(ScoreResponse score) {
        binding.title.setText(StringResourceIds.subtitle_score);
        String format = getString(StringResourceIds.format_score, score.getScore(), score.getTotal());
        binding.secondary_text.setText(format);
    }

    /**
     * Shows the time and the total of the user's hearts.
     *
     * @param hearts the details about the user's hearts
     */
    public final void showHearts(ResultResponse hearts) {
        binding.title.setText(StringResourceIds.subtitle_hearts);
        if (hearts.getTimestamp() != null) {
            // The skeleton only names the fields; getBestDateTimePattern reorders them and picks
            // separators for the default locale.
            String format = DateFormat.getBestDateTimePattern(
                    Locale.getDefault(), "MMM dd, yyyy hh:mm a");
            String date = new SimpleDateFormat(format, Locale.getDefault())
                    .format(hearts.getTimestamp());
            binding.primary_text.setText(getString(StringResourceIds.format_hearts_timestamp, date));
        }
        int hearts0 = getIntent().getIntExtra("ent.extra.HEARTS", -1);
        // Shown total is the extra HEARTS plus the response total, e.g. 5 earned and 20 total
        // shows 25; a missing extra gives -1, so 20 shows 19.
        binding.secondary_text.setText(getString(StringResourceIds.format_hearts, hearts0 + hearts.getTotalKapusoHearts()));
    }

    /**
     * super is skipped, so the activity is not finished here; with CLEAR_TOP it is removed only if
     * PromosActivity already sits below it in the task.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // return to the promos list, clearing the activities above it
        Intent intent = new Intent(this, PromosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HeartsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showHeartsMessage();
        showResult();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home uses the same route as back, so both return to the promos list.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }
}
