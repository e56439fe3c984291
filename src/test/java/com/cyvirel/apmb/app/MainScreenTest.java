/*
 * Tests the main screen after sign-in: the menu tree, SMS mode, the accounts and cards tabs,
 * shortcuts, other services, the what's-new notes and the support call. It also sweeps every menu
 * leaf, opening each one's screen. Each test signs in through AppDriver and works through steps
 * scripts. Some tests also reach into adapters, fragments, settings or the intents sent to the
 * system, to check what the screen alone does not show.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.ui.activity.bankstatement.BankStatementActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.CardTransferActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.GetCardBalanceActivity;
import com.cyvirel.apmb.app.ui.activity.main.ExtraServicesActivity;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.internaltransfer.AccountsFragment;
import app.menu.MenuActions;

/**
 * The main screen after sign-in, against the bank server's stand-in (jobs M1 to M7).
 */
public class MainScreenTest extends BankTest {

    @Test
    public void theMenuOpensAParentsChildrenAndALeafOpensItsScreen() throws Exception {
        // Opening a parent entry replaces the list with its children, so a top-level sibling must
        // disappear.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Cards");
        assertTrue(app.texts().toString(), app.texts().contains("Card balance"));
        assertFalse(app.texts().toString(), app.texts().contains("Transfers"));

        app.steps("item list_actions Card balance");
        assertTrue(app.activity instanceof GetCardBalanceActivity);
    }

    @Test
    public void smsModeShortensTheMenuAndASmsBlockedServiceChecksTheServerFirst() throws Exception {
        AppDriver app = signedIn();
        // The setting is changed directly, so MainActivity is opened again to build its menu with
        // SMS mode on.
        AppSettings.setSmsMethod(true);
        app.open(new Intent(app.activity, MainActivity.class)).steps("click btn_menu");
        // The shortened menu keeps Bank statement but drops Other services.
        assertTrue(app.texts().contains("Bank statement"));
        assertFalse(app.texts().contains("Other services"));

        app.steps("item list_actions Bank statement");
        assertTrue(app.activity instanceof BankStatementActivity);
        // Once the statement screen is open, the setting must read false, so the app has left SMS
        // mode after checking with the server.
        assertFalse(AppSettings.isSmsMethod());
    }

