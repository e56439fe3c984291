/*
 * Checks InputValidator and NationalIdValidator on real EditText fields under Robolectric. Most
 * validators take a field, return whether it passes and, on failure, put an error on that field,
 * which the tests read back with getError; the amount check also rewrites the text. setUp assigns
 * MyApplication.context before any validator runs, and every check gets new fields from the
 * helper.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.cyvirel.apmb.app.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field checks the form screens run before a request is sent. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MyApplication.context = app; // set by BaseActivity once a screen is up
    }

    /**
     * Each call makes a new field bound to the test application, so an error set by one check
     * never carries into another.
     */
    private EditText field(String text) {
        EditText field = new EditText(app);
        field.setText(text);
        return field;
    }

    @Test
    public void amountDropsLeadingZerosAndMayNotBeZeroOrEmpty() {
        // 0050 passes and is rewritten in place to 50, and the field's error stays null on
        // success.
        EditText amount = field("0050");
        assertTrue(InputValidator.validateNonZeroAmount(amount));
        assertEquals("50", amount.getText().toString());
        assertNull(amount.getError());

        // Input that is all zeros fails once the leading zeros are stripped, as does an empty
        // field.
        EditText zeros = field("000");
        assertFalse(InputValidator.validateNonZeroAmount(zeros));
        assertNotNull(zeros.getError());
        assertFalse(InputValidator.validateNonZeroAmount(field("")));
    }

    @Test
    public void requiredFieldRejectsEmptyAndZero() {
        EditText empty = field("");
        assertFalse(InputValidator.validateNonZeroValue(empty));
        assertNotNull(empty.getError());
        assertFalse(InputValidator.validateNonZeroValue(field("0")));
        assertTrue(InputValidator.validateNonZeroValue(field("7")));
    }

    @Test
    public void lengthLimitsOfCvv2AndMobileFields() {
        // Minimum, maximum and exact length are inclusive counts of characters: 3 passes a minimum
        // of 3, 4 passes a maximum of 4, and only exactly 11 passes an exact 11.
        assertFalse(InputValidator.validateMinLength(field("12"), 3));
        assertTrue(InputValidator.validateMinLength(field("123"), 3));
        assertFalse(InputValidator.validateMaxLength(field("12345"), 4));
        // Persian digits count as one character each, so ۱۲۳۴ has length 4.
        assertTrue(InputValidator.validateMaxLength(field("۱۲۳۴"), 4));
        assertFalse(InputValidator.validateExactLength(field("0912123456"), 11));
        assertTrue(InputValidator.validateExactLength(field("09121234567"), 11));
    }

    @Test
    public void transferPasswordIsFourToTwelveCharacters() {
        // The bounded check accepts 4 to 12 characters inclusive; 3 and 13 fail, and the over-long
        // field gets an error.
        assertFalse(InputValidator.validateBoundedLength(field("123")));
        assertTrue(InputValidator.validateBoundedLength(field("1234")));
        assertTrue(InputValidator.validateBoundedLength(field("123456789012")));
        EditText tooLong = field("1234567890123");
        assertFalse(InputValidator.validateBoundedLength(tooLong));
        assertNotNull(tooLong.getError());
    }

    @Test
    public void destinationAccountMustDifferFromSourceIgnoringLeadingZeros() {
        // Leading zeros are ignored in the comparison: 00123456 equals 123456, so it is rejected
        // and the error goes on the second field, while 0123457 differs and passes.
        EditText destination = field("00123456");
        assertFalse(InputValidator.validateDistinctValues(field("123456"), destination, 0));
        assertNotNull(destination.getError());
        assertTrue(InputValidator.validateDistinctValues(field("123456"), field("0123457"), 0));
    }

    @Test
    public void passwordConfirmationMatchesInEitherDigitScript() {
        // Latin 1234 and Persian ۱۲۳۴ count as equal, so the digits are normalised before
        // comparing; a mismatch puts the error on the confirm field.
        assertTrue(InputValidator.validateMatchingPair(field("1234"), field("۱۲۳۴")));
        EditText confirm = field("1235");
        assertFalse(InputValidator.validateMatchingPair(field("1234"), confirm));
        assertNotNull(confirm.getError());
    }

    @Test
    public void passwordPolicyNeedsSixCharactersWithoutTripleRepeats() {
        // Six characters is the minimum, since ab123 with five fails, and three identical
        // characters in a row such as aaa fail whatever the length; 111222 fails through the field
        // form with an error set.
        assertTrue(InputValidator.matchesPasswordPolicy("ab1234"));
        assertFalse(InputValidator.matchesPasswordPolicy("ab123"));
        assertFalse(InputValidator.matchesPasswordPolicy("xaaa123"));
        EditText weak = field("111222");
        assertFalse(InputValidator.validatePasswordPolicy(weak));
        assertNotNull(weak.getError());
    }

    @Test
    public void ibanAfterIrPrefixPassesTheMod97Check() {
        // The field holds the 24 characters after IR; changing only the last digit must fail the
        // mod-97 check and mark the field, and 23 digits fail outright.
        assertTrue(InputValidator.validateIban(field("062960000000100324200001")));
        EditText typo = field("062960000000100324200002");
        assertFalse(InputValidator.validateIban(typo));
        assertNotNull(typo.getError());
        assertFalse(InputValidator.validateIban(field("06296000000010032420000")));
    }

    @Test
    public void mobileNumberStartsWithZeroAndHasElevenDigits() {
        // The field needs 11 digits starting with 0: ten digits without the 0 fail, as do eleven
        // starting with 9, and an empty field.
        assertTrue(InputValidator.validateMobileNumber(field("09121234567")));
        assertFalse(InputValidator.validateMobileNumber(field("9121234567")));
        assertFalse(InputValidator.validateMobileNumber(field("91212345678")));
        assertFalse(InputValidator.validateMobileNumber(field("")));

        // The string form also rejects a letter, over-long input and null, returning false instead
        // of throwing.
        assertTrue(InputValidator.isValidMobileNumber("09121234567"));
        assertFalse(InputValidator.isValidMobileNumber("0912123456a"));
        assertFalse(InputValidator.isValidMobileNumber("0912123456789012"));
        assertFalse(InputValidator.isValidMobileNumber(null));
    }

    @Test
    public void nationalCodeCheckDigitFollowsTheMod11Rule() {
        // The expected values follow the mod-11 rule on the first nine digits weighted 10 down to
        // 2: for 0499370899 the sum is 0+36+72+63+18+35+0+24+18 = 266, 266 mod 11 = 2, and the
        // check digit is 11 - 2 = 9; for 1234567891 the sum is 210, the remainder is 1, and the
        // check digit is that remainder, 1.
        assertTrue(NationalIdValidator.INSTANCE.validateNationalCode(field("0499370899"))); // remainder >= 2
        assertTrue(NationalIdValidator.INSTANCE.validateNationalCode(field("1234567891"))); // remainder < 2
        EditText wrong = field("0499370898");
        // Changing only the check digit to 8 fails and marks the field, and nine digits fail on
        // length.
        assertFalse(NationalIdValidator.INSTANCE.validateNationalCode(wrong));
        assertNotNull(wrong.getError());
        assertFalse(NationalIdValidator.INSTANCE.validateNationalCode(field("049937089")));
    }

    @Test
    public void nationalCodeOfOneRepeatedDigitIsRejectedThoughItsChecksumHolds() {
        // For 1111111111 the weighted sum is 54, 54 mod 11 = 10 and 11 - 10 = 1 matches the last
        // digit, so the rejection comes from the repeated-digit rule, not the checksum; all zeros
        // likewise.
        assertFalse(NationalIdValidator.INSTANCE.validateNationalCode(field("1111111111")));
        assertFalse(NationalIdValidator.INSTANCE.validateNationalCode(field("0000000000")));
    }

    @Test
    public void legalEntityIdCheckDigitUsesTheWeightedSumWithTheTenthDigit() {
        // The expected digits follow this rule: add the tenth digit plus 2 to each of the first
        // ten digits, weight them 29, 27, 23, 19, 17 repeating, and take the sum mod 11. For
        // 10100387576 that sum is 2800 and 2800 mod 11 = 6, the last digit; for 10100387640 the
        // sum is 2078, whose remainder 10 becomes 0.
        assertTrue(NationalIdValidator.INSTANCE.validateBillId(field("10100387576")));
        assertTrue(NationalIdValidator.INSTANCE.validateBillId(field("10100387640"))); // remainder 10 -> 0
        // Changing only the check digit fails and marks the field, and ten digits fail on length.
        EditText wrong = field("10100387575");
        assertFalse(NationalIdValidator.INSTANCE.validateBillId(wrong));
        assertNotNull(wrong.getError());
        assertFalse(NationalIdValidator.INSTANCE.validateBillId(field("1010038757")));
    }
}
