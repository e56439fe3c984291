/*
 * Static checks for form input. The EditText validators read the field text and return true when
 * it passes. On failure they set an error, mostly through showError, which styles the message with
 * the current language typeface, and most also move focus to the field. Messages come from string
 * resources through MyApplication.context, with "#" or "xyz" replaced by the limit. A null field
 * usually yields false, but the password policy checks return true for null. validateNonZeroAmount
 * and validateDistinctValues also rewrite the field text to drop leading zeros.
 */
package app.input;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static String ibanToDigits(String iban) {
        String all = iban;
        all = all.replace("I", "18");
        all = all.replace("R", "27");
        return all;
    }

    /**
     * The message is wrapped by FontManager2.createSpannedText so the error popup uses the current
     * language typeface; a null field is ignored.
     */
    public static void showError(EditText field, String error) {
        if (field != null) {
            field.setError(FontManager2.createSpannedText(field.getContext(), error));
        }
    }

    public static boolean validateEmail(String email, EditText sender) {
        boolean validate = false;

        try {
            Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$",
                    Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(email);
            if (m.matches()) {
                validate = m.matches();
            } else {
                showError(sender, MyApplication.context.getString(R.string.invalid_email));
            }

        } catch (Exception e) {
            // Also reached when email is null, because matcher throws; the same message is shown
            // and false is returned.
            showError(sender, MyApplication.context.getString(R.string.invalid_email));
        }

        return validate;
    }

    public static boolean validateNotZero(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Only the exact text "0" fails; "00", "0.0" and empty text all pass.
            if (field.getText().toString().equals("0")) {
                showError(field, MyApplication.context.getString(R.string.amount_can_not_be_zero));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    /**
     * Empty text gets the empty-field message; otherwise fewer than 4 characters gets the at-least
     * message with 4 in place of "#".
     */
    public static boolean validateNonEmptyMin4(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (text.length() < 4) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(4)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    /**
     * Same rules as validateNonEmptyMin4, with a minimum of 5 characters.
     */
    public static boolean validateNonEmptyMin5(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (text.length() < 5) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(5)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateNonZeroValue(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Empty text is checked before the zero case so each gets its own message; as in
            // validateNotZero, only "0" itself counts as zero.
            if (field.getText().length() == 0) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (field.getText().toString().equals("0")) {
                showError(field, MyApplication.context.getString(R.string.amount_can_not_be_zero));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateNonZeroAmount(EditText field) {
        if (field != null) {

            // Leading zeros are stripped only when the whole text is ASCII digits, and at least
            // one digit is kept: "007" becomes "7", "000" becomes "0" and then fails below, and
            // "0,500" is left unchanged. The field text is replaced even when validation fails.
            field.setText(field.getText().toString().replaceAll("^0+(?=\\d+$)", ""));
            Context context = field.getContext();
            boolean valid = false;
            if (field.getText().length() == 0) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (field.getText().toString().equals("0")) {
                showError(field, MyApplication.context.getString(R.string.amount_can_not_be_zero));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    /**
     * state selects the message: 0 for accounts, 1 for cards, 2 for passwords. Any other value
     * fails with no message. For state 0, destin must hold digits only, and its leading zeros are
     * dropped so "00123" equals "123". Empty text is rejected with an error, and non-numeric text
     * is compared as it is.
     */
    public static boolean validateDistinctValues(EditText source, EditText destin, int state) {
        boolean status = false;
        if (state == 0) {
            try {
                // Round-tripping through Long drops leading zeros. Text that is not a plain
                // decimal within long range throws and is kept as typed, unless it is empty.
                destin.setText(Long.valueOf(destin.getText().toString().replaceAll("^0+(?=\\d+$)", "")).toString());
            } catch (NumberFormatException e) {
                if (destin.getText().length() == 0) {
                    showError(destin, destin.getContext().getString(R.string.empty_field_error));
                    destin.requestFocus();
                    return false;
                }
            }
        }
        // Only destin is rewritten above, so the source text is compared exactly as it stands.
        if (source != null && destin != null) {
            String sourceText = source.getText().toString();
            String destinText = destin.getText().toString();

            if (sourceText.equals(destinText)) {
                if (state == 0) {
                    showError(destin, destin.getContext().getString(R.string.should_not_same_account));
                } else if (state == 1) {
                    showError(destin, destin.getContext().getString(R.string.should_not_same_card));
                } else if (state == 2) {
                    showError(destin, destin.getContext().getString(R.string.current_and_new_pass_is_same));
                }
            } else {
                status = true;
            }
            if (!status) {
                destin.requestFocus();
            }

        }
        return status;
    }

    public static boolean validateBankAgriCard(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Passes only when Global.getBankLogoByCardNumber maps the text to the bank_agri
            // drawable. The error is set as plain text, not through showError.
            if (Global.getBankLogoByCardNumber(field.getText().toString()) != R.drawable.bank_agri) {
                field.setError(MyApplication.context.getString(R.string.just_enter_agri_card_numbr));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateAgriCardPrefix(EditText field) {
        // Everything but digits and dots is dropped first, so spaces or dashes between digit
        // groups do not affect the prefix test. field is dereferenced without a null check.
        String cardNo = field.getText().toString().replaceAll("[^\\d.]", "");
        if (!cardNo.startsWith("603770")) {
            showError(field, MyApplication.context.getString(R.string.just_enter_agri_card_numbr));
            field.requestFocus();
            return false;
        }
        return true;
    }


    public static boolean validateExactLength(EditText field, int length) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Counts raw characters, including any separators in the text.
            if (field.getText().length() != length) {
                showError(field, MyApplication.context.getString(R.string.should_be_sharp_digits).replace("#", String.valueOf(length)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateMinLength(EditText field, int length) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Uses the raw character count, unlike validateMinUnformattedLength.
            if (field.getText().length() < length) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(length)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateMultipleOf(EditText field, int divisor) {
        boolean valid = false;
        if (field != null) {
            try {
                // Leading zeros are stripped, the digits go through AppUtils.toEnglishDigits, and
                // the result is parsed as a long. For example, "01500" with divisor 100 gives 1500
                // % 100 = 0 and passes. Text with separators fails to parse, and a divisor of 0
                // throws ArithmeticException; both end in the catch and count as invalid.
                if (Long.parseLong(AppUtils.toEnglishDigits(field.getText().toString().replaceAll("^0+(?=\\d+$)", ""))) % divisor == 0L) {
                    valid = true;
                }
            } catch (Exception e) {
                // unparsable input counts as invalid
            }
            if (!valid) {
                // This message uses "xyz" as its placeholder, not "#".
                showError(field, MyApplication.context.getString(R.string.has_to_be_multiple_of).replace("xyz", String.valueOf(divisor)));
                field.requestFocus();
            }
        }
        return valid;
    }

    public static boolean validateMaxLength(EditText field, int length) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // The limit applies to the text after Global.normalizeDigits, not to the raw field
            // text.
            if (Global.normalizeDigits(field.getText().toString()).length() > length) {
                showError(field, MyApplication.context.getString(R.string.maximum_sharp).replace("#", String.valueOf(length)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }


    public static boolean validateMinUnformattedLength(EditText field, int length) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            // Same minimum as validateMinLength, but measured after Global.normalizeDigits.
            if (Global.normalizeDigits(field.getText().toString()).length() < length) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(length)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }


    public static boolean validateMatchingPair(EditText field1, EditText field2) {
        if (field1 != null && field2 != null) {
            Context context = field1.getContext();
            boolean valid = false;
            String text1 = field1.getText().toString();
            String text2 = field2.getText().toString();
            // Both texts pass through AppUtils.toPersianDigits before the comparison, so they only
            // need to agree after that conversion; the error goes on field2.
            if (!AppUtils.toPersianDigits(text1).equals(AppUtils.toPersianDigits(text2))) {
                showError(field2, MyApplication.context.getString(R.string.not_matched_with_pair));
            } else {
                valid = true;
            }
            if (!valid) {
                field2.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validateUserField(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (text.length() < 4) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(4)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }


    public static boolean validateBoundedLength(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            // validateUserField runs first, so its empty and minimum-length errors get set; a text
            // over 12 characters then replaces that message. The result is true only for 4 to 12
            // characters.
            boolean area = validateUserField(field);
            if (text.length() > 12) {
                showError(field, MyApplication.context.getString(R.string.maximum_sharp).replace("#", String.valueOf(12)));
            } else {
                valid = area;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }


    public static boolean validatePinField(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            // Same checks as validateUserField: empty first, then fewer than 4 characters.
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (text.length() < 4) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(4)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }


    /**
     * Empty text is rejected; other text must be an integer, or new BigInteger throws. A value
     * equal to pin passes.
     */
    public static boolean validateMaxValue(EditText field, int pin) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (!TextUtils.isDigitsOnly(text) || new BigInteger(text).compareTo(BigInteger.valueOf(pin)) > 0) {
                showError(field, MyApplication.context.getString(R.string.should_value_less_than_sharp).replace("#", String.valueOf(pin)));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean validatePasswordPolicy(EditText field) {
        if (field != null) {
            boolean status = true;
            String text = field.getText().toString();
            // The pattern is read from AppSettings and compiled on every call. find() only needs a
            // match somewhere in the text unless the pattern is anchored. A failure shows the
            // message but does not request focus, and a null field counts as passing.
            Pattern p = Pattern.compile(AppSettings.getPassPolicyRgx());
            Matcher m = p.matcher(text);
            status = m.find();
            if (!status) {
                showError(field, MyApplication.context.getString(R.string.check_password_policy));
            }
            return status;
        }
        return true;
    }

    public static boolean matchesPasswordPolicy(String password) {
        if (password != null) {
            // Same test as validatePasswordPolicy, without showing an error; null returns true.
            return Pattern.compile(AppSettings.getPassPolicyRgx()).matcher(password).find();
        }
        return true;
    }

    /**
     * The user types only what follows "IR", so 24 characters are needed for the 26-character
     * total. These must be digits, or the IBAN is invalid. The IBAN is valid when the rearranged
     * number leaves remainder 1 modulo 97.
     */
    public static boolean validateIban(EditText field) {
        boolean status = false;
        BigInteger _97 = new BigInteger("97");
        if (field != null) {
            Context context = field.getContext();
            String text = field.getText().toString().trim();
            String iban = "IR" + text;
            // A 24-character entry gives the required 26. For text t, the rearranged number is
            // t.substring(2) + "1827" + t.substring(0, 2). Surrounding spaces are trimmed, but any
            // inner space or separator makes BigInteger throw.
            if (iban.length() == 26) {
                // move the country code and check digits to the end, letters as digits
                String rearranged = iban.substring(4) + ibanToDigits(iban.substring(0, 4));
                try {
                    BigInteger bigIban = new BigInteger(rearranged);
                    int mod = bigIban.mod(_97).intValue();
                    if (mod == 1) {
                        status = true;
                    }
                } catch (NumberFormatException e) {
                    // non-digit characters make the IBAN invalid
                }
            }
            if (!status) {
                showError(field, MyApplication.context.getString(R.string.is_not_valid_iban));
                field.requestFocus();
            }
        }
        return status;
    }

    public static boolean validateMobileNumber(EditText field) {
        if (field != null) {
            Context context = field.getContext();
            boolean valid = false;
            String text = field.getText().toString();
            // Checks in order for empty text, fewer than 11 characters, and no leading "0". Unlike
            // isValidMobileNumber, there is no upper length limit or digit-only check.
            if (TextUtils.isEmpty(text)) {
                showError(field, MyApplication.context.getString(R.string.empty_field_error));
            } else if (text.length() < 11) {
                showError(field, MyApplication.context.getString(R.string.at_least_sharp).replace("#", String.valueOf(11)));
            } else if (!text.startsWith("0")) {
                showError(field, MyApplication.context.getString(R.string.zero_mobile_number_error));
            } else {
                valid = true;
            }
            if (!valid) {
                field.requestFocus();
            }
            return valid;
        }
        return false;
    }

    public static boolean isValidMobileNumber(String text) {
        boolean valid = false;
        if (text != null) {
            Pattern pattern = Pattern.compile("[0-9]+");
            boolean ok = pattern.matcher(text).matches();
            // Requires 11 to 15 ASCII digits starting with "0"; an 11-digit number starting "09"
            // passes, while one starting with "+" fails the pattern.
            if (!TextUtils.isEmpty(text) && (text.length() >= 11 && text.length() <= 15) && text.startsWith("0") && ok) {
                valid = true;
            }
        }
        return valid;
    }
}
