package badge;

import android.content.res.TypedArray;
import android.widget.TextView;

/**
 * Shows a promo's status on a text view from a badge style: the style's text, text colour and
 * background.
 */
public final class StatusBadge {
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.background, android.R.attr.text};

    public final TextView view;

    private StatusBadge(TextView view) {
        this.view = view;
    }

    public static StatusBadge of(TextView view) {
        return new StatusBadge(view);
    }

    public void apply(int style) {
        final TypedArray values = view.getContext().obtainStyledAttributes(style, ATTRS);
        if (values.hasValue(0)) {
            view.setTextColor(values.getColorStateList(0));
        }
        view.setBackground(values.getDrawable(1));
        view.setText(values.getText(2));
        values.recycle();
    }
}
