/*
 * Checks that a server time renders as the same moment whether it is given as a Date or as the
 * '<seconds>;<offset>' text, on a device set to Asia/Tehran with a US locale. setUp saves and
 * replaces the default locale and time zone and tearDown puts them back, since both are JVM-wide.
 */
package app.input;

import static org.junit.Assert.assertEquals;

import com.cyvirel.apmb.app.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.prefs.PrefsStore;

/** The date and time a receipt shows for the server's "<seconds>;<offset>" time. */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeFormatTest {

    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        PrefsStore.instance = null;
        AppSettings.initStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void dateAndTimeNameTheSameMomentOnATehranPhone() {
        // 2024-03-20 17:30 UTC with Tehran's +3:30 is 21:00 on 1403/01/01
        assertEquals("2024/03/20 - 21:00", AppUtils.formatDateTime(new Date((1710955800L + 12600) * 1000), false));
        // The Date above already has the offset added to the seconds; here the text passes seconds
        // and offset separately, and with true the same 21:00 comes out with the Jalali date
        // 1403/01/01 in Persian digits.
        assertEquals("۱۴۰۳/۰۱/۰۱ - ۲۱:۰۰", AppUtils.formatTimestampValue("1710955800;+12600", true));
    }
}
