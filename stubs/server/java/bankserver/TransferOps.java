// Part of the stand-in for the bank's server (the real one can't be had): transfers, as
// InternalTransferInquiryFragment/SubmitFragment, CardTransferFragment/SubmitFragment,
// CardToAccTransferInquiryFragment, CardToAccDualTransferFragment, AccountToCardInquiryFragment/
// SubmitFragment, PayaInquiryFragment/SubmitFragment, PayaTrackingActivity, PolInquiryFragment,
// PolTransferConfirmFragment, WelneLiaFragment and BaseFragment's lookup by mobile number send
// them and read their replies. Money moves between the balances of the bank's accounts; a
// transfer to another bank's IBAN leaves the source and is kept for its tracking and history.
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class TransferOps {

    private static final String ACCOUNT = "api/bankingservices/account/";

    private final Bank bank;
    /** The transfers asked about (by their dual data), which the submit must match. */
    private final Map<String, String> inquiries = new HashMap<>();

    TransferOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5521, Access.SESSION, this::accountInquiry);
        server.on(5522, Access.SESSION, this::accountTransfer);
        server.on(5621, Access.SESSION, this::cardInquiry);
        server.on(5622, Access.SESSION, this::cardTransfer);
        server.on(5623, Access.SESSION, this::cardTransfer);
        server.on(5662, Access.SESSION, this::cardToAccountInquiry);
        server.on(5663, Access.SESSION, this::cardToAccountTransfer);
        server.on(5664, Access.SESSION, this::cardToAccountTransfer);
        server.on(6710, Access.SESSION, this::defaultByMobile);
        server.rest(ACCOUNT + "authentication-transfering-to-account/authentication-transfering-to-account",
                (body, session) -> restInquiry(session, text(body, "sourceAccount"), text(body, "destinationAccount"),
                        text(body, "amount")));
        server.rest(ACCOUNT + "transfering-to-account/transfering-to-account", this::restAccountTransfer);
        server.rest(ACCOUNT + "authentication-transfering-account-to-card/authentication-transfering-account-to-card",
                (body, session) -> restInquiry(session, text(body, "sourceAccount"), text(body, "destinationCard"),
                        text(body, "amount")));
        server.rest(ACCOUNT + "transfering-account-to-card/transfering-account-to-card", this::restCardTransfer);
        server.rest(ACCOUNT + "inquiry-default-parameter-based-mobile-number/inquiry-default-parameter-based-mobile-number",
                (body, session) -> {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("defaultValue", defaultOf(text(body, "commonType"), text(body, "destinationMobileNumber")));
                    return reply;
                });
        server.rest("api/bankingservices/peycheque/reason-code-list/reason-code-list", this::reasons);
        server.rest(ACCOUNT + "authentication-paya/authentication-paya", this::ibanInquiry);
        server.rest(ACCOUNT + "authentication-satna/authentication-satna", this::ibanInquiry);
        server.rest(ACCOUNT + "paya/paya", (body, session) -> ibanTransfer(body, session, "paya"));
        server.rest(ACCOUNT + "satna/satna", (body, session) -> ibanTransfer(body, session, "satna"));
        server.rest(ACCOUNT + "inquiry-paya/inquiry-paya", (body, session) -> tracking(body, "paya"));
        server.rest(ACCOUNT + "inquiry-satna/inquiry-satna", (body, session) -> tracking(body, "satna"));
        server.rest("api/bankingservices/pol/inquiry-iban/inquiry-iban", this::polInquiry);
        server.rest("api/bankingservices/pol/transfer/transfer", this::polTransfer);
        server.rest("api/bankingservices/pol/history/inquiry-history", this::polHistory);
    }

    /**
     * SMS mode's account transfer inquiry: sn, tn, ao, [] -> [holder of tn, message]; with tn alone
     * (AddUsefulInputFragment's owner lookup) only the holder is asked.
     */
    private String[] accountInquiry(Call call) {
        call.extra(0);
        if (call.field("sn").isEmpty() && call.field("ao").isEmpty()) {
            return new String[]{holderName(call.field("tn")), ""};
        }
        check(call.session.device.customer.ownAccount(call.field("sn")), amount(call.field("ao")));
        return new String[]{holderName(call.field("tn")), ""};
    }

    /** SMS mode's account transfer: sn, tn, ao, nn code, [payment id, description, hc] -> []. */
    private String[] accountTransfer(Call call) {
        String[] ed = call.extra(3);
        Bank.Account source = call.session.device.customer.ownAccount(call.field("sn"));
        long amount = amount(call.field("ao"));
        holderName(call.field("tn"));
        bank.useCode(source.number, call.field("nn"), ed[2]);
        move(source, call.field("tn"), amount, ed[1]);
        return new String[0];
    }

    /**
     * Card to card inquiry: sn card, tn card, ao, [] -> [holder of tn, "1" for a card of this
     * bank, dual data, the source card's accounts (each after 4 characters), comma-separated].
     */
    private String[] cardInquiry(Call call) {
        call.extra(0);
        if (call.field("ao").isEmpty()) {
            // AddUsefulInputFragment's owner lookup: no amount, nothing to transfer
            return new String[]{holderName(call.field("tn")), bank.holder(call.field("tn")) != null ? "1" : "0", "", ""};
        }
        Bank.Card card = sourceCard(call);
        String name = holderName(call.field("tn"));
        return new String[]{name, bank.holder(call.field("tn")) != null ? "1" : "0",
                dualData(call), "0001" + card.account};
    }

    /** Card to card: sn, tn, ao, nn, [payment id, cvv2, yymm, dual data(, chosen account)] -> []. */
    private String[] cardTransfer(Call call) {
        String[] ed = call.extra(call.op == 5623 ? 5 : 4);
        Bank.Card card = call.session.device.customer.ownCard(call.field("sn"));
        if (call.op == 5623 && !ed[4].equals("0001" + card.account)) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        return cardPayment(call, card, ed);
    }

    /** Card to account inquiry: sn card, tn account, ao, [] -> [holder of tn, dual data]. */
    private String[] cardToAccountInquiry(Call call) {
        call.extra(0);
        sourceCard(call);
        Bank.Customer holder = bank.holder(call.field("tn"));
        if (holder == null || holder.account(call.field("tn")) == null) {
            throw new Refusal(1001602, "No account of the bank has this number.");
        }
        return new String[]{holderName(call.field("tn")), dualData(call)};
    }

    /** Card to account: sn, tn, ao, nn, [payment id, cvv2, yymm, dual data] -> []. */
    private String[] cardToAccountTransfer(Call call) {
        String[] ed = call.extra(4);
        return cardPayment(call, call.session.device.customer.ownCard(call.field("sn")), ed);
    }

    /** Pays from the card's account what the inquiry with this dual data (ed[3]) asked. */
    private String[] cardPayment(Call call, Bank.Card card, String[] ed) {
        if (!(call.field("sn") + ";" + call.field("tn") + ";" + call.field("ao")).equals(inquiries.remove(ed[3]))) {
            throw new Refusal(1001603, "Ask about the transfer again.");
        }
        bank.usableCard(card, call.field("nn"), ed[1], ed[2]);
        Bank.Account source = call.session.device.customer.account(card.account);
        move(source, call.field("tn"), amount(call.field("ao")), "Card transfer " + ed[0]);
        return new String[0];
    }

    /** The default account (1), card (2) or IBAN (4) of the customer with this mobile: [type, mobile] -> [value]. */
    private String[] defaultByMobile(Call call) {
        String[] ed = call.extra(2);
        return new String[]{defaultOf(ed[0], ed[1])};
    }

    /** "" when no customer of the bank has the mobile number. */
    private String defaultOf(String type, String mobile) {
        for (Bank.Customer c : bank.customers) {
            if (c.mobile.equals(mobile)) {
                return type.equals("2") ? c.cards.get(0).number
                        : type.equals("4") ? c.accounts.get(0).iban : c.accounts.get(0).number;
            }
        }
        return "";
    }

    /**
     * Account to account or card inquiry: -> {"accHolderName", "dualData", "isStrongAuthNeeded"
     * (a destination that is not the customer's own needs a one-time code), "traceNumber"}.
     */
    private JsonObject restInquiry(Bank.Session session, String source, String destination, String amount) {
        Bank.Customer customer = session.device.customer;
        check(customer.ownAccount(source), amount(amount));
        JsonObject reply = new JsonObject();
        reply.addProperty("accHolderName", holderName(destination));
        reply.addProperty("dualData", Bank.hex(8));
        reply.addProperty("isStrongAuthNeeded", bank.holder(destination) != customer);
        reply.addProperty("traceNumber", Bank.digits(12));
        return reply;
    }

    /** {"sourceAccount", "destinationAccount", "amount", "hashKey", "code", "paymentcode", "description"}. */
    private JsonObject restAccountTransfer(JsonObject body, Bank.Session session) {
        return restTransfer(body, session, text(body, "destinationAccount"));
    }

    /** As the account transfer, to "destinationCard", with "dualData". */
    private JsonObject restCardTransfer(JsonObject body, Bank.Session session) {
        return restTransfer(body, session, text(body, "destinationCard"));
    }

    /** -> {"traceNumber", "servetFlatTime"}; the code is needed where the inquiry said so. */
    private JsonObject restTransfer(JsonObject body, Bank.Session session, String destination) {
        Bank.Customer customer = session.device.customer;
        Bank.Account source = customer.ownAccount(text(body, "sourceAccount"));
        long amount = amount(text(body, "amount"));
        holderName(destination);
        if (bank.holder(destination) != customer || !text(body, "code").isEmpty()) {
            Bank.Code code = bank.useCode(source.number, text(body, "code"), text(body, "hashKey"));
            if (code.amount != amount || !destination.equals(code.destination)) {
                throw new Refusal(1001601, "The one-time code was asked for another transfer.");
            }
        }
        move(source, destination, amount, text(body, "description"));
        JsonObject reply = new JsonObject();
        reply.addProperty("traceNumber", Bank.digits(12));
        reply.addProperty("servetFlatTime", System.currentTimeMillis());
        return reply;
    }

    /** The reasons of transfers (and cheques): -> {"message", "payload": [{"description", "reasonCode"}]}. */
    private JsonObject reasons(JsonObject body, Bank.Session session) {
        JsonArray payload = new JsonArray();
        for (Bank.Reason r : bank.reasons) {
            JsonObject reason = new JsonObject();
            reason.addProperty("description", r.description);
            reason.addProperty("reasonCode", r.reasonCode);
            payload.add(reason);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "");
        reply.add("payload", payload);
        return reply;
    }

    /**
     * Paya or Satna inquiry: {"accountNumber", "receiverIban", "amount", "comment"} ->
     * {"accHolderName", "destinationBank", "destinationBankCode", "requiredPaymentCode"}.
     */
    private JsonObject ibanInquiry(JsonObject body, Bank.Session session) {
        check(session.device.customer.ownAccount(text(body, "accountNumber")), amount(text(body, "amount")));
        String iban = text(body, "receiverIban");
        JsonObject reply = new JsonObject();
        reply.addProperty("accHolderName", holderName(iban));
        reply.addProperty("destinationBank", bank.holder(iban) != null ? "This bank" : bank.outside(iban).bank);
        reply.addProperty("destinationBankCode", iban.length() > 7 ? iban.substring(4, 7) : "");
        reply.addProperty("requiredPaymentCode", false);
        return reply;
    }

    /**
     * Paya or Satna: {"accountNumber", "code", "hashKey", "paymentCode", "receiverAccHolderName"};
     * the amount and IBAN are those the one-time code was asked for -> {"payaTraceNumber"} or
     * {"satnaTraceNumber"}.
     */
    private JsonObject ibanTransfer(JsonObject body, Bank.Session session, String kind) {
        Bank.Account source = session.device.customer.ownAccount(text(body, "accountNumber"));
        Bank.Code code = bank.useCode(source.number, text(body, "code"), text(body, "hashKey"));
        Bank.Outgoing transfer = sendToIban(source, kind, code.destination, code.amount,
                text(body, "receiverAccHolderName"), kind.equals("paya") ? "Paya transfer" : "Satna transfer");
        JsonObject reply = new JsonObject();
        reply.addProperty(kind + "TraceNumber", transfer.tracking);
        return reply;
    }

    /** {"payaTraceNumber"} or {"satnaTraceNumber"} -> {"payaStatusDescription"} or {"satnaStatusDescription"}. */
    private JsonObject tracking(JsonObject body, String kind) {
        String tracking = text(body, kind + "TraceNumber");
        for (Bank.Outgoing o : bank.outgoing) {
            if (o.kind.equals(kind) && o.tracking.equals(tracking)) {
                JsonObject reply = new JsonObject();
                reply.addProperty(kind + "StatusDescription", "Settled: " + o.amount + " Rial to " + o.iban + " ("
                        + o.name + ") on " + o.date.substring(0, 4) + "/" + o.date.substring(4, 6) + "/" + o.date.substring(6));
                return reply;
            }
        }
        throw new Refusal(1001604, "No transfer has this tracking code.");
    }

    /** Pol inquiry: {"iban"} -> the destination account's details. */
    private JsonObject polInquiry(JsonObject body, Bank.Session session) {
        String iban = text(body, "iban");
        String name = holderName(iban);
        Bank.Account account = bank.account(iban);
        JsonObject reply = new JsonObject();
        reply.addProperty("accountNumber", account != null ? account.number : iban.substring(iban.length() - 13));
        reply.addProperty("accountOwner", name);
        reply.addProperty("accountStatus", "1");
        reply.addProperty("accountStatusDescription", "Active");
        reply.addProperty("accountComment", "");
        reply.addProperty("destinationBank", account != null ? "This bank" : bank.outside(iban).bank);
        reply.addProperty("destinationBankCode", iban.substring(4, 7));
        reply.addProperty("message", "");
        reply.addProperty("paymentIdentifier", "");
        reply.addProperty("requestedIban", iban);
        reply.addProperty("requiredPaymentCode", false);
        return reply;
    }

    /**
     * Pol transfer: {"fromAcc", "creditorIBAN", "creditorName", "amount", "purposeCode",
     * "paymentID1", "code", "hashKey"} -> {"refrenceNumber", "message"}.
     */
    private JsonObject polTransfer(JsonObject body, Bank.Session session) {
        Bank.Account source = session.device.customer.ownAccount(text(body, "fromAcc"));
        long amount = amount(text(body, "amount"));
        Bank.Code code = bank.useCode(source.number, text(body, "code"), text(body, "hashKey"));
        if (code.amount != amount || !text(body, "creditorIBAN").equals(code.destination)) {
            throw new Refusal(1001601, "The one-time code was asked for another transfer.");
        }
        Bank.Outgoing transfer = sendToIban(source, "pol", code.destination, amount, text(body, "creditorName"),
                reasonOf(text(body, "purposeCode")));
        JsonObject reply = new JsonObject();
        reply.addProperty("refrenceNumber", transfer.tracking);
        reply.addProperty("message", "The Pol transfer was made.");
        return reply;
    }

    /**
     * Pol history: {"accountNumber", "registrationId" (tracking code or ""), "fromDate"
     * (yyyy/MM/dd or ""), "type"} -> [{"trackingCode", "status", "ibanno", "transactionDate",
     * "time", "requestType", "narrative", "amount", "name"}], the newest first.
     */
    private JsonArray polHistory(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "accountNumber"));
        String tracking = text(body, "registrationId");
        String from = text(body, "fromDate").replace("/", "");
        JsonArray rows = new JsonArray();
        for (int i = bank.outgoing.size() - 1; i >= 0; i--) {
            Bank.Outgoing o = bank.outgoing.get(i);
            if (o.kind.equals("pol") && o.source.equals(account.number) && (tracking.isEmpty() || o.tracking.equals(tracking))
                    && o.date.compareTo(from) >= 0) {
                JsonObject row = new JsonObject();
                row.addProperty("trackingCode", o.tracking);
                row.addProperty("status", "Settled");
                row.addProperty("ibanno", o.iban);
                row.addProperty("transactionDate", o.date.substring(0, 4) + "/" + o.date.substring(4, 6) + "/" + o.date.substring(6));
                row.addProperty("time", o.time.substring(0, 2) + ":" + o.time.substring(2));
                row.addProperty("requestType", "Pol");
                row.addProperty("narrative", o.description);
                row.addProperty("amount", String.valueOf(o.amount));
                row.addProperty("name", o.name);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The holder of an account, card or IBAN of this bank or of another bank the stand-in knows. */
    private String holderName(String destination) {
        Bank.Customer holder = bank.holder(destination);
        if (holder != null) {
            return holder.name;
        }
        Bank.Outside outside = bank.outside(destination);
        if (outside == null) {
            throw new Refusal(1001602, "The destination is not known.");
        }
        return outside.name;
    }

    /** Debits the source and credits the destination where it is an account of this bank. */
    private void move(Bank.Account source, String destination, long amount, String description) {
        check(source, amount);
        Bank.Account to = bank.account(destination);
        if (to == source) {
            throw new Refusal(1001605, "The source and the destination are the same.");
        }
        source.post(-amount, description.isEmpty() ? "Transfer to " + destination : description);
        if (to != null) {
            to.post(amount, description.isEmpty() ? "Transfer from " + source.number : description);
        }
    }

    /** A transfer to an IBAN, kept with a new tracking code. */
    private Bank.Outgoing sendToIban(Bank.Account source, String kind, String iban, long amount, String name,
                                     String description) {
        holderName(iban);
        move(source, iban, amount, description);
        Bank.Outgoing o = new Bank.Outgoing();
        o.kind = kind;
        o.tracking = Bank.digits(12);
        o.source = source.number;
        o.iban = iban;
        o.name = name;
        o.amount = amount;
        Bank.Entry booked = source.entries.get(source.entries.size() - 1);
        o.date = booked.date;
        o.time = booked.time;
        o.description = description;
        bank.outgoing.add(o);
        return o;
    }

    private String reasonOf(String code) {
        for (Bank.Reason r : bank.reasons) {
            if (r.reasonCode.equals(code)) return r.description;
        }
        throw new Refusal(1001606, "Choose the reason of the transfer.");
    }

    /** The customer's card of sn, not blocked, whose account holds the amount ao. */
    private Bank.Card sourceCard(Call call) {
        Bank.Card card = call.session.device.customer.ownCard(call.field("sn"));
        if (card.blocked) {
            throw new Refusal(1001503, "This card is blocked.");
        }
        check(call.session.device.customer.account(card.account), amount(call.field("ao")));
        return card;
    }

    /** Keeps the dual data of a card transfer inquiry for the transfer that follows it. */
    private String dualData(Call call) {
        amount(call.field("ao"));
        String dual = Bank.hex(8);
        inquiries.put(dual, call.field("sn") + ";" + call.field("tn") + ";" + call.field("ao"));
        return dual;
    }

    private static long amount(String text) {
        try {
            long amount = Long.parseLong(text);
            if (amount > 0) return amount;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal(1001607, "The amount is not valid.");
    }

    private static void check(Bank.Account source, long amount) {
        if (amount > source.balance) {
            throw new Refusal(1001608, "The balance of the account is not enough.");
        }
    }
}
