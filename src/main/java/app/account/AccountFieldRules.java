/*
 * Validation and input setup for the account form fields. Most validators first apply the required
 * check and then a length or pattern rule, returning an error resource id or null, so a caller
 * gets the first failure; the configure and apply methods set the input type and a LengthFilter
 * matching the validators' limits. The date helpers convert between the picker's UTC milliseconds
 * and the text form, all in UTC so a picked day stays that day.
 */
package app.account;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The account forms' field rules. Each validator answers the string resource id of the error, or
 * null when the text is valid; the configure methods set the field's input type and limits.
 * Dates travel as MM/dd/yyyy (ProfileData's format), picker selections as UTC milliseconds.
 */
public final class AccountFieldRules {
    public static final int PASSWORD_MIN_LENGTH = 8;
    public static final int NAME_MAX_LENGTH = 50;
    public static final int USERNAME_MIN_LENGTH = 3;
    public static final int USERNAME_MAX_LENGTH = 20;
    public static final int POSTAL_CODE_MIN_LENGTH = 4;
    public static final int POSTAL_CODE_MAX_LENGTH = 10;
    public static final int ADDRESS_MAX_LENGTH = 200;

    public static Integer validateRequired(CharSequence s) {
        // Blank counts as empty: "   " trims to length 0 and gives error_field_required.
        return TextUtils.isEmpty(s) || TextUtils.getTrimmedLength(s) == 0 ? StringResourceIds.error_field_required : null;
    }

    public static Integer isValid(CharSequence s) {
        return validateRequired(s);
    }

    /**
     * Dates are only checked for presence here; their format is not checked.
     */
    public static Integer isValidDate(CharSequence s) {
        return validateRequired(s);
    }

    /** The e-mail field. */
    public static Integer validateOmniboxText(CharSequence s) {
        Integer required = validateRequired(s);
        if (required != null) {
            return required;
        }
        return Patterns.EMAIL_ADDRESS.matcher(s.toString().trim()).matches() ? null : StringResourceIds.error_email_invalid;
    }

    public static Integer validatePasswordText(CharSequence s) {
        // No trimming here: eight spaces pass the empty and length checks and then fail the case
        // check.
        if (TextUtils.isEmpty(s)) {
            return StringResourceIds.error_field_required;
        }
        if (s.length() < PASSWORD_MIN_LENGTH) {
            return StringResourceIds.error_password_length;
        }
        String text = s.toString();
        // Rejects text lacking either an upper-case or a lower-case letter: "password1" equals its
        // lower-case form and fails, "12345678" equals both forms, "Password1" passes.
        if (text.equals(text.toLowerCase(Locale.ROOT)) || text.equals(text.toUpperCase(Locale.ROOT))) {
            return StringResourceIds.error_password_case;
        }
        return null;
    }

    public static Integer validateName(CharSequence s) {
        Integer required = validateRequired(s);
        if (required != null) {
            return required;
        }
        // Counts untrimmed characters, so leading and trailing spaces count toward the 50.
        return s.length() > NAME_MAX_LENGTH ? StringResourceIds.error_name_length : null;
    }

    public static Integer isValidUsername(CharSequence s) {
        Integer required = validateRequired(s);
        if (required != null) {
            return required;
        }
        // Both ends inclusive: 3 to 20 characters pass, while "ab" and a 21-character name fail.
        return s.length() < USERNAME_MIN_LENGTH || s.length() > USERNAME_MAX_LENGTH ? StringResourceIds.error_username_length : null;
    }

    public static Integer validatePostalCode(CharSequence s) {
        Integer required = validateRequired(s);
        if (required != null) {
            return required;
        }
        // 4 to 10 characters pass, such as "1234"; "123" fails.
        return s.length() < POSTAL_CODE_MIN_LENGTH || s.length() > POSTAL_CODE_MAX_LENGTH ? StringResourceIds.error_postal_code_length : null;
    }

    public static void applyPasswordInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** Usernames: letters, digits, '.' and '_' only. */
    public static void applyUsernameFilter(EditText editText) {
        // Filters run in array order: the 20-character cap first, then the character filter on
        // what the cap let through.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(USERNAME_MAX_LENGTH),
                (source, start, end, dest, dstart, dend) -> {
                    StringBuilder kept = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (Character.isLetterOrDigit(c) || c == '.' || c == '_') {
                            kept.append(c);
                        }
                    }
                    // Null keeps the input as typed; otherwise only the allowed characters are
                    // inserted, so pasting "a b!" inserts "ab".
                    return kept.length() == end - start ? null : kept;
                }
        });
    }

    public static void configureNameInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX_LENGTH)});
    }

    public static void configureCityInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX_LENGTH)});
    }

    public static void configureAddressInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ADDRESS_MAX_LENGTH)});
    }

    public static void configurePostalCodeInput(EditText editText) {
        // Number input, so the keyboard offers digits; the filter caps the length at 10.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(POSTAL_CODE_MAX_LENGTH)});
    }

    public static SimpleDateFormat dateFormat() {
        // A fresh instance per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe; Locale.US keeps the digits and pattern fixed.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // UTC matches the picker's UTC milliseconds: selection 0 formats as 01/01/1970 whatever
        // the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatDate(Long timestamp) {
        return dateFormat().format(new Date(timestamp));
    }

    public static String formatBirthdate(Long selection) {
        return formatDate(selection);
    }

    /** A date picker opened on the date in the field, or on today when the field holds none. */
    public static MaterialDatePicker<Long> createBirthdatePicker(String currentText) {
        // The default when the field is empty or its text does not parse.
        Long selection = MaterialDatePicker.todayInUtcMilliseconds();
        try {
            if (!TextUtils.isEmpty(currentText)) {
                selection = dateFormat().parse(currentText).getTime();
            }
        } catch (ParseException ignored) {
            // an unreadable date opens the picker on today
        }
        return MaterialDatePicker.Builder.datePicker()
                .setTitleText(StringResourceIds.hint_birthdate)
                .setSelection(selection)
                .build();
    }
}
