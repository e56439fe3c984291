// Part of the stand-in for the bank's server (the real one can't be had): the main screen's
// operations, as AccountsFragment (with AccountManager.setAccountsToken), MainActivity and
// BaseActivity (ExtraServicesCallback) send them and read their replies.
package bankserver;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MainScreenOps {

    private final Bank bank;

    MainScreenOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5510, Access.SESSION, this::accountsAndCards);
        server.on(6810, Access.SESSION, this::extraServices);
    }

    /**
     * The customer's accounts and cards in the mobile bank: ["1"] -> [JSON array of {"at": 1 account / 2 card,
     * "ai": number, "bi": bank id, "ti": title}].
     */
    private String[] accountsAndCards(Call call) {
        if (!"1".equals(call.extra(1)[0])) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        Bank.Customer customer = call.session.device.customer;
        JsonArray items = new JsonArray();
        for (Bank.Account a : customer.accounts) {
            if (!a.hidden) items.add(item(1, a.number, a.title));
        }
        for (Bank.Card c : customer.cards) {
            if (!c.hidden) items.add(item(2, c.number, c.title));
        }
        return new String[]{items.toString()};
    }

    private JsonObject item(int type, String number, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("at", type);
        item.addProperty("ai", number);
        item.addProperty("bi", bank.bankId);
        item.addProperty("ti", title);
        return item;
    }

    /** A one-time authorization for the bank's other services: [] -> [authorization]. */
    private String[] extraServices(Call call) {
        call.extra(0);
        String authorization = Bank.hex(16);
        bank.authorizations.put(authorization, call.session.device.customer.username);
        return new String[]{authorization};
    }
}
