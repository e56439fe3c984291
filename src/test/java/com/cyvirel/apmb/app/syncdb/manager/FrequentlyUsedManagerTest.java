/*
 * Checks FrequentlyUsedManager keeping one entry per type and value. It also checks the move of
 * encrypted rows from UsefulInputStore into that manager as plain text. setUp clears two
 * singletons by reflection so that each test gets a new manager from getInstance. The migration
 * test also rebuilds PrefsStore and CryptoHelper and gives CryptoHelper a session key before it
 * writes the encrypted row.
 */
package com.cyvirel.apmb.app.syncdb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import app.cardtype.ProductType;
import app.crypto2.CryptoHelper;
import app.db.dao.UsefulInputStore;
import app.prefs.PrefsStore;

/** The saved destinations (cards, accounts, IBANs...) the input fields suggest. */
@RunWith(RobolectricTestRunner.class)
public class FrequentlyUsedManagerTest {

    /**
     * Type ids come from ProductType, as the app's own entries use.
     */
    private static final int CARD = ProductType.CARD.getId();
    private static final int IBAN = ProductType.IBAN.getId();

    private FrequentlyUsedManager manager;

    @Before
    public void setUp() throws Exception {
        // Both fields are static and can outlive a test, so both are cleared before getInstance
        // below.
        for (Class<?> singleton : new Class<?>[]{NewCouchBaseManager.class, FrequentlyUsedManager.class}) {
            Field instance = singleton.getDeclaredField("instance"); // the database of an earlier test is closed
            instance.setAccessible(true);
            instance.set(null, null);
        }
        manager = FrequentlyUsedManager.getInstance();
    }

    private static FrequentlyUsedDto entry(int type, String value, String alias) {
        return new FrequentlyUsedDto(new FrequentlyUsed(type, value, alias));
    }

    @Test
    public void savingTheSameTypeAndValueAgainRenamesTheEntryAndKeepsItsId() {
        long id = manager.save(entry(CARD, "6037991234567890", "mine"));
        // A second save with the same type and value returns the first id instead of adding an
        // entry.
        assertEquals(id, manager.save(entry(CARD, "6037991234567890", "salary")));

        assertEquals("salary", manager.findByTypeAndValue(CARD, "6037991234567890").getAlias());
        assertEquals(id, manager.findByTypeAndValue(CARD, "6037991234567890").getId());
        assertEquals(1, manager.getByType(CARD).size());
        // The same value under another type is a different key and finds nothing.
        assertNull(manager.findByTypeAndValue(IBAN, "6037991234567890"));
    }

    @Test
    public void deletingOneTypeLeavesTheOthers() {
        manager.add(entry(CARD, "6037991234567890", "mine"));
        manager.add(entry(IBAN, "IR062960000000100324200001", "landlord"));
        manager.deleteByType(CARD);
        assertTrue(manager.getByType(CARD).isEmpty());
        assertEquals("landlord", manager.getByType(IBAN).get(0).getAlias());
    }

    @Test
    public void oldSealedUsefulInputsMoveOverInPlainText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed device id is set before the singletons are rebuilt and CryptoHelper.init reads
        // the app.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PrefsStore.instance = null;
        CryptoHelper.instance = null;
        CryptoHelper.getInstance().init(app);
        CryptoHelper.getInstance().setSessionKey(new byte[32]);
        UsefulInputStore store = new UsefulInputStore();
        // Writes the value and alias, each encrypted with the session key, straight into the
        // useful table.
        store.dao.executeRaw("INSERT INTO useful (type, value, alias) VALUES (?, ?, ?)", String.valueOf(IBAN),
                CryptoHelper.getInstance().encryptWithSessionKey("IR062960000000100324200001"),
                CryptoHelper.getInstance().encryptWithSessionKey("landlord"));

        MyApplication.migrateUsefulInputs();

        List<FrequentlyUsed> moved = manager.getByType(IBAN);
        assertEquals(1, moved.size());
        assertEquals("IR062960000000100324200001", moved.get(0).getValue());
        assertEquals("landlord", moved.get(0).getAlias());
        // The migration decrypts each row into the manager and empties the old table.
        assertTrue(store.findAll().isEmpty());
    }
}
