package zv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Form field setup shared by the account forms: an error shown on the field is cleared as soon
 * as the user edits it again (the form validates it anew when the field loses focus).
 */
public final class EditTextUtils {

    public static void setup(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ViewParent parent = editText.getParent() == null ? null : editText.getParent().getParent();
                if (parent instanceof TextInputLayout) {
                    ((TextInputLayout) parent).setError(null);
                } else if (editText.getError() != null) {
                    editText.setError(null);
                }
            }
        });
    }
}
