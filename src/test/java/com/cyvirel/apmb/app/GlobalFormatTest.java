/*
 * Unit-checks the app's amount and card number formatting in Global. The default locale is fixed
 * to US and the language set to English, so the expected strings don't depend on the machine. The
 * settings store is set up afresh before each test, and the locale is put back afterwards.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.prefs.PrefsStore;

/** Amounts and card numbers as the screens show them. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFormatTest {

    private Locale locale;

    @Before
    public void setUp() {
        // Saved so tearDown can hand later tests the JVM's original default.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        Global.groupingSeparator = '-';
        PrefsStore.instance = null;
        AppSettings.initStore(RuntimeEnvironment.getApplication());
        AppSettings.setLg("en");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        Global.groupingSeparator = '-';
    }

    @Test
    public void amountIsGroupedAndAnAlreadyGroupedAmountStaysTheSame() {
        assertEquals("1,234,567", Global.formatAmount("1234567"));
        assertEquals("1,234,567", Global.formatAmount("1,234,567"));
        // A non-digit character gives null rather than a partly formatted string.
        assertNull(Global.formatAmount("12a"));
    }

    @Test
    public void cardNumberIsWrittenInGroupsOfFourWithoutATrailingDash() {
        assertEquals("6037-9912-3456-7890", Global.formatCardNumber("6037991234567890"));
        // Empty input gives empty output, with no dash.
        assertEquals("", Global.formatCardNumber(""));
    }
}
