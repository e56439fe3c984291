/*
 * Checks AppUtils' digit helpers: filtering input to digits, mapping Persian digits to Latin,
 * grouping by thousands and showing digits in the chosen language. setUp pins the default locale
 * to US, resets Global.groupingSeparator and builds a fresh settings store; tearDown restores the
 * locale, since it is JVM-wide.
 */
package app.input;

import static org.junit.Assert.assertEquals;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.prefs.PrefsStore;

/** The digit helpers every amount, card and account field goes through. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        Global.groupingSeparator = '-'; // not yet resolved for this locale
        PrefsStore.instance = null;
        AppSettings.initStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        Global.groupingSeparator = '-';
    }

    @Test
    public void typedPersianAmountWithSeparatorsReadsAsTheLatinNumber() {
        // filterDigits keeps the digits and drops the Arabic thousands separator and the currency
        // word, and toEnglishDigits then maps ۰ to ۹ to 0 to 9; a null input gives an empty
        // string.
        assertEquals("1234500", AppUtils.toEnglishDigits(AppUtils.filterDigits("۱٬۲۳۴٬۵۰۰ ریال")));
        assertEquals("", AppUtils.toEnglishDigits(null));
    }

    @Test
    public void maskedCardNumberKeepsItsStars() {
        // The stars survive filtering while the dashes go, so a masked card number keeps its 16
        // characters.
        assertEquals("603799******7890", AppUtils.filterDigits("6037-99**-****-7890"));
    }

    @Test
    public void thousandSeparatorsGroupDigitsByThreeFromTheRight() {
        // Commas are placed every three digits from the right: 1234567 becomes 1,234,567, and
        // three digits or fewer get none.
        assertEquals("1,234,567", AppUtils.addThousandSeparators("1234567"));
        assertEquals("12,345", AppUtils.addThousandSeparators("12345"));
        assertEquals("123", AppUtils.addThousandSeparators("123"));
    }

    @Test
    public void numbersAreShownInTheDigitsOfTheChosenLanguage() {
        assertEquals("۱,۲۳۴", AppUtils.localizeNumber("1,234")); // "fa" until the user picks another
        // After switching to en the mapping runs the other way, turning Persian digits back into
        // Latin; the comma is left as it is in both directions.
        AppSettings.setLg("en");
        assertEquals("1,234", AppUtils.localizeNumber("۱,۲۳۴"));
    }
}
