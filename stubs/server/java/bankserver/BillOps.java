// Part of the stand-in for the bank's server (the real one can't be had): bills and mobile charge,
// as PaySelnoRelFragment, PayBillSubmitFragment (both), MobileSelnoRelFragment,
// MobileBillConfirmFragment, SelnoRelFragment, BillConfirmFragment, PurchaseChargeFragment,
// ChargePaymentFragment and PurchasedChargesInquiryFragment send them and read their replies. A
// bill is paid once, from an account or a card, whose balance falls; a PIN charge bought by card
// is kept for the card's list of purchased charges.
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BillOps {

    private static final String COMPANIES = "api/bankingservices/ServiceCompanies/";

    private final Bank bank;
    /** The bills asked about by 5325, by the token the payment hands back. */
    private final Map<String, Bank.Bill> inquiries = new HashMap<>();

    BillOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5325, Access.SESSION, this::billInfo);
        server.on(5551, Access.SESSION, this::payByAccount);
        server.on(5651, Access.SESSION, this::payByCard);
        server.on(5557, Access.SESSION, this::mobileBills);
        server.on(5562, Access.SESSION, this::electricityBill);
        server.on(5565, Access.SESSION, this::landlineBills);
        server.on(5563, Access.SESSION, this::paidBills);
        server.on(5564, Access.SESSION, this::billImage);
        server.rest(COMPANIES + "inquiry-last-gas-bill/inquiry-last-gas-bill", this::gasBill);
        server.rest(COMPANIES + "bill-pay-account/bill-pay-account", this::payGasByAccount);
        server.rest(COMPANIES + "bill-pay-card/bill-pay-card", this::payGasByCard);
        server.on(5310, Access.SESSION, this::chargeProducts);
        server.on(5555, Access.SESSION, this::chargeByAccount);
        server.on(5556, Access.SESSION, this::chargeByAccount);
        server.on(5655, Access.SESSION, this::chargeByCard);
        server.on(5656, Access.SESSION, this::chargeByCard);
        server.on(5710, Access.SESSION, this::purchasedCharges);
    }

    /**
     * A bill before it is paid: [bill ID, payment ID, pay mode] -> [amount, kind, label, token,
     * token (by card)]. The bill ID's check digit is the one AddUsefulInputFragment computes.
     */
    private String[] billInfo(Call call) {
        String[] ed = call.extra(3);
        if (!checkDigitValid(ed[0])) {
            throw new Refusal(1001701, "The bill ID is not valid.");
        }
        Bank.Bill bill = bill(ed[0], ed[1]);
        unpaid(bill);
        String token = Bank.hex(6);
        inquiries.put(token, bill);
        return new String[]{String.valueOf(bill.amount), bill.kind, bill.label, token, token};
    }

    /** sn account, nn one-time code, ao, [bill ID, payment ID, token, "", hc] -> []. */
    private String[] payByAccount(Call call) {
        String[] ed = call.extra(5);
        Bank.Account account = call.session.device.customer.ownAccount(call.field("sn"));
        // the screen asks one code for the bills it pays together
        if (bank.code(account.number, call.field("nn"), ed[4]) == null) {
            throw new Refusal(1001601, "The one-time code is wrong or has expired.");
        }
        pay(asked(ed[2], ed[0], ed[1], call.field("ao")), account, "Account");
        return new String[0];
    }

    /** sn card, nn second password, ao, [bill ID, payment ID, token, "", cvv2, yymm, token] -> []. */
    private String[] payByCard(Call call) {
        String[] ed = call.extra(7);
        Bank.Customer customer = call.session.device.customer;
        Bank.Card card = customer.ownCard(call.field("sn"));
        // the dynamic password serves the bills the screen pays together, as long as it lives
        bank.usableCard(card, bank.code(card.number, call.field("nn"), null) != null ? card.pin2 : call.field("nn"),
                ed[4], ed[5]);
        pay(asked(ed[2], ed[0], ed[1], call.field("ao")), customer.account(card.account), "Card");
        return new String[0];
    }

    /** The unpaid mobile bills of a number for a term: [mobile, M or E] -> ["bill ID,payment ID,amount"...]. */
    private String[] mobileBills(Call call) {
        String[] ed = call.extra(2);
        List<String> records = new ArrayList<>();
        for (Bank.Bill b : bank.bills) {
            if (b.kind.equals("MC") && b.number.equals(ed[0]) && b.term.equals(ed[1]) && !b.paid()) {
                records.add(b.billId + "," + b.paymentId + "," + b.amount);
            }
        }
        if (records.isEmpty()) {
            throw new Refusal(1001703, "There is no unpaid bill for this number and term.");
        }
        return records.toArray(new String[0]);
    }

    /** [bill ID, "0"] -> [the bill as ElectricityBillDto's JSON, "" (the image comes from 5564)]. */
    private String[] electricityBill(Call call) {
        Bank.Bill bill = bill(call.extra(2)[0]);
        if (!bill.kind.equals("EL")) {
            throw new Refusal(1001704, "This is not an electricity bill.");
        }
        JsonObject dto = dto(bill);
        dto.addProperty("customer_family", bill.customer.substring(bill.customer.indexOf(' ') + 1));
        dto.addProperty("serial_number", bill.serial);
        dto.addProperty("total_bill_debt", String.valueOf(bill.paid() ? 0 : bill.amount));
        dto.addProperty("payment_dead_line_persian", bill.deadline);
        return new String[]{dto.toString(), ""};
    }

    /** [landline] -> [JSON array of PhoneBillDto: the mid-term and the end-term bill]. */
    private String[] landlineBills(Call call) {
        String phone = call.extra(1)[0];
        JsonArray terms = new JsonArray();
        for (String term : new String[]{"M", "E"}) {
            for (Bank.Bill b : bank.bills) {
                if (b.kind.equals("TC") && b.number.equals(phone) && b.term.equals(term)) {
                    JsonObject dto = dto(b);
                    dto.addProperty("amount", String.valueOf(b.paid() ? 0 : b.amount));
                    dto.addProperty("cycle_id", 1);
                    dto.addProperty("bill_type", term.equals("M") ? 1 : 2);
                    terms.add(dto);
                }
            }
        }
        if (terms.size() < 2) {
            throw new Refusal(1001703, "There is no bill for this number.");
        }
        return new String[]{terms.toString()};
    }

    /** The payments of a bill: [bill ID, "0", "", ""] -> [JSON array of PaidBillDto]. */
    private String[] paidBills(Call call) {
        JsonArray rows = new JsonArray();
        for (Bank.Payment p : bill(call.extra(4)[0]).payments) {
            JsonObject row = new JsonObject();
            row.addProperty("payment_amt", String.valueOf(p.amount));
            row.addProperty("payment_date", p.date.substring(0, 4) + "/" + p.date.substring(4, 6) + "/" + p.date.substring(6));
            row.addProperty("ref_code", p.reference);
            row.addProperty("bank_code", "016");
            row.addProperty("chanel_type", p.channel);
            rows.add(row);
        }
        return new String[]{rows.toString()};
    }

    /** The address of the bill's image: [bill ID, ""] -> [address], served by the stand-in. */
    private String[] billImage(Call call) {
        return new String[]{bank.address + "/bill-image/" + bill(call.extra(2)[0]).billId};
    }

    /** The bill as text, for its image address. */
    String billText(String billId) {
        Bank.Bill b = bill(billId);
        return b.label + "\nCustomer: " + b.customer + "\nBill ID: " + b.billId + "\nPayment ID: " + b.paymentId
                + "\nAmount: " + b.amount + " Rial\nPay by: " + b.deadline + (b.paid() ? "\nPaid" : "");
    }

    /** {"billIdentity" (the subscription number)} -> the last unpaid gas bill's details. */
    private JsonObject gasBill(JsonObject body, Bank.Session session) {
        for (Bank.Bill b : bank.bills) {
            if (b.kind.equals("GA") && b.number.equals(text(body, "billIdentity")) && !b.paid()) {
                JsonObject reply = new JsonObject();
                reply.addProperty("name", b.customer);
                reply.addProperty("cityName", "Tehran");
                reply.addProperty("serialNo", b.serial);
                reply.addProperty("kind", "Residential");
                reply.addProperty("standardConsumption", "120");
                reply.addProperty("notPayedBills", "1");
                reply.addProperty("bankBillId", b.billId);
                reply.addProperty("bankPayId", b.paymentId);
                reply.addProperty("gasPriceValue", String.valueOf(b.amount * 9 / 10));
                reply.addProperty("abonnmanValue", "0");
                reply.addProperty("tax", String.valueOf(b.amount - b.amount * 9 / 10));
                reply.addProperty("notMovingAmount", "0");
                reply.addProperty("payAmount", String.valueOf(b.amount));
                // yymmdd, as GasBillFragment shows them
                reply.addProperty("prevDate", "050801");
                reply.addProperty("currDate", "050901");
                reply.addProperty("payTimeoutDate", b.deadline.replace("/", "").substring(2));
                return reply;
            }
        }
        throw new Refusal(1001705, "There is no unpaid gas bill for this subscription.");
    }

    /** {"sourceAccount", "inputAmount", "billNum", "paymentNum", "hashKey", "code"} -> {"message", "traceNumber"}. */
    private JsonObject payGasByAccount(JsonObject body, Bank.Session session) {
        Bank.Account account = session.device.customer.ownAccount(text(body, "sourceAccount"));
        bank.useCode(account.number, text(body, "code"), text(body, "hashKey"));
        return gasPaid(pay(gas(body, text(body, "inputAmount")), account, "Account"));
    }

    /** {"cardNo", "password", "amount", "billNum", "paymentNum"} -> {"message", "traceNumber"}. */
    private JsonObject payGasByCard(JsonObject body, Bank.Session session) {
        Bank.Customer customer = session.device.customer;
        Bank.Card card = bank.usableCard(customer.ownCard(text(body, "cardNo")), text(body, "password"), "", "");
        return gasPaid(pay(gas(body, text(body, "amount")), customer.account(card.account), "Card"));
    }

    private Bank.Bill gas(JsonObject body, String amount) {
        Bank.Bill bill = bill(text(body, "billNum"), text(body, "paymentNum"));
        if (!String.valueOf(bill.amount).equals(amount)) {
            throw new Refusal(1001702, "The amount is not this bill's.");
        }
        return bill;
    }

    private JsonObject gasPaid(Bank.Payment payment) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "The bill was paid.");
        reply.addProperty("traceNumber", payment.reference);
        return reply;
    }

    /**
     * The charge products of an operator: [mobile number (top-up) or operator code (PIN)] ->
     * ["flags and price;..." (flags: PIN, top-up, amazing), operator code].
     */
    private String[] chargeProducts(Call call) {
        String operator = operator(call.extra(1)[0]);
        return new String[]{bank.chargeProducts.get(operator), operator};
    }

    /** sn account, nn the account's password (the app password), ao, [mobile or operator, type, ""] -> [serial,pin] or []. */
    private String[] chargeByAccount(Call call) {
        String[] ed = call.extra(3);
        Bank.Customer customer = call.session.device.customer;
        Bank.Account account = customer.ownAccount(call.field("sn"));
        if (!call.field("nn").equals(customer.appPassword)) {
            throw new Refusal(1001706, "The account password is wrong.");
        }
        return charge(call, account, null, ed[0]);
    }

    /** sn card, nn second password, ao, [mobile or operator, "1", "", cvv2, yymm(, mobile, "1", operator)] -> [serial,pin] or []. */
    private String[] chargeByCard(Call call) {
        String[] ed = call.extra(call.op == 5656 ? 8 : 5);
        Bank.Customer customer = call.session.device.customer;
        Bank.Card card = bank.usableCard(customer.ownCard(call.field("sn")), call.field("nn"), ed[3], ed[4]);
        return charge(call, customer.account(card.account), card, ed[0]);
    }

    /** A PIN charge (5555, 5655) returns its serial and PIN; a top-up (5556, 5656) charges the number. */
    private String[] charge(Call call, Bank.Account account, Bank.Card card, String mobile) {
        String operator = operator(mobile);
        long amount = Long.parseLong("0" + call.field("ao"));
        boolean pin = call.op == 5555 || call.op == 5655;
        if (amount <= 0 || (pin && !bank.chargeProducts.get(operator).matches("(.*;)?T..0*" + amount + "(;.*)?"))) {
            throw new Refusal(1001707, "There is no charge of this amount.");
        }
        if (amount > account.balance) {
            throw new Refusal(1001608, "The balance of the account is not enough.");
        }
        account.post(-amount, (pin ? "Charge PIN " : "Top-up ") + mobile);
        if (!pin) {
            return new String[0];
        }
        Bank.Charge charge = new Bank.Charge();
        charge.operator = operator;
        charge.serial = Bank.digits(10);
        charge.pin = Bank.digits(16);
        charge.amount = amount;
        charge.trace = Bank.digits(8);
        charge.date = Bank.persianDate(LocalDate.now());
        if (card != null) {
            charge.card = card.number;
            bank.charges.add(charge);
        }
        return new String[]{charge.serial + "," + charge.pin};
    }

    /**
     * The PIN charges bought with a card: sn card, nn second password, [operator, cvv2, yymm] ->
     * ["serial;pin;amount;trace;yyyymmdd;description|..."], "" when there is none.
     */
    private String[] purchasedCharges(Call call) {
        String[] ed = call.extra(3);
        Bank.Card card = bank.usableCard(call.session.device.customer.ownCard(call.field("sn")), call.field("nn"),
                ed[1], ed[2]);
        StringBuilder rows = new StringBuilder();
        for (Bank.Charge c : bank.charges) {
            if (c.card.equals(card.number) && c.operator.equals(ed[0])) {
                rows.append(rows.length() > 0 ? "|" : "").append(c.serial).append(';').append(c.pin).append(';')
                        .append(c.amount).append(';').append(c.trace).append(';').append(c.date).append(";Charge PIN");
            }
        }
        return new String[]{rows.toString()};
    }

    /** The operator code of a mobile number (as PurchaseChargeFragment tells them apart) or the code itself. */
    private static String operator(String mobileOrOperator) {
        if (mobileOrOperator.matches("[124]")) return mobileOrOperator;
        if (mobileOrOperator.matches("09(1\\d|90|91|92|94)\\d{7}")) return "1";
        if (mobileOrOperator.matches("09(3|0)\\d{8}")) return "2";
        if (mobileOrOperator.matches("092\\d{8}")) return "4";
        throw new Refusal(1001708, "This number belongs to no operator.");
    }

    private Bank.Payment pay(Bank.Bill bill, Bank.Account account, String channel) {
        unpaid(bill);
        if (bill.amount > account.balance) {
            throw new Refusal(1001608, "The balance of the account is not enough.");
        }
        account.post(-bill.amount, bill.label + " " + bill.billId);
        Bank.Payment payment = new Bank.Payment();
        payment.paymentId = bill.paymentId;
        payment.amount = bill.amount;
        payment.date = Bank.persianDate(LocalDate.now());
        payment.reference = Bank.digits(12);
        payment.channel = channel;
        bill.payments.add(payment);
        return payment;
    }

    /** The bill the token names, when the IDs and the amount are the ones 5325 gave. */
    private Bank.Bill asked(String token, String billId, String paymentId, String amount) {
        Bank.Bill bill = inquiries.get(token);
        if (bill == null || !bill.billId.equals(billId) || !bill.paymentId.equals(paymentId)
                || !String.valueOf(bill.amount).equals(amount)) {
            throw new Refusal(1001709, "Ask about the bill again.");
        }
        return bill;
    }

    private Bank.Bill bill(String billId) {
        for (Bank.Bill b : bank.bills) {
            if (b.billId.equals(billId)) return b;
        }
        throw new Refusal(1001710, "No bill has this ID.");
    }

    /** The bill of the period that the payment ID names (a term of a mobile or landline bill). */
    private Bank.Bill bill(String billId, String paymentId) {
        bill(billId);
        for (Bank.Bill b : bank.bills) {
            if (b.billId.equals(billId) && b.paymentId.equals(paymentId)) return b;
        }
        throw new Refusal(1001702, "The payment ID is not this bill's.");
    }

    private static void unpaid(Bank.Bill bill) {
        if (bill.paid()) {
            throw new Refusal(1001711, "This bill has been paid.");
        }
    }

    private static JsonObject dto(Bank.Bill b) {
        JsonObject dto = new JsonObject();
        dto.addProperty("bill_identifier", b.billId);
        dto.addProperty("payment_identifier", b.paymentId);
        dto.addProperty("customer_name", b.customer);
        dto.addProperty("company_name", b.label.replace(" bill", " company"));
        return dto;
    }

    /** The check digit rule of AddUsefulInputFragment.validateBillId: weights 2 to 7 from the right, mod 11. */
    static boolean checkDigitValid(String billId) {
        if (!billId.matches("\\d{6,13}")) return false;
        int sum = 0;
        for (int i = billId.length() - 2, weight = 2; i >= 0; i--, weight = weight == 7 ? 2 : weight + 1) {
            sum += (billId.charAt(i) - '0') * weight;
        }
        int rest = sum % 11;
        return billId.charAt(billId.length() - 1) - '0' == (rest <= 1 ? 0 : 11 - rest);
    }
}
