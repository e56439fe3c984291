/*
 * Checks a national code or a bill id typed into an EditText, sets an error on the field when the
 * check fails and returns whether it passed. The national code must be exactly ten digits, must
 * not be a blocked value, and must pass a mod-11 check on a weighted sum of its first nine digits.
 * Bill ids use a different weighted mod-11 sum.
 */
package app.input

import android.widget.EditText

object NationalIdValidator {

    /**
     * Declared as a mutable var list, so its contents can change at runtime; a code is rejected
     * only when it equals an entry exactly.
     */
    var BLOCKED_NUMBERS: ArrayList<String> = arrayListOf(
        "0000000000",
        "1111111111",
        "2222222222",
        "3333333333",
        "4444444444",
        "5555555555",
        "6666666666",
        "7777777777",
        "8888888888",
        "9999999999",
    )

    fun validateNationalCode(field: EditText): Boolean {
        val code = field.text.toString()
        var isValid = false

        // Step 1: Validate format
        if (!Regex("^\\d{10}$").matches(code)) {
            showInvalidError(field)
            return false
        }

        // Step 2: Exclude blocked values
        if (BLOCKED_NUMBERS.contains(code)) {
            showInvalidError(field)
            return false
        }

        // Step 3: Extract digits and calculate check digit
        val digits = code.toCharArray().map { Character.getNumericValue(it) }
        val checkDigit = digits[9]                           // Last digit (10th)
        // Weights run from 10 down to 2; for 0499370899 the sum is 0+36+72+63+18+35+0+24+18 = 266,
        // and 266 % 11 leaves 2.
        val nineDigitSum = (0..8).sumOf { digits[it] * (10 - it) } // Weighted sum of first 9 digits
        val remainder = nineDigitSum % 11                    // Mod 11

        // Step 4: Apply rules
        isValid = when {
            // Continuing the example, remainder 2 is at least 2 and 2 + 9 equals 11, so Rule 2
            // accepts the code.
            remainder < 2 && checkDigit == remainder -> true          // Rule 1
            remainder >= 2 && (remainder + checkDigit) == 11 -> true  // Rule 2
            else -> false
        }

        if (!isValid) {
            showInvalidError(field)
        }

        return isValid
    }

    /**
     * A null field is ignored; both validators show this same message.
     */
    fun showInvalidError(editText: EditText?) {
        if (editText != null) {
            editText.error = FontManager2.createSpannedText(
                editText.context,
                "کد ملی معتبر نیست"
            )
        }
    }

    /**
     * Input must be at least 11 characters, all digits, not all zeros, with digits 4 to 9 not all
     * zero; only the first 11 digits enter the check.
     */
    fun validateBillId(field: EditText): Boolean {
        val voucherIdCode = field.text.toString()

        // Step 1: Validate format
        if (voucherIdCode.length < 11 || !voucherIdCode.all { it in '0'..'9' } || voucherIdCode.toDouble() == 0.0 || voucherIdCode.substring(
                3,
                9
            ).toInt() == 0
        ) {
            showInvalidError(field)
            return false
        }


        val checkDigit = Integer.parseInt(voucherIdCode.substring(10, 11))
        // The tenth digit plus 2 is added to every digit before weighting, including the tenth
        // digit itself.
        val m = Integer.parseInt(voucherIdCode.substring(9, 10)) + 2

        val weights = intArrayOf(29, 27, 23, 19, 17)
        var total = 0

        // The five weights cycle twice over the first ten digits.
        for (i in 0..9) {
            val digit = Integer.parseInt(voucherIdCode.substring(i, i + 1))
            total += (m + digit) * weights[i % 5]
        }

        var remainder = total % 11

        // A remainder of 10 cannot equal a single check digit, so it is mapped to 0.
        if (remainder == 10) {
            remainder = 0
        }

        // The error is set only on mismatch, and the comparison is then repeated for the return
        // value.
        if (checkDigit != remainder) {
            showInvalidError(field)
        }

        return checkDigit == remainder
    }
}