    @Test
    public void theAccountsAreFetchedAfterSignInAndATitleCanBeRenamed() throws Exception {
        AppDriver app = signedIn().steps("click container_my_accounts");
        // Fetching the accounts clears the pending flag, which must be false once the tab shows.
        assertFalse(AppSettings.isPendingFlag());
        assertTrue(app.texts().toString(), app.texts().contains("Savings account"));

        ListView accounts = accounts(app).getView().findViewById(R.id.list_view);
        // A row view is built straight from the adapter for position 0 and its edit icon clicked;
        // its listener opens the rename dialog that the next step fills in.
        accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.img_edit).performClick();
        app.steps("type edt_input Rent; click confirm_button");
        // The adapter's item must carry the new title, and the title must also appear on screen.
        assertEquals("Rent", ((SecureAccountCard) accounts.getAdapter().getItem(0)).getTitle());
        assertTrue(app.texts().contains("Rent"));
    }

    @Test
    public void theCardsTabShowsTheCardsAndAQuickActionOpensForTheChosenCard() throws Exception {
        AppDriver app = signedIn().steps("click container_my_cards");
        assertTrue(app.texts().toString(), app.texts().contains("Debit card"));

        // A quick action picked from the grid opens its screen with the chosen card passed in the
        // intent's source extra, checked by the card's ID.
        app.steps("item grid_quick_actions Card balance");
        assertTrue(app.activity instanceof GetCardBalanceActivity);
        assertEquals("6037701200345678",
                ((SecureAccountCard) app.activity.getIntent().getSerializableExtra("source")).getID());
    }

    @Test
    public void aShortcutRunsItsActionAndShortcutsAreRemovedAndAdded() throws Exception {
        AppDriver app = signedIn().steps("click container_shortcut; item grid_shortcuts Card to card");
        assertTrue(app.activity instanceof CardTransferActivity);

        // In edit mode the removeImg click takes the Pol transfer shortcut off the grid.
        app.steps("back; click btn_edit_shortcut; click removeImg");
        assertFalse(app.texts().toString(), app.texts().contains("Pol transfer"));

        // Adding a shortcut from the list returns to MainActivity, where the grid is read back
        // through its adapter by action id rather than by label.
        app.steps("click btn_add_shortcut; item list_add_shortcut Account balance");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
        GridView shortcuts = app.activity.findViewById(R.id.grid_shortcuts);
        List<Integer> actions = new ArrayList<>();
        for (int i = 0; i < shortcuts.getAdapter().getCount(); i++) {
            actions.add(((Shortcut) shortcuts.getAdapter().getItem(i)).getActionId());
        }
        assertEquals(14, actions.size());
        assertTrue(actions.contains(11));
        assertFalse(actions.contains(700));
    }

    @Test
    public void otherServicesOpenWithTheAuthorizationTheBankGives() throws Exception {
        AppDriver app = signedIn().steps("click btn_ib");

        assertTrue(app.activity instanceof ExtraServicesActivity);
        // Only the form of the authorization is checked: some text must be exactly 32 lowercase
        // hex characters.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.matches("[0-9a-f]{32}")));
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdateAndFromTheMenu() throws Exception {
        // Only the activation steps run, without closing the notes, so the what's-new dialog must
        // still be showing.
        AppDriver app = new AppDriver(server).launch().steps(SignInTest.ACTIVATE);
        assertNotNull(app.dialog());
        app.steps("click confirm_button");

        // Opening MainActivity again must not show the notes a second time.
        app.open(new Intent(app.activity, MainActivity.class));
        assertNull(app.dialog());

        app.steps("click btn_menu; item list_actions What's new");
        // From the menu the notes show on demand; the text is compared with the app's string
        // resource.
        assertTrue(app.texts().contains(app.activity.getString(R.string.whats_new_text)));
    }

    @Test
    public void supportIsCalledThroughTheDialler() throws Exception {
        AppDriver app = signedIn().steps("click itv_call_center");
        // The call first asks for confirmation; the dialog's text is taken from resources.
        assertTrue(app.texts().contains(app.activity.getString(R.string.dialog_message_sure_to_call_to_supporter)));

        app.steps("click confirm_button");
        // The dial request is the last intent the app passed to the system.
        Intent dial = app.toSystem.get(app.toSystem.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:02100000000"), dial.getData());
    }

    private static Fragment accounts(AppDriver app) {
        // Looks through the current activity's fragments for the accounts tab. Throwing
        // AssertionError gives a clear test failure where a returned null would only fail later
        // with a NullPointerException.
        for (Fragment fragment : ((FragmentActivity) app.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountsFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no accounts tab");
    }

    @Test
    public void everyMenuEntryOpensItsScreen() throws Exception {
        AppDriver app = signedIn();
        List<String> failed = new ArrayList<>();
        // The menu's action list is copied before the loop, so the loop never walks the live list
        // while screens start.
        for (IAction action : new ArrayList<>(MenuActions.actions)) {
            // Entries with children only expand the menu, so only leaves are asked for an intent.
            Intent intent = MenuActions.getChildActions(action.getId()).length > 0 ? null
                    : ((MHAction) action).getIntentForFire(app.activity);
            // Intents with no component name no screen of the app and are skipped.
            if (intent != null && intent.getComponent() != null) {
                try {
                    // Each leaf's screen is built with its own intent and taken through setup,
                    // then the driver settles. Any Throwable, errors included, is caught so one
                    // broken screen doesn't stop the sweep.
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup();
                    app.settle();
                } catch (Throwable e) {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    // Each failure keeps the action's ID and its full stack trace.
                    failed.add(action.getId() + " " + trace);
                }
            }
        }
        // All failures are reported together in one assertion, one per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
