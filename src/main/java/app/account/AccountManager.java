package app.account;

import com.cyvirel.apmb.app.model.ModelStatics;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.other.InitialData;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.cardtype.ProductType;
import app.db.dao.AccCardDao;

/**
 * The signed-in customer's own accounts and cards, and the limits the bank sent at login. Held in
 * memory for the session; op code 5122 (logout) clears it.
 */
public class AccountManager {

    private static AccountManager instance;

    private final List<SecureAccountCard> accounts = new ArrayList<>();
    private final List<SecureAccountCard> cards = new ArrayList<>();
    private InitialData settings;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void setInitialData(InitialData initialData) {
        this.settings = initialData;
    }

    /**
     * The limits from login; null before login or when the login reply had none.
     */
    public InitialData getSettings() {
        return settings;
    }

    public List<SecureAccountCard> getAccounts() {
        return accounts;
    }

    public List<SecureAccountCard> getCards() {
        return cards;
    }

    /**
     * Replaces the accounts and cards with those of the accounts token (op code 5510, extra data 0):
     * a JSON array of objects with the keys "at" (type: 1 account, 2 card), "ai" (number),
     * "bi" (bank id) and "ti" (title), the keys SecureAccountCard writes. Each is also stored in
     * the local AccCard table, which the screens read the customer's own accounts from.
     */
    public void setAccountsToken(String accountsToken) throws JSONException {
        JSONArray items = new JSONArray(accountsToken);
        accounts.clear();
        cards.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            int type = item.getInt(ModelStatics.SECURE_ACCOUNT_TYPE);
            SecureAccountCard accountCard = new SecureAccountCard(type,
                    item.getString(ModelStatics.SECURE_ACCOUNT_ID),
                    item.has(ModelStatics.SECURE_ACCOUNT_BANK_ID) ? item.getInt(ModelStatics.SECURE_ACCOUNT_BANK_ID) : null,
                    item.optString(ModelStatics.SECURE_TITLE, ""));
            if (type == ProductType.CARD.getId()) {
                cards.add(accountCard);
            } else {
                accounts.add(accountCard);
            }
            AccCardDao.getInstance().save(new AccCard(accountCard.getID(), accountCard.getTitle(), type,
                    accountCard.getBankID()));
        }
    }

    /**
     * The accounts become the given numbers; an account already known keeps its entry (title and
     * counters).
     */
    public void setAccountNumbers(List<String> accountNumbers) {
        setNumbers(accounts, ProductType.ACCOUNT, accountNumbers);
    }

    /**
     * The cards become the given numbers (AddCardFragment's reply), as setAccountNumbers.
     */
    public void setCardNumbers(List<String> cardNumbers) {
        setNumbers(cards, ProductType.CARD, cardNumbers);
    }

    private static void setNumbers(List<SecureAccountCard> list, ProductType type, List<String> numbers) {
        List<SecureAccountCard> updated = new ArrayList<>();
        if (numbers != null) {
            for (String number : numbers) {
                SecureAccountCard known = find(list, number);
                updated.add(known != null ? known : new SecureAccountCard(type.getId(), number, null, ""));
            }
        }
        list.clear();
        list.addAll(updated);
    }

    /**
     * The account or card with this number, or null.
     */
    public SecureAccountCard getAccountByNumber(String number) {
        SecureAccountCard result = find(accounts, number);
        return result != null ? result : find(cards, number);
    }

    /**
     * Whether the number is one of the customer's own accounts (type 1) or cards (type 2).
     */
    public boolean containsAccount(int type, String number) {
        if (type == ProductType.ACCOUNT.getId()) {
            return find(accounts, number) != null;
        } else if (type == ProductType.CARD.getId()) {
            return find(cards, number) != null;
        }
        return false;
    }

    /**
     * Moves the account or card just used as a source to the front of its list, so it is offered
     * first.
     */
    public void addRecentSource(String number) {
        SecureAccountCard accountCard = find(accounts, number);
        List<SecureAccountCard> list = accounts;
        if (accountCard == null) {
            accountCard = find(cards, number);
            list = cards;
        }
        if (accountCard != null) {
            list.remove(accountCard);
            list.add(0, accountCard);
        }
    }

    public void clear() {
        accounts.clear();
        cards.clear();
        settings = null;
    }

    private static SecureAccountCard find(List<SecureAccountCard> list, String number) {
        for (SecureAccountCard accountCard : list) {
            if (accountCard.getID().equals(number)) {
                return accountCard;
            }
        }
        return null;
    }
}
