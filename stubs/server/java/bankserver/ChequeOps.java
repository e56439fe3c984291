// Part of the stand-in for the bank's server (the real one can't be had): Sayad cheques, as
// BelnotixInquiryFragment, ChequeInfoFragment, BelnotixConfirmFragment, ChequeTransferFragment,
// GiveBackChequeFragment, BelnotixActivity, BelnotixIssueFragment, ChequeDetailsFragment,
// GarsaLinFragment, InquiryAccountChequeActivity and the bounced-cheque screens send them
// (ChequeRequestManager and BouncedChequeServiceCall: a request is registered, then its answer is
// asked for by the registration ID) and read their replies. What is done to a cheque sticks.
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ChequeOps {

    private static final String CHEQUE = "api/bankingservices/peycheque/";
    private static final String[] STATES = {"", "Registered, waiting for the receiver's confirmation",
            "Confirmed by the receiver", "Rejected by the receiver", "Transferred, waiting for the new holder's confirmation",
            "Given back to the issuer"};

    private final Bank bank;
    /** The answers of registered requests, by registration ID. */
    private final Map<Integer, JsonObject> answers = new HashMap<>();
    private int registrations = 4100;

    ChequeOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.rest(CHEQUE + "inquiry-cheque/roll-inquiry-cheque", (body, session) -> registered(
                "chequeInformation", information(holdersCheque(session, inner(body, "inquiryCheque")), false)));
        server.rest(CHEQUE + "issuer-inquiry/roll-issuer-inquiry", (body, session) -> registered(
                "issuerChequeInformation", information(issuersCheque(session, inner(body, "issuerInquiry")), true)));
        server.rest(CHEQUE + "transfer/transfer-cheque", this::transfer);
        server.rest("api/bankingservices/peycheque/give-back/give-back-cheque", this::giveBack);
        server.rest(CHEQUE + "issue/issue-cheque", this::issue);
        for (String ask : new String[]{"inquiry-cheque/ask-inquiry-cheque", "issuer-inquiry/ask-issuer-inquiry",
                "transfer/inquiry", "give-back/inquiry", "issue/inquiry"}) {
            server.rest(CHEQUE + ask, (body, session) -> answer(body));
        }
        server.on(7001, Access.SESSION, this::accept);
        server.rest(CHEQUE + "cheque-information/cheque-info", this::chequeLeaf);
        server.rest(CHEQUE + "beneficiary-info/inquiry-full-name", this::fullName);
        server.rest(CHEQUE + "pichak-get-cheque-history/pichak-get-cheque-history", this::history);
        server.rest(CHEQUE + "report-customer-accounts-info-inquiry/report-customer-cheque-accounts-by-mobile-number",
                this::chequeAccounts);
        server.rest(CHEQUE + "inquiry-bounced-cheque/roll-inquiry-bounced-cheque", (body, session) -> registered(
                "account", new Gson().toJsonTree(session.device.customer.ownAccount(text(body, "registeredAccount")).number)));
        server.rest(CHEQUE + "inquiry-bounced-cheque/ask-inquiry-bounced-cheque", this::bouncedPage);
    }

    /** A request registered with its answer: -> {"registrationId", "message"}. */
    private JsonObject registered(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isPending", false);
        answer.addProperty("message", "Done.");
        if (key != null) answer.add(key, value);
        answers.put(++registrations, answer);
        JsonObject reply = new JsonObject();
        reply.addProperty("registrationId", registrations);
        reply.addProperty("message", "Your request was registered.");
        return reply;
    }

    /** The answer of a registered request: {"registrationId"} -> {"isPending", "message", ...}. */
    private JsonObject answer(JsonObject body) {
        JsonObject answer = answers.get(Integer.parseInt("0" + text(body, "registrationId")));
        if (answer == null) {
            throw new Refusal(1001801, "No request has this registration ID.");
        }
        return answer;
    }

    /** MPC 7001, the receiver confirms (1) or rejects (0): [Sayad ID, "1" or "0", description, hash] -> []. */
    private String[] accept(Call call) {
        String[] ed = call.extra(4);
        Bank.Cheque cheque = holdersCheque(call.session, ed[0]);
        if (cheque.status != 1 && cheque.status != 4) {
            throw new Refusal(1001802, "This cheque is " + STATES[cheque.status].toLowerCase() + ".");
        }
        cheque.status = ed[1].equals("1") ? 2 : 3;
        event(cheque, call.session, ed[1].equals("1") ? "Confirm" : "Reject", ed[2]);
        call.description = ed[1].equals("1") ? "The cheque was confirmed." : "The cheque was rejected.";
        return new String[0];
    }

    /** {"transfer": {"belnotixId", "receivers", "reason", "description", "toIban"}}: the receivers hold it. */
    private JsonObject transfer(JsonObject body, Bank.Session session) {
        JsonObject transfer = body.getAsJsonObject("transfer");
        Bank.Cheque cheque = holdersCheque(session, text(transfer, "belnotixId"));
        if (cheque.status == 3 || cheque.status == 5) {
            throw new Refusal(1001802, "This cheque is " + STATES[cheque.status].toLowerCase() + ".");
        }
        cheque.holders = receivers(transfer);
        cheque.status = 4;
        event(cheque, session, "Transfer", "To " + cheque.holders.get(0).name);
        return registered(null, null);
    }

    /** {"giveBack": {"belnotixId", "description"}}: the issuer holds it again. */
    private JsonObject giveBack(JsonObject body, Bank.Session session) {
        JsonObject giveBack = body.getAsJsonObject("giveBack");
        Bank.Cheque cheque = holdersCheque(session, text(giveBack, "belnotixId"));
        Bank.Person issuer = new Bank.Person();
        issuer.idCode = cheque.issuer;
        issuer.name = cheque.issuerName;
        cheque.holders = new ArrayList<>(List.of(issuer));
        cheque.status = 5;
        event(cheque, session, "Give back", text(giveBack, "description"));
        return registered(null, null);
    }

    /**
     * {"issue": {"belnotixId", "amount", "dueDate", "description", "reason", "receivers",
     * "seriesNo", "serialNo", "branchCode"}}: a cheque of the customer's cheque book is issued.
     */
    private JsonObject issue(JsonObject body, Bank.Session session) {
        JsonObject issue = body.getAsJsonObject("issue");
        Bank.Customer customer = session.device.customer;
        Bank.ChequeLeaf leaf = leaf(customer, text(issue, "belnotixId"));
        Bank.Cheque cheque = new Bank.Cheque();
        cheque.sayadId = leaf.sayadId;
        cheque.seriesNo = leaf.seriesNo;
        cheque.serialNo = leaf.serialNo;
        cheque.branchCode = leaf.branchNo;
        cheque.account = leaf.account;
        cheque.amount = Long.parseLong("0" + text(issue, "amount"));
        if (cheque.amount <= 0) {
            throw new Refusal(1001607, "The amount is not valid.");
        }
        cheque.issueDate = Bank.persianDate(LocalDate.now()).replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1/$2/$3");
        cheque.dueDate = text(issue, "dueDate");
        cheque.description = text(issue, "description");
        cheque.reason = text(issue, "reason");
        cheque.issuer = customer.nationalId;
        cheque.issuerName = customer.name;
        cheque.holders = receivers(issue);
        bank.chequeLeaves.remove(leaf);
        bank.cheques.add(cheque);
        event(cheque, session, "Issue", "To " + cheque.holders.get(0).name);
        return registered(null, null);
    }

    /** A cheque of the customer's cheque book: {"belnotixChequeNo"} -> its account, IBAN, branch, series and serial. */
    private JsonObject chequeLeaf(JsonObject body, Bank.Session session) {
        Bank.ChequeLeaf leaf = leaf(session.device.customer, text(body, "belnotixChequeNo"));
        JsonObject reply = new JsonObject();
        reply.addProperty("wageMessage", "");
        reply.addProperty("accountNo", leaf.account);
        reply.addProperty("iban", session.device.customer.account(leaf.account).iban);
        reply.addProperty("branchNo", leaf.branchNo);
        reply.addProperty("chequeSerial", leaf.serialNo);
        reply.addProperty("chequeSeries", leaf.seriesNo);
        return reply;
    }

    /** {"nationalNo", "personType"} -> {"firstName", "lastName"} of a customer or a known person. */
    private JsonObject fullName(JsonObject body, Bank.Session session) {
        String name = name(text(body, "nationalNo"));
        if (name == null) {
            throw new Refusal(1001803, "No person has this national ID.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("firstName", name.substring(0, name.indexOf(' ')));
        reply.addProperty("lastName", name.substring(name.indexOf(' ') + 1));
        return reply;
    }

    /**
     * The history of the customer's cheques: {"belnotixId" (or ""), "fromDateTime", "toDateTime"
     * (yyyy/MM/dd or ""), "pageIndex", "pageSize"} -> {"data": [...], "count", "statusCode", "message"}.
     */
    private JsonObject history(JsonObject body, Bank.Session session) {
        String nationalId = session.device.customer.nationalId;
        String from = text(body, "fromDateTime");
        String to = text(body, "toDateTime");
        List<JsonObject> rows = new ArrayList<>();
        for (Bank.Cheque c : bank.cheques) {
            boolean mine = c.issuer.equals(nationalId) || c.history.stream().anyMatch(e -> nationalId.equals(e.by))
                    || c.holders.stream().anyMatch(h -> h.idCode.equals(nationalId));
            if (!mine || (!text(body, "belnotixId").isEmpty() && !c.sayadId.equals(text(body, "belnotixId")))) continue;
            for (Bank.ChequeEvent e : c.history) {
                if ((from.isEmpty() || e.date.compareTo(from) >= 0) && (to.isEmpty() || e.date.compareTo(to) <= 0)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", rows.size() + 1);
                    row.addProperty("registerDateTime", e.date + " " + e.time);
                    row.addProperty("responseDateTime", e.date + " " + e.time);
                    row.addProperty("requestTraceId", Bank.digits(10));
                    row.addProperty("requestType", 1);
                    row.addProperty("requestTypeDesc", e.type);
                    row.addProperty("responseCode", "200");
                    row.addProperty("responseMessage", e.type + ": " + e.message);
                    row.addProperty("belnotixId", c.sayadId);
                    row.addProperty("statusCode", "2");
                    row.addProperty("statusCodeDesc", "Done");
                    rows.add(row);
                }
            }
        }
        int size = Integer.parseInt("0" + text(body, "pageSize"));
        int first = (Math.max(1, Integer.parseInt("0" + text(body, "pageIndex"))) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + size); i++) data.add(rows.get(i));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("count", rows.size());
        reply.addProperty("statusCode", 200);
        reply.addProperty("message", "");
        return reply;
    }

    /** The customer's accounts with a cheque book: -> {"nationalCode", names, "accounts": [...]}. */
    private JsonObject chequeAccounts(JsonObject body, Bank.Session session) {
        Bank.Customer customer = session.device.customer;
        JsonArray accounts = new JsonArray();
        for (Bank.Account a : customer.accounts) {
            long leaves = bank.chequeLeaves.stream().filter(l -> l.account.equals(a.number)).count();
            if (a.hidden || (leaves == 0 && bank.cheques.stream().noneMatch(c -> a.number.equals(c.account)))) continue;
            JsonObject account = new JsonObject();
            account.addProperty("accountNo", a.number);
            account.addProperty("accountType", a.title);
            account.addProperty("branchNo", "0123");
            account.addProperty("currentStatus", leaves + " cheques left");
            accounts.add(account);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("nationalCode", customer.nationalId);
        reply.addProperty("shahabNo", "");
        reply.addProperty("customerFirstName", customer.name.substring(0, customer.name.indexOf(' ')));
        reply.addProperty("customerLastName", customer.name.substring(customer.name.indexOf(' ') + 1));
        reply.add("accounts", accounts);
        return reply;
    }

    /**
     * A page of an account's bounced cheques: {"registrationId", "pageNumber", "pageSize"} ->
     * {"isPending", "message", "items", "metaData"}.
     */
    private JsonObject bouncedPage(JsonObject body, Bank.Session session) {
        String account = answer(body).get("account").getAsString();
        List<Bank.Bounced> all = new ArrayList<>();
        for (Bank.Bounced b : bank.bounced) {
            if (b.account.equals(account)) all.add(b);
        }
        int size = Math.max(1, Integer.parseInt("0" + text(body, "pageSize")));
        int page = Math.max(1, Integer.parseInt("0" + text(body, "pageNumber")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject item = new Gson().toJsonTree(all.get(i)).getAsJsonObject();
            item.remove("account");
            items.add(item);
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject meta = new JsonObject();
        meta.addProperty("currentPage", page);
        meta.addProperty("totalPages", pages);
        meta.addProperty("pageSize", size);
        meta.addProperty("hasPrevious", page > 1);
        meta.addProperty("hasNext", page < pages);
        meta.addProperty("hasPages", pages > 1);
        meta.addProperty("totalCount", all.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("isPending", false);
        reply.addProperty("message", all.isEmpty() ? "This account has no bounced cheque." : "");
        reply.add("items", items);
        reply.add("metaData", meta);
        return reply;
    }

    /** The cheque as the inquiry (holder's view) or the issuer inquiry (with its receivers) answers it. */
    private JsonObject information(Bank.Cheque c, boolean issuers) {
        JsonObject info = new JsonObject();
        info.addProperty("belnotixId", c.sayadId);
        info.addProperty("seriesNo", c.seriesNo);
        info.addProperty("serialNo", c.serialNo);
        info.addProperty("amount", String.valueOf(c.amount));
        info.addProperty("currency", 1);
        info.addProperty("currencyDescription", "Rial");
        info.addProperty("description", c.description);
        info.addProperty("fromIban", bank.account(c.account) != null ? bank.account(c.account).iban : "");
        info.addProperty("issueDate", c.issueDate);
        info.addProperty("dueDate", c.dueDate);
        info.addProperty("chequeType", 1);
        info.addProperty("chequeTypeDescription", "Ordinary");
        info.addProperty("chequeMedia", 1);
        info.addProperty("chequeMediaDescription", "Paper");
        info.addProperty("chequeStatus", c.status);
        info.addProperty("chequeStatusDescription", STATES[c.status]);
        info.addProperty("blockStatus", 0);
        info.addProperty("blockStatusDescription", "Not blocked");
        info.addProperty("guaranteeStatus", 0);
        info.addProperty("guaranteeStatusDescription", "No guarantee");
        info.addProperty("locked", 0);
        info.addProperty("lockedDescription", "Not locked");
        info.addProperty("reason", c.reason);
        info.addProperty("reasonDescription", bank.reasons.stream().filter(r -> r.reasonCode.equals(c.reason))
                .map(r -> r.description).findFirst().orElse(null));
        info.addProperty("branchCode", c.branchCode);
        info.addProperty("bankCode", "016");
        JsonArray people = new JsonArray();
        for (Bank.Person p : c.holders) {
            JsonObject person = new Gson().toJsonTree(p).getAsJsonObject();
            person.addProperty("idTypeDescription", p.idType % 2 == 1 ? "Person" : "Company");
            person.addProperty("shahabId", "");
            people.add(person);
        }
        info.add(issuers ? "receivers" : "holders", people);
        if (!issuers) {
            JsonObject signer = new JsonObject();
            signer.addProperty("name", c.issuerName);
            signer.addProperty("legalStamp", 0);
            signer.addProperty("legalStampDescription", "");
            JsonArray signers = new JsonArray();
            signers.add(signer);
            info.add("signers", signers);
        } else {
            info.addProperty("giveBack", c.status == 5 ? 1 : 0);
        }
        return info;
    }

    /** A cheque that the customer holds. */
    private Bank.Cheque holdersCheque(Bank.Session session, String sayadId) {
        Bank.Cheque cheque = cheque(sayadId);
        if (cheque.holders.stream().noneMatch(h -> h.idCode.equals(session.device.customer.nationalId))) {
            throw new Refusal(1001804, "You do not hold this cheque.");
        }
        return cheque;
    }

    /** A cheque that the customer issued. */
    private Bank.Cheque issuersCheque(Bank.Session session, String sayadId) {
        Bank.Cheque cheque = cheque(sayadId);
        if (!cheque.issuer.equals(session.device.customer.nationalId)) {
            throw new Refusal(1001805, "You did not issue this cheque.");
        }
        return cheque;
    }

    private Bank.Cheque cheque(String sayadId) {
        for (Bank.Cheque c : bank.cheques) {
            if (c.sayadId.equals(sayadId)) return c;
        }
        throw new Refusal(1001806, "No cheque has this Sayad ID.");
    }

    private Bank.ChequeLeaf leaf(Bank.Customer customer, String sayadId) {
        for (Bank.ChequeLeaf l : bank.chequeLeaves) {
            if (l.sayadId.equals(sayadId) && customer.account(l.account) != null) return l;
        }
        throw new Refusal(1001807, "This Sayad ID is not of a cheque of your cheque book.");
    }

    /** The receivers of a transfer or an issue, each a person the bank knows by national ID. */
    private List<Bank.Person> receivers(JsonObject request) {
        List<Bank.Person> receivers = new ArrayList<>();
        for (JsonElement e : request.getAsJsonArray("receivers")) {
            Bank.Person p = new Gson().fromJson(e, Bank.Person.class);
            if (name(p.idCode) == null) {
                throw new Refusal(1001803, "No person has the national ID " + p.idCode + ".");
            }
            receivers.add(p);
        }
        if (receivers.isEmpty()) {
            throw new Refusal(1001808, "Add a receiver.");
        }
        return receivers;
    }

    private String name(String nationalId) {
        for (Bank.Customer c : bank.customers) {
            if (c.nationalId.equals(nationalId)) return c.name;
        }
        for (Bank.Outside o : bank.outside) {
            if (nationalId.equals(o.nationalId)) return o.name;
        }
        return null;
    }

    private static void event(Bank.Cheque cheque, Bank.Session session, String type, String message) {
        Bank.ChequeEvent e = new Bank.ChequeEvent();
        e.by = session.device.customer.nationalId;
        e.date = Bank.persianDate(LocalDate.now()).replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1/$2/$3");
        e.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        e.type = type;
        e.message = message;
        cheque.history.add(e);
    }

    private static String inner(JsonObject body, String key) {
        return text(body.getAsJsonObject(key), "belnotixId");
    }
}
