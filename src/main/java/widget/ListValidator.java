package widget;

import android.widget.AutoCompleteTextView;

/**
 * Accepts only the texts of a fixed list (ignoring case), as the profile form's country and region
 * fields need; any other text is cleared.
 */
public class ListValidator implements AutoCompleteTextView.Validator {
    public final String[] values;

    public ListValidator(String[] values) {
        this.values = values;
    }

    @Override
    public boolean isValid(CharSequence text) {
        for (String value : values) {
            if (value.equalsIgnoreCase(text.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
        return "";
    }
}
