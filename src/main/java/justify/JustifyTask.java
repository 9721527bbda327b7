package justify;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

import me.vallator.justifiedtextview.JustifiedTextView;

/**
 * Justifies the copy of the text that JustifiedTextView handed over (its pendingText), laid out at
 * the view's width: on every line that is not the last of its paragraph the spaces are widened so
 * the line fills the width. The result is set on the view only if this is still its current task.
 */
public final class JustifyTask extends AsyncTask<Layout, Void, Boolean> {

    public final WeakReference<JustifiedTextView> view;
    public final Spannable text;

    public JustifyTask(JustifiedTextView view) {
        this.view = new WeakReference<>(view);
        this.text = (Spannable) view.pendingText;
    }

    @Override
    public Boolean doInBackground(Layout... layouts) {
        Layout layout = layouts[0];
        CharSequence source = layout.getText();
        for (int line = 0; line < layout.getLineCount() - 1; line++) {
            if (isCancelled()) {
                return false;
            }
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            if (end <= start || source.charAt(end - 1) == '\n') {
                continue;
            }
            int visibleEnd = end;
            while (visibleEnd > start && Character.isWhitespace(source.charAt(visibleEnd - 1))) {
                visibleEnd--;
            }
            int spaces = 0;
            for (int i = start; i < visibleEnd; i++) {
                if (source.charAt(i) == ' ') {
                    spaces++;
                }
            }
            float extra = layout.getWidth() - layout.getLineWidth(line);
            if (spaces == 0 || extra <= 0) {
                continue;
            }
            float perSpace = extra / spaces;
            for (int i = start; i < visibleEnd; i++) {
                if (source.charAt(i) == ' ') {
                    text.setSpan(new WideSpace(perSpace), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean done) {
        JustifiedTextView target = view.get();
        if (done && target != null && target.layoutTask == this) {
            target.layoutTask = null;
            target.setText(text);
        }
    }

    /** A space drawn as nothing, measured wider by the given amount (rounded down). */
    public static final class WideSpace extends ReplacementSpan {
        public final float extra;

        public WideSpace(float extra) {
            this.extra = extra;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) (paint.measureText(text, start, end) + extra);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
