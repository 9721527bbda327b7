package me.vallator.justifiedtextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Objects;

import java.lang.reflect.Method;

import justify.JustifyTask;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom {@link android.widget.TextView} for justify alignment.
 */
public class JustifiedTextView extends AppCompatTextView {

    /**
     * Every instance reads this on each measure and text change. Changing it does not redo layouts
     * already made.
     */
    public static boolean justificationEnabled = true;

    /**
     * Set at the end of the constructor, so it is still null while the superclass constructor calls back.
     */
    public final String identityTag;

    /**
     * This is the copy handed to the running task. onTextChanged ignores text that is this very
     * object, so setting it back does not start another relayout.
     */
    public CharSequence pendingText;
    public CharSequence text;

    /**
     * Content width from the last measure. It is 0 until measured, and relayout starts no task
     * while it is 0.
     */
    public int lastWidth;

    public JustifyTask layoutTask;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Calls the hidden {@code TextView.getLayoutAlignment()} through reflection.
     *
     * @return the paragraph alignment, or {@code ALIGN_NORMAL} if it cannot be read
     */
    @SuppressLint("PrivateApi")
    private Layout.Alignment getLayoutAlignment() {
        Layout.Alignment alignment = null;
        try {
            Method method = TextView.class.getDeclaredMethod("getLayoutAlignment");
            method.setAccessible(true);
            alignment = (Layout.Alignment) method.invoke(this);
        } catch (Exception exception) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        return alignment;
    }

    @SuppressLint("WrongConstant")
    public JustifiedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This is the same simple breaking without hyphens that buildLayout picks when no soft
        // hyphen is found.
        setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        setAutoLinkMask(0);
        // Returns a Spannable source as it is, so text set as SPANNABLE keeps its identity for the
        // pendingText comparison.
        setSpannableFactory(NonCopyingSpannableFactory.INSTANCE);
        getPaint().setSubpixelText(true);
        identityTag = Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Sets whether justification should be enabled for all instances of {@link JustifiedTextView}.
     * <p>
     * By default, justification is enabled.
     *
     * @param enabled Whether to enable justification
     */
    public static void setJustificationEnabled(boolean enabled) {
        justificationEnabled = enabled;
    }

    public final void relayout() {
        // A running task is cancelled and its copy dropped first, so only the newest text and
        // width can produce a result.
        if (layoutTask != null) {
            layoutTask.cancel(true);
            layoutTask = null;
            pendingText = null;
        }

        if (lastWidth != 0 && !TextUtils.isEmpty(text)) {
            // Any RuntimeException while building the layout or starting the task ends this
            // attempt silently; the view keeps the text as it was set.
            try {
                // The task works on its own copy, so later changes to text do not alter what it
                // lays out.
                pendingText = new SpannableStringBuilder(text);

                Layout layout = createLayout(pendingText, getPaint(), lastWidth);

                layoutTask = new JustifyTask(this);
                // This runs on the shared thread pool rather than the serial default executor.
                layoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, layout);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Builds the layout that is handed to the background task; subclasses may override it.
     */
    public Layout createLayout(CharSequence source, TextPaint paint, int width) {
        return buildLayout(source, paint, width);
    }

    /**
     * Uses high-quality line breaking with full hyphenation when a soft hyphen appears
     * before the first line feed, otherwise simple breaking without hyphenation.
     */
    @SuppressLint("WrongConstant")
    public final Layout buildLayout(CharSequence source, TextPaint paint, int width) {
        boolean hasHyphens = false;
        for (int i = 0, length = source.length(); i < length; ++i) {
            if (source.charAt(i) == '\u00AD') {
                hasHyphens = true;
                break;
            }
            if (source.charAt(i) == '\n') {
                break;
            }
        }

        // Alignment, spacing, padding and direction are read from this view so the layout matches
        // what TextView draws.
        final StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, source.length(), paint, width)
                .setAlignment(getLayoutAlignment())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setTextDirection(getTextDirectionHeuristic());

        if (hasHyphens) {
            builder.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
        } else {
            builder.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }

        return builder.build();
    }

    @Override
    public TextDirectionHeuristic getTextDirectionHeuristic() {
        // Below SDK 24 the method is called through reflection. Any failure, including a null
        // result, falls back to FIRSTSTRONG_LTR.
        if (Build.VERSION.SDK_INT >= 24) {
            return super.getTextDirectionHeuristic();
        } else {
            TextDirectionHeuristic result = null;
            try {
                Method method = TextView.class.getDeclaredMethod("getTextDirectionHeuristic");
                method.setAccessible(true);
                Object invoked = method.invoke(this);
                Objects.requireNonNull(invoked);
                result = (TextDirectionHeuristic) invoked;
            } catch (Exception e) {
                result = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            }
            return result;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // identityTag is null while the superclass constructor runs, so callbacks made from that
        // constructor are skipped.
        if (identityTag != null && justificationEnabled) {
            int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // Relayout happens only when the width changes, so repeated measures at the same width
            // keep the running task.
            if (width != lastWidth) {
                lastWidth = width;
                relayout();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only text that is the same object as pendingText is skipped; any other text, even with
        // equal content, restarts layout.
        if (identityTag != null && justificationEnabled && text != pendingText) {
            this.text = text;
            relayout();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The requested type is ignored. Text is always stored as SPANNABLE so the factory above
        // applies.
        super.setText(text, BufferType.SPANNABLE);
    }

    public static class NonCopyingSpannableFactory extends Spannable.Factory {

        public static final NonCopyingSpannableFactory INSTANCE = new NonCopyingSpannableFactory();

        /**
         * Provides a {@link Spannable} based on the given source text.
         * A source that already is {@link Spannable} is returned as it is.
         *
         * @param source The input text
         * @return A {@link Spannable} for the {@code source}
         */
        @Override
        public Spannable newSpannable(CharSequence source) {
            return source instanceof Spannable ? (Spannable) source : super.newSpannable(source);
        }
    }
}
