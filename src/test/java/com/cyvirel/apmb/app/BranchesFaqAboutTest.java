/*
 * Checks the branch finder, the FAQ and the about screen through the signed-in app's menu. It also
 * opens the branch list from the login screen of an app that has not been activated. The FAQ test
 * switches the app to Persian first, so the menu entry and the questions are matched in that
 * language.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.main.BranchesListActivity;
import com.cyvirel.apmb.app.ui.activity.main.DevelopersActivity;
import com.cyvirel.apmb.app.ui.activity.main.FaqListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Branches, the FAQ and about, from the main menu against the bank server's stand-in (jobs BR1 to
 * BR4).
 */
public class BranchesFaqAboutTest extends BankTest {

    @Test
    public void theMapRefreshesTheBranchesWhichTheListFiltersByText() throws Exception {
        // allow answers the permission prompt the map raises; the map then reloads the branches
        // and reports it with a toast.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Nearby branches; allow");
        // The toast uses a custom view, so its text is read from the txt_message child rather than
        // from the toast itself.
        assertEquals(app.activity.getString(R.string.branch_list_updated), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.txt_message)).getText().toString());

        app.steps("click btn_list");
        assertTrue(app.activity instanceof BranchesListActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Naqsh-e Jahan branch"));

        // Filtering must keep the matching branch and drop the other one, so both the hit and the
        // miss are checked.
        app.steps("type edt_filter Chaharbagh");
        assertTrue(app.texts().toString(), app.texts().contains("Chaharbagh branch"));
        assertFalse(app.texts().toString(), app.texts().contains("Naqsh-e Jahan branch"));
    }

    @Test
    public void theBranchListOpensFromTheLoginScreenOfAFreshApp() throws Exception {
        // without Play services the login screen offers the list in place of the map
        AppDriver app = new AppDriver(server).launch().steps(SignInTest.FIRST_RUN
                + "; click btn_map_fragment_login; click confirm_button");
        assertTrue(app.activity instanceof BranchesListActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Naqsh-e Jahan branch"));
    }

    @Test
    public void theFaqInPersianListsWhatTheSyncPulledAndItsSearchFilters() throws Exception {
        // The language is switched in settings before the menu is opened again, which is why the
        // FAQ entry is picked by its Persian title.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Settings; click lyt_language_setting;"
                + " click lyt_farsi; click btn_menu; item list_actions پرسش‌های متداول");
        assertTrue(app.activity instanceof FaqListActivity);
        assertTrue(app.texts().toString(), app.texts().contains("رمز پویا چیست؟"));
        assertTrue(app.texts().toString(), app.texts().contains("چگونه رمز برنامه را تغییر دهم؟"));

        // the search keeps the question whose answer holds the text
        app.steps("type edt_filter پیامک");
        assertTrue(app.texts().toString(), app.texts().contains("رمز پویا چیست؟"));
        assertFalse(app.texts().toString(), app.texts().contains("چگونه رمز برنامه را تغییر دهم؟"));
    }

    @Test
    public void twentyTapsOnTheVersionOpenTheDevelopersScreen() throws Exception {
        AppDriver app = signedIn().steps("click btn_menu; item list_actions About us");
        assertTrue(app.texts().toString(), app.texts().contains("Version: 1.0"));

        // The taps go one per steps call; after the twentieth the developers screen must be the
        // current activity.
        for (int i = 0; i < 20; i++) {
            app.steps("click txt_version");
        }
        assertTrue(app.activity instanceof DevelopersActivity);
    }
}
