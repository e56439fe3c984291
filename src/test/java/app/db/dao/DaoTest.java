/*
 * Exercises ShortcutDao, AccCardDao and TransactionDao on the app's database under Robolectric.
 * setUp resets the PrefsStore, CryptoHelper and AccCardDao singletons, initialises the helper and
 * gives it a session key, then calls AppSettings.initStore, so every DAO call below runs with the
 * keys and settings store in place. The shortcut test checks order and that seeding twice adds
 * nothing. The card test checks that saving again updates and that only type-1 rows count as
 * accounts. The transaction tests check newest-first paging and how updateStatus keeps or drops a
 * pending row.
 */
package app.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.provider.Settings;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.model.persistent.Transaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crypto2.CryptoHelper;
import app.prefs.PrefsStore;

/** The rows the home shortcuts, saved cards and the transaction report read back. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PrefsStore.instance = null;
        CryptoHelper.instance = null;
        AccCardDao.instance = null;
        CryptoHelper.getInstance().init(app);
        // Installs a 32-byte session key before any DAO call in the tests.
        CryptoHelper.getInstance().setSessionKey(new byte[32]);
        AppSettings.initStore(app);
    }

    /**
     * Reduces shortcuts to their action ids so a whole ordering can be compared as one list.
     */
    private static List<Integer> actionIds(List<Shortcut> shortcuts) {
        List<Integer> ids = new ArrayList<>();
        for (Shortcut shortcut : shortcuts) {
            ids.add(shortcut.getActionId());
        }
        return ids;
    }

    @Test
    public void shortcutsComeBackInTheirOrderAndTheDefaultsAreNotDoubled() throws Exception {
        MyApplication.initShortcuts(app);
        // A second seeding must not duplicate anything; the list stays at the same 14 defaults.
        MyApplication.initShortcuts(app);
        ShortcutDao dao = new ShortcutDao();
        assertEquals(Arrays.asList(700, 31, 32, 900, 591, 33, 19, 16, 317, 201, 61, 800, 550, 15),
                actionIds(dao.findAllOrdered()));

        // Saving an existing action id with order -1 updates that row instead of adding one, and
        // -1 sorts ahead of the defaults, so it moves to index 0 while the count stays 14.
        dao.save(new Shortcut(15, -1)); // moved to the front
        assertEquals(15, dao.findAllOrdered().get(0).getActionId());
        assertEquals(14, dao.findAll().size());
    }

    @Test
    public void cardSavedAgainIsUpdatedAndMyAccountsAreTheTypeOneRows() throws Exception {
        // The third argument is the type: 0 for this card and 1 for the account saved below, and
        // getMyAccounts returns only the type-1 row.
        AccCard card = new AccCard("6037991234567890", "salary card", 0, 1);
        card.setExpireMM("04");
        AccCardDao.getInstance().save(card);
        card.setExpireMM("05");
        // Saving the same card number again replaces the stored row, so the lookup sees 05 and
        // findAll counts two rows, not three.
        AccCardDao.getInstance().save(card);
        AccCardDao.getInstance().save(new AccCard("0101234567", "current account", 1, 1));

        assertEquals("05", AccCardDao.getInstance().findByCardNumber("6037991234567890").getExpireMM());
        assertNull(AccCardDao.getInstance().findByCardNumber("6037990000000000"));
        List<AccCard> accounts = AccCardDao.getInstance().getMyAccounts();
        assertEquals(1, accounts.size());
        assertEquals("0101234567", accounts.get(0).getId());
        assertEquals(2, AccCardDao.getInstance().findAll().size());
    }

    private static ServiceDescription description(String amount) {
        ServiceDescription description = new ServiceDescription();
        description.amount = amount;
        return description;
    }

    @Test
    public void transactionPagesAreNewestFirst() throws Exception {
        TransactionDao dao = new TransactionDao();
        // Rows 1 to 5 get increasing ids and times and amounts 1000 to 5000, so the amount shows
        // which row came back.
        for (int i = 1; i <= 5; i++) {
            dao.save(new Transaction((long) i, (long) i, 0, 5522L, null, description(i + "000")));
        }
        // The first argument of findPage is a page index, not an offset: page 0 of size 2 gives
        // rows 5 and 4, and page 2 skips four rows, leaving only row 1.
        List<Transaction> first = new ArrayList<>(dao.findPage(0, 2));
        assertEquals(2, first.size());
        assertEquals("5000", first.get(0).getSecure().amount);
        assertEquals("4000", first.get(1).getSecure().amount);
        List<Transaction> last = new ArrayList<>(dao.findPage(2, 2));
        assertEquals(1, last.size());
        assertEquals("1000", last.get(0).getSecure().amount);
    }

    @Test
    public void pendingReportTransactionKeepsItsResultAndAFailedOneIsDropped() throws Exception {
        TransactionDao dao = new TransactionDao();
        // Status 2 marks the row pending; updating it to 0 with a server time and a result keeps
        // the row and stores both.
        Transaction pending = new Transaction(1L, 1L, 2, 5522L, null, description("25000"));
        dao.save(pending);
        ServiceDescription result = description("25000");
        result.referenceNo = "7781";
        dao.updateStatus(pending.getId(), 0, 99L, result);

        Transaction stored = dao.findById(pending.getId());
        assertEquals(Integer.valueOf(0), stored.getStatusType());
        assertEquals(Long.valueOf(99L), stored.getServerTime());
        assertEquals("7781", stored.getSecure().referenceNo);

        Transaction failed = new Transaction(2L, 2L, 2, 5522L, null, description("1000"));
        dao.save(failed);
        // Moving a pending row to status 1 deletes it, so findById returns null.
        dao.updateStatus(failed.getId(), 1, 0, null);
        assertNull(dao.findById(failed.getId()));
    }
}
