// Part of the stand-in for the bank's server (the real one can't be had): accounts and cards, as
// AccountBalanceFragment, AccountRollResultFragment, CardBalanceFragment, CardRollFragment,
// BlockCardFragment, sotp.SotpFragment, UnAssignAccountFragment, AccDorsaLinActivity,
// AddUsefulInputFragment and AddCardFragment send them and read their replies, and the one-time
// codes that app.sotp.SotpFragment asks for (5210, 5590, the strong-pass and auth-code calls).
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class AccountOps {

    /** Rows of a statement (5512, 5612): the newest ones. */
    static final int STATEMENT_ROWS = 10;

    private final Bank bank;

    AccountOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5511, Access.SESSION, this::balance);
        server.on(5512, Access.SESSION, this::statement);
        server.on(5513, Access.SESSION, this::remove);
        server.on(5611, Access.SESSION, this::cardBalance);
        server.on(5612, Access.SESSION, this::cardStatement);
        server.on(5653, Access.SESSION, this::blockCard);
        server.on(5210, Access.SESSION, this::accountCode);
        server.on(5590, Access.SESSION, this::cardCode);
        server.on(5591, Access.SESSION, this::sotpInquiry);
        server.on(5593, Access.SESSION, this::sotpInquiry);
        server.on(5592, Access.SESSION, this::sotpActivate);
        server.on(5594, Access.SESSION, this::sotpDeactivate);
        server.on(5524, Access.SESSION, this::ibanHolder);
        server.rest("api/bankingservices/account/inquiry-iban/inquiry-iban", this::iban);
        server.rest("api/bankingservices/account/add-card-to-mobile/card-to-mobile", this::addCard);
        server.rest("api/bankingservices/account/strong-pass/generate-strong-pass", this::restCode);
        server.rest("api/bankingservices/account/auth-code/generate-authentication-code", this::restCode);
    }

    /** Account balance: sn account, [] -> [available balance, balance]. */
    private String[] balance(Call call) {
        call.extra(0);
        Bank.Account account = customer(call).ownAccount(call.field("sn"));
        return new String[]{String.valueOf(account.balance), String.valueOf(account.balance)};
    }

    /**
     * Account statement: sn account, [] -> [balance, date, rows joined by "|"], each row
     * "signed amount;yyyymmdd;balance after it#&description", the newest first.
     */
    private String[] statement(Call call) {
        call.extra(0);
        Bank.Account account = customer(call).ownAccount(call.field("sn"));
        StringBuilder rows = new StringBuilder();
        long balance = account.balance;
        List<Bank.Entry> entries = account.entries;
        for (int i = entries.size() - 1; i >= Math.max(0, entries.size() - STATEMENT_ROWS); i--) {
            Bank.Entry e = entries.get(i);
            rows.append(signed(e.amount)).append(';').append(e.date).append(';').append(balance)
                    .append("#&").append(e.description).append('|');
            balance -= e.amount;
        }
        return new String[]{String.valueOf(account.balance), Bank.persianDate(LocalDate.now())
                + LocalTime.now().format(DateTimeFormatter.ofPattern("HHmm")), rows.toString()};
    }

    /** Removes an account or card from the mobile bank: sn number, [type: "1" account, "2" card]. */
    private String[] remove(Call call) {
        String type = call.extra(1)[0];
        Bank.Customer customer = customer(call);
        if (type.equals("1")) {
            customer.ownAccount(call.field("sn")).hidden = true;
        } else if (type.equals("2")) {
            customer.ownCard(call.field("sn")).hidden = true;
        } else {
            throw new Refusal(1001102, "The request is not complete.");
        }
        return new String[0];
    }

    /** Card balance: sn card, nn second password, [cvv2, yymm] -> [balance of its account]. */
    private String[] cardBalance(Call call) {
        Bank.Card card = usableCard(call);
        return new String[]{String.valueOf(customer(call).account(card.account).balance)};
    }

    /**
     * Card statement: as the balance -> [message, rows joined by "|"], each row
     * "signed amount;yyyymmdd;HHmm;description" of the card's account, the newest first.
     */
    private String[] cardStatement(Call call) {
        Bank.Card card = usableCard(call);
        List<Bank.Entry> entries = customer(call).account(card.account).entries;
        StringBuilder rows = new StringBuilder();
        for (int i = entries.size() - 1; i >= Math.max(0, entries.size() - STATEMENT_ROWS); i--) {
            Bank.Entry e = entries.get(i);
            rows.append(signed(e.amount)).append(';').append(e.date).append(';').append(e.time).append(';')
                    .append(e.description).append('|');
        }
        return new String[]{"", rows.toString()};
    }

    /** Blocks the card: as the balance -> []. The card is refused from then on. */
    private String[] blockCard(Call call) {
        usableCard(call).blocked = true;
        return new String[0];
    }

    /**
     * A one-time code by SMS for an operation from an account: sn account, tn destination, ao
     * amount, [item1, item2] -> [hc, message].
     */
    private String[] accountCode(Call call) {
        call.extra(2);
        Bank.Customer customer = customer(call);
        Bank.Account account = customer.ownAccount(call.field("sn"));
        Bank.Code code = bank.sendCode(customer, account.number);
        code.destination = call.field("tn");
        code.amount = Long.parseLong("0" + call.field("ao"));
        return new String[]{code.hc, "The one-time code was sent to you by SMS."};
    }

    /**
     * The dynamic second password of a card by SMS, for a card of the customer whose dynamic
     * password service is on (also one not yet added to the app): sn card, [operation] ->
     * ["", message, life seconds]. The card's operations take it in place of the second password.
     */
    private String[] cardCode(Call call) {
        call.extra(1);
        Bank.Customer customer = customer(call);
        Bank.Card card = customer.card(call.field("sn"));
        if (card == null) {
            throw new Refusal(1001502, "This card is not one of yours.");
        }
        if (card.blocked) {
            throw new Refusal(1001503, "This card is blocked.");
        }
        if (!card.sotp) {
            throw new Refusal(1001504, "The dynamic password service of this card is not active.");
        }
        bank.sendCode(customer, card.number);
        return new String[]{"", "The dynamic password was sent to you by SMS.", String.valueOf(Bank.CODE_LIFE)};
    }

    /** The card's dynamic password service: sn card, [mobile, channel, PIN] -> [status]. */
    private String[] sotpInquiry(Call call) {
        String[] ed = call.extra(3);
        Bank.Card card = holdersCard(call, ed[0]);
        return new String[]{card.sotp ? "active (" + channelName(card.sotpChannel) + ", PIN" + card.sotpPin + ")"
                : "not active"};
    }

    /**
     * Turns the service on: sn card, [mobile, channel S/A/U, PIN 1/2, cvv2] -> [code]; for the
     * app and USSD channels the description carries the code to set them up with.
     */
    private String[] sotpActivate(Call call) {
        String[] ed = call.extra(4);
        Bank.Card card = holdersCard(call, ed[0]);
        if (!ed[1].matches("[SAU]") || !ed[2].matches("[12]")) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        if (!ed[3].equals(card.cvv2)) {
            throw new Refusal(1001505, "The CVV2 is wrong.");
        }
        card.sotp = true;
        card.sotpChannel = ed[1];
        card.sotpPin = ed[2];
        if (ed[1].equals("S")) {
            return new String[]{""};
        }
        String setupCode = Bank.digits(8);
        call.description = "Enter this code in your " + channelName(ed[1]) + " to set it up: " + setupCode;
        return new String[]{setupCode};
    }

    /** Turns the service off: sn card, [channel, PIN] -> []. */
    private String[] sotpDeactivate(Call call) {
        call.extra(2);
        Bank.Card card = customer(call).ownCard(call.field("sn"));
        if (!card.sotp) {
            throw new Refusal(1001504, "The dynamic password service of this card is not active.");
        }
        card.sotp = false;
        return new String[0];
    }

    /** The holder of an IBAN, of the bank or another: ["IR" and 24 digits] -> [name]. */
    private String[] ibanHolder(Call call) {
        String iban = call.extra(1)[0];
        if (iban.startsWith("IR") && bank.holder(iban) != null) {
            return new String[]{bank.holder(iban).name};
        }
        if (!iban.startsWith("IR") || bank.outside(iban) == null) {
            throw new Refusal(1001506, "No account has this IBAN.");
        }
        return new String[]{bank.outside(iban).name};
    }

    /** The IBAN of an account, or of a card's account: {"accountNumber"} -> {"iBan"}. */
    private JsonObject iban(JsonObject body, Bank.Session session) {
        Bank.Account account = bank.account(text(body, "accountNumber"));
        if (account == null) {
            throw new Refusal(1001501, "No account or card of the bank has this number.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("iBan", account.iban);
        return reply;
    }

    /**
     * Adds one of the customer's cards to the mobile bank: {"cardNumber", "cvv2", "expireDate"
     * (yymm), "password" (second or dynamic password)} -> {"cardNumbers", "message"}.
     */
    private JsonObject addCard(JsonObject body, Bank.Session session) {
        Bank.Customer customer = session.device.customer;
        Bank.Card card = customer.card(text(body, "cardNumber"));
        if (card == null) {
            throw new Refusal(1001502, "This card is not one of yours.");
        }
        if (!card.hidden) {
            throw new Refusal(1001507, "This card is already in your mobile bank.");
        }
        if (card.blocked) {
            throw new Refusal(1001503, "This card is blocked.");
        }
        if (!text(body, "cvv2").trim().equals(card.cvv2) || !text(body, "expireDate").trim().equals(card.expiry)) {
            throw new Refusal(1001505, "The CVV2 or the expiry date is wrong.");
        }
        bank.secondPassword(card, text(body, "password").trim());
        card.hidden = false;
        JsonArray numbers = new JsonArray();
        for (Bank.Card c : customer.cards) {
            if (!c.hidden) numbers.add(c.number);
        }
        JsonObject reply = new JsonObject();
        reply.add("cardNumbers", numbers);
        reply.addProperty("message", "The card was added to your mobile bank.");
        return reply;
    }

    /**
     * A one-time code by SMS for an operation from an account (strong password, authentication
     * code): {"sourceAccount", "inputAmount", "authType", "item1", "item2"} -> {"hc", "lifeTime",
     * "message", "success"}.
     */
    private JsonObject restCode(JsonObject body, Bank.Session session) {
        Bank.Customer customer = session.device.customer;
        Bank.Account account = customer.ownAccount(text(body, "sourceAccount"));
        Bank.Code code = bank.sendCode(customer, account.number);
        code.destination = text(body, "item1");
        code.amount = Long.parseLong("0" + text(body, "inputAmount"));
        JsonObject reply = new JsonObject();
        reply.addProperty("hc", code.hc);
        reply.addProperty("lifeTime", Bank.CODE_LIFE);
        reply.addProperty("message", "The one-time code was sent to you by SMS.");
        reply.addProperty("success", true);
        return reply;
    }

    /** The customer's card of sn, not blocked, with its second password (nn) and [cvv2, yymm]. */
    private Bank.Card usableCard(Call call) {
        String[] ed = call.extra(2);
        return bank.usableCard(customer(call).ownCard(call.field("sn")), call.field("nn"), ed[0], ed[1]);
    }

    /** The customer's card of sn, whose holder has this mobile number. */
    private Bank.Card holdersCard(Call call, String mobile) {
        Bank.Customer customer = customer(call);
        Bank.Card card = customer.ownCard(call.field("sn"));
        if (card.blocked) {
            throw new Refusal(1001503, "This card is blocked.");
        }
        if (!mobile.equals(customer.mobile)) {
            throw new Refusal(1001509, "This is not the card holder's mobile number.");
        }
        return card;
    }

    private static Bank.Customer customer(Call call) {
        return call.session.device.customer;
    }

    private static String channelName(String channel) {
        return channel.equals("S") ? "SMS" : channel.equals("A") ? "app" : "USSD";
    }

    private static String signed(long amount) {
        return amount > 0 ? "+" + amount : String.valueOf(amount);
    }
}
