// Part of the stand-in for the bank's server (the real one can't be had): loans and the bank
// statement, as GarveMexFragment, PayLoanSubmitFragment, SamatLoansFragment, the facility
// screens (InquiryFormFragment, BillingReportFragment, LoanReportsFragment, InstallmentInquiry-
// Fragment), BankStatementFragment, TransactionHistoryFragment, AccountingFragment,
// CategoryDetailByTransactionsFragment, TransactionDetailFragment and CategoryBottomSheet send
// them and read their replies. Statements are the accounts' rows, those the other operations
// booked included; a category and note given to a row stay with it.
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class LoanStatementOps {

    private static final String ACCOUNT = "api/bankingservices/account/";
    /** Rows of a statement page. */
    static final int PAGE = 10;
    /** Installments of a facility page. */
    static final int INSTALLMENTS_PAGE = 2;

    private final Bank bank;

    LoanStatementOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5542, Access.SESSION, this::loan);
        server.on(5543, Access.SESSION, this::payInstallment);
        server.rest("api/bankingservices/peycheque/samat-inquiry/inquiry-original", (body, session) -> registry(session, false));
        server.rest("api/bankingservices/peycheque/samat-inquiry/inquiry-guarantor", (body, session) -> registry(session, true));
        server.rest("api/bankingservices/elmetra/billing-report/billing-report", this::billingReport);
        server.rest("api/bankingservices/elmetra/loan-detail/inquiry-loan-details", this::facilityDetails);
        server.rest("api/bankingservices/elmetra/installment/inquiry-installment", this::facilityInstallments);
        server.rest(ACCOUNT + "inquiry-categories/inquiry-categories", this::categories);
        server.rest(ACCOUNT + "inquiry-last-five-transaction/inquiry-last-five-transaction", this::lastFive);
        server.rest(ACCOUNT + "statement/inquiry-statement", this::statement);
        server.rest(ACCOUNT + "inquiry-total-amounts-of-deposit-and-endurance/inquiry-total-amounts-of-deposit-and-endurance",
                this::totals);
        server.rest(ACCOUNT + "inquiry-total-amounts-base-category/inquiry-total-amounts-base-category", this::categoryRows);
        server.rest(ACCOUNT + "store-category-and-note/store-category-and-note", this::storeCategory);
    }

    /**
     * A loan: sn account, [loan number] -> [number, kind, borrower, installment due, debt, most that
     * can be paid]; without sn (AddUsefulInputFragment's owner lookup) any loan of the bank.
     */
    private String[] loan(Call call) {
        String[] ed = call.extra(1);
        if (!call.field("sn").isEmpty()) {
            call.session.device.customer.ownAccount(call.field("sn"));
        }
        Bank.Loan loan = loan(ed[0]);
        long due = 0;
        for (Bank.Installment i : loan.installments) {
            if (i.paid < i.amount) {
                due = i.amount - i.paid;
                break;
            }
        }
        return new String[]{loan.number, loan.type, loan.borrowerName, String.valueOf(due), String.valueOf(loan.debt),
                String.valueOf(loan.debt)};
    }

    /** Pays toward a loan: sn account, ao, nn one-time code, [loan number, payment ID, hc] -> []. */
    private String[] payInstallment(Call call) {
        String[] ed = call.extra(3);
        Bank.Account account = call.session.device.customer.ownAccount(call.field("sn"));
        Bank.Loan loan = loan(ed[0]);
        long amount = Long.parseLong("0" + call.field("ao"));
        Bank.Code code = bank.useCode(account.number, call.field("nn"), ed[2]);
        if (code.amount != amount || !loan.number.equals(code.destination)) {
            throw new Refusal(1001601, "The one-time code was asked for another payment.");
        }
        if (amount <= 0 || amount > loan.debt) {
            throw new Refusal(1001901, "The amount is more than the debt of the loan.");
        }
        if (amount > account.balance) {
            throw new Refusal(1001608, "The balance of the account is not enough.");
        }
        account.post(-amount, "Loan installment " + loan.number);
        loan.debt -= amount;
        for (Bank.Installment i : loan.installments) {
            long part = Math.min(amount, i.amount - i.paid);
            i.paid += part;
            amount -= part;
        }
        return new String[0];
    }

    /** The credit registry: the customer's loans, or the loans they guarantee -> {"nationalCd", "fName", "lName", "payloads"}. */
    private JsonObject registry(Bank.Session session, boolean guaranteed) {
        Bank.Customer customer = session.device.customer;
        String today = slashed(Bank.persianDate(LocalDate.now()));
        JsonArray payloads = new JsonArray();
        for (Bank.Loan loan : bank.loans) {
            if (guaranteed ? !loan.guarantors.contains(customer.nationalId) : !loan.borrower.equals(customer.nationalId)) {
                continue;
            }
            long due = 0;
            for (Bank.Installment i : loan.installments) {
                if (i.dueDate.compareTo(today) <= 0) due += i.amount - i.paid;
            }
            JsonObject p = new JsonObject();
            p.addProperty("shobeName", loan.branch);
            p.addProperty("date", loan.date);
            p.addProperty("dateSarResid", loan.installments.get(loan.installments.size() - 1).dueDate);
            p.addProperty("amOriginal", String.valueOf(loan.principal));
            p.addProperty("amBedehiKol", String.valueOf(loan.debt));
            p.addProperty("amSarResid", String.valueOf(due));
            p.addProperty("amMoavagh", String.valueOf(due));
            p.addProperty("amDirkard", "0");
            p.addProperty("amMashkuk", "0");
            p.addProperty("amBenefit", "0");
            p.addProperty("amEltezam", String.valueOf(loan.debt));
            p.addProperty("arzCode", "IRR");
            payloads.add(p);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("nationalCd", customer.nationalId);
        reply.addProperty("fName", customer.name.substring(0, customer.name.indexOf(' ')));
        reply.addProperty("lName", customer.name.substring(customer.name.indexOf(' ') + 1));
        reply.add("payloads", payloads);
        return reply;
    }

    /** A facility's billing reports posted in a range: {"loanAccount", "fromDatePosted", "toDatePosted"} -> {"reports"}. */
    private JsonObject billingReport(JsonObject body, Bank.Session session) {
        Bank.Facility facility = facility(session, text(body, "loanAccount"));
        JsonArray reports = new JsonArray();
        for (JsonObject r : facility.reports) {
            String posted = text(r, "datePosted");
            if (posted.compareTo(text(body, "fromDatePosted")) >= 0 && posted.compareTo(text(body, "toDatePosted")) <= 0) {
                reports.add(r);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("loanAcc", facility.loanAccount);
        reply.add("reports", reports);
        return reply;
    }

    /** The details of a report's day: {"loanAccount", "datePostedSelected", "timePostedSelected"} -> details. */
    private JsonObject facilityDetails(JsonObject body, Bank.Session session) {
        Bank.Facility facility = facility(session, text(body, "loanAccount"));
        report(facility, text(body, "datePostedSelected"), text(body, "timePostedSelected"));
        return facility.details;
    }

    /**
     * A page of a facility's installments: {"loanAccount", "datePosted", "timePosted",
     * "continueInstallment" (the last page's reply, absent for the first)} -> {"bills", "hasNext", ...}.
     */
    private JsonObject facilityInstallments(JsonObject body, Bank.Session session) {
        Bank.Facility facility = facility(session, text(body, "loanAccount"));
        JsonObject report = report(facility, text(body, "datePosted"), text(body, "timePosted"));
        JsonElement previous = body.get("continueInstallment");
        int first = previous == null || previous.isJsonNull() ? 0
                : Integer.parseInt(text(previous.getAsJsonObject(), "lastInstallment"));
        JsonArray bills = new JsonArray();
        for (int i = first; i < Math.min(facility.installments.size(), first + INSTALLMENTS_PAGE); i++) {
            bills.add(facility.installments.get(i));
        }
        int last = first + bills.size();
        JsonObject reply = new JsonObject();
        reply.add("bills", bills);
        reply.addProperty("hasNext", last < facility.installments.size());
        reply.addProperty("lastInstallment", String.valueOf(last));
        reply.addProperty("billingDate", text(report, "billingDate"));
        reply.addProperty("billingDueDate", text(report, "billingDueDate"));
        reply.addProperty("customerName", text(facility.details, "customerName"));
        reply.addProperty("customerNumber", facility.holder);
        reply.addProperty("productName", "Credit card facility");
        return reply;
    }

    /** The categories of statement rows: -> [{"id", "description", "isActive", "style"}]. */
    private JsonArray categories(JsonObject body, Bank.Session session) {
        JsonArray reply = new JsonArray();
        for (Bank.Category c : bank.categories) {
            JsonObject category = new JsonObject();
            category.addProperty("id", c.id);
            category.addProperty("description", c.description);
            category.addProperty("isActive", c.isActive);
            JsonObject style = new JsonObject();
            style.addProperty("Color", c.color);
            style.addProperty("IconName", c.icon);
            category.addProperty("style", style.toString());
            reply.add(category);
        }
        return reply;
    }

    /** {"sourceAccount"} -> {"availableBalance", "currentBalance", "payload": the last five rows, newest first}. */
    private JsonObject lastFive(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "sourceAccount"));
        return rows(account, rows(account, "", "99999999", null, null), 0, 5);
    }

    /** {"sourceAccount", "fromDate", "toDate" (yyyy/MM/dd), "pageNumber" (from 1)} -> the page's rows, newest first. */
    private JsonObject statement(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "sourceAccount"));
        String from = digits(text(body, "fromDate"));
        String to = digits(text(body, "toDate"));
        if (from.length() != 8 || to.length() != 8 || from.compareTo(to) > 0) {
            throw new Refusal(1001902, "The date range is not valid.");
        }
        int page = Math.max(1, Integer.parseInt("0" + text(body, "pageNumber")));
        return rows(account, rows(account, from, to, null, null), (page - 1) * PAGE, PAGE);
    }

    /**
     * The totals of a range by category: {"accountNumber", "fromDate", "toDate"} -> {"totalDeposit",
     * "totalEndurance", "items": [{"categoryId", "totalDepositBaseCategory", "totalEnduranceBaseCategory"}]}.
     */
    private JsonObject totals(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "accountNumber"));
        List<Object[]> rows = rows(account, digits(text(body, "fromDate")), digits(text(body, "toDate")), null, null);
        long deposits = 0;
        long withdrawals = 0;
        JsonArray items = new JsonArray();
        for (Bank.Category c : bank.categories) {
            long in = 0;
            long out = 0;
            for (Object[] row : rows) {
                Bank.Entry e = (Bank.Entry) row[0];
                if (e.category == c.id) {
                    if (e.amount > 0) in += e.amount; else out -= e.amount;
                }
            }
            deposits += in;
            withdrawals += out;
            JsonObject item = new JsonObject();
            item.addProperty("categoryId", c.id);
            item.addProperty("totalDepositBaseCategory", in);
            item.addProperty("totalEnduranceBaseCategory", out);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalDeposit", deposits);
        reply.addProperty("totalEndurance", withdrawals);
        reply.add("items", items);
        return reply;
    }

    /**
     * A category's rows of a range: {"accountNumber", "fromDate", "toDate", "categoryId",
     * "isDeposit", "pageNumber", "pageSize"} -> {"payload", "metaData"}, or no body past the last row.
     */
    private JsonElement categoryRows(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "accountNumber"));
        List<Object[]> rows = rows(account, digits(text(body, "fromDate")), digits(text(body, "toDate")),
                Long.parseLong("0" + text(body, "categoryId")), Boolean.parseBoolean(text(body, "isDeposit")));
        int size = Math.max(1, Integer.parseInt("0" + text(body, "pageSize")));
        int page = Math.max(1, Integer.parseInt("0" + text(body, "pageNumber")));
        if ((page - 1) * size >= rows.size()) {
            return JsonNull.INSTANCE;
        }
        JsonObject reply = rows(account, rows, (page - 1) * size, size);
        JsonObject meta = new JsonObject();
        meta.addProperty("currentPage", page);
        meta.addProperty("pageSize", size);
        meta.addProperty("totalCount", rows.size());
        meta.addProperty("hasNext", page * size < rows.size());
        reply.add("metaData", meta);
        return reply;
    }

    /** {"accountNumber", "id", "categoryId", "note"}: the row keeps them -> {"message"}. */
    private JsonObject storeCategory(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "accountNumber"));
        long category = Long.parseLong("0" + text(body, "categoryId"));
        if (bank.categories.stream().noneMatch(c -> c.id == category)) {
            throw new Refusal(1001903, "There is no such category.");
        }
        for (Bank.Entry e : account.entries) {
            if (String.valueOf(e.id).equals(text(body, "id"))) {
                e.category = category;
                e.note = text(body, "note");
                JsonObject reply = new JsonObject();
                reply.addProperty("message", "Saved.");
                return reply;
            }
        }
        throw new Refusal(1001904, "There is no such transaction.");
    }

    /**
     * The account's rows of a range (yyyymmdd; a category and a side where given), newest first,
     * each with the balance after it.
     */
    private static List<Object[]> rows(Bank.Account account, String from, String to, Long category, Boolean deposit) {
        List<Object[]> rows = new ArrayList<>();
        long balance = account.balance;
        for (int i = account.entries.size() - 1; i >= 0; i--) {
            Bank.Entry e = account.entries.get(i);
            if (e.date.compareTo(from) >= 0 && e.date.compareTo(to) <= 0 && (category == null || e.category == category)
                    && (deposit == null || deposit == e.amount > 0)) {
                rows.add(new Object[]{e, balance});
            }
            balance -= e.amount;
        }
        return rows;
    }

    /** The rows from first, at most count of them, as Payload items -> {"availableBalance", "currentBalance", "payload"}. */
    private static JsonObject rows(Bank.Account account, List<Object[]> rows, int first, int count) {
        JsonArray payload = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + count); i++) {
            Bank.Entry e = (Bank.Entry) rows.get(i)[0];
            JsonObject row = new JsonObject();
            row.addProperty("id", e.id);
            row.addProperty("amount", Math.abs(e.amount));
            row.addProperty("isDeposit", e.amount > 0);
            row.addProperty("balance", (Long) rows.get(i)[1]);
            row.addProperty("tranDate", slashed(e.date));
            row.addProperty("tranTime", e.time.substring(0, 2) + ":" + e.time.substring(2) + ":00");
            row.addProperty("description", e.description);
            row.addProperty("journalNum", String.valueOf(e.id));
            row.addProperty("categoryId", e.category);
            row.addProperty("note", e.note);
            row.addProperty("branchCode", "0123");
            row.addProperty("branchName", "Central branch");
            row.addProperty("indicator", e.amount > 0 ? "Deposit" : "Withdrawal");
            row.addProperty("communicationChannel", "Mobile bank");
            row.addProperty("operationType", e.description);
            payload.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("availableBalance", account.balance);
        reply.addProperty("currentBalance", account.balance);
        reply.add("payload", payload);
        return reply;
    }

    private Bank.Loan loan(String number) {
        for (Bank.Loan l : bank.loans) {
            if (l.number.equals(number)) return l;
        }
        throw new Refusal(1001905, "No loan has this number.");
    }

    private Bank.Facility facility(Bank.Session session, String loanAccount) {
        for (Bank.Facility f : bank.facilities) {
            if (f.loanAccount.equals(loanAccount) && f.holder.equals(session.device.customer.nationalId)) return f;
        }
        throw new Refusal(1001906, "You have no facility with this loan account.");
    }

    private static JsonObject report(Bank.Facility facility, String date, String time) {
        for (JsonObject r : facility.reports) {
            if (text(r, "datePosted").equals(date) && text(r, "timePosted").equals(time)) return r;
        }
        throw new Refusal(1001907, "There is no report of this day.");
    }

    private static String slashed(String yyyymmdd) {
        return yyyymmdd.substring(0, 4) + "/" + yyyymmdd.substring(4, 6) + "/" + yyyymmdd.substring(6);
    }

    private static String digits(String date) {
        return date.replace("/", "");
    }
}
