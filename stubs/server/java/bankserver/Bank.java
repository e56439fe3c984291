// Part of the stand-in for the bank's server (the real one can't be had): the bank's state.
// Customers, their accounts (with their statements) and cards come from stubs/server/seed.json;
// registered devices, app passwords, sessions, verification codes, one-time codes and OTP keys
// are made by the operations.
package bankserver;

import bankserver.BankServer.Refusal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Bank {

    static final class Customer {
        String username;
        String password;
        String mobile;
        String nationalId;
        String name;
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        /** Set by 5123 / 5124; null until then. */
        String appPassword;
        /** The offline one-time password's key (RenreFenOps), once configured. */
        String offlineOtpKey;
        /** The tokens issued to the customer for the token app (TokenOps). */
        List<Token> tokens = new ArrayList<>();

        /** The app's user name for the mobile bank: "U" and the last 10 digits of the mobile number. */
        String appUsername() {
            return "U" + mobile.substring(mobile.length() - 10);
        }

        Account account(String number) {
            for (Account a : accounts) {
                if (a.number.equals(number)) return a;
            }
            return null;
        }

        /** One of the customer's cards, also one removed from the mobile bank, or null. */
        Account ibanAccount(String iban) {
            for (Account a : accounts) {
                if (a.iban.equals(iban)) return a;
            }
            return null;
        }

        Card card(String number) {
            for (Card c : cards) {
                if (c.number.equals(number)) return c;
            }
            return null;
        }

        /** The account as the mobile bank serves it: the customer's and not removed from the app. */
        Account ownAccount(String number) {
            Account a = account(number);
            if (a == null || a.hidden) {
                throw new Refusal(1001501, "This account is not one of yours in the mobile bank.");
            }
            return a;
        }

        Card ownCard(String number) {
            Card c = card(number);
            if (c == null || c.hidden) {
                throw new Refusal(1001502, "This card is not one of yours in the mobile bank.");
            }
            return c;
        }
    }

    static final class Account {
        String number;
        String title;
        long balance;
        String iban;
        /** Removed from the mobile bank by the customer (it stays the customer's). */
        boolean hidden;
        /** The statement, oldest first. */
        List<Entry> entries = new ArrayList<>();

        /** Books an amount (negative: a debit) on the statement, dated now. */
        void post(long amount, String description) {
            Entry e = new Entry();
            e.id = ++lastEntryId;
            e.amount = amount;
            e.date = persianDate(LocalDate.now());
            e.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmm"));
            e.description = description;
            entries.add(e);
            balance += amount;
        }
    }

    /**
     * One row of a statement: a signed amount, the Persian date yyyymmdd, the time HHmm; its
     * number, and the category (0: none) and note the customer gave it.
     */
    static final class Entry {
        long id;
        long amount;
        String date;
        String time;
        String description;
        long category;
        String note = "";
    }

    static final class Card {
        String number;
        String title;
        String account;
        String pin2;
        String cvv2;
        /** Year and month, yymm. */
        String expiry;
        boolean hidden;
        boolean blocked;
        /** The dynamic password service: off, or its channel (S, A, U) and PIN (1, 2). */
        boolean sotp;
        String sotpChannel = "S";
        String sotpPin = "2";
    }

    /**
     * A one-time code sent by SMS for operations from one account or card, with the amount and
     * the destination it was asked for, where the request names them.
     */
    static final class Code {
        final String value = digits(6);
        final String hc = hex(8);
        final long expires = System.currentTimeMillis() + CODE_LIFE * 1000L;
        long amount;
        String destination;
    }

    /** An account of another bank that the stand-in knows: its IBAN or card, holder, bank. */
    static final class Outside {
        String iban;
        String card;
        String name;
        String bank;
        String nationalId;
    }

    /** A token for the token app: its channel, serial, activation code (20 hex digits) and the phone it is active on. */
    static final class Token {
        int channelId;
        String serial;
        String activationCode;
        String phoneId;
    }

    /** A reason for a transfer or a cheque, as the reason lists give it. */
    static final class Reason {
        String reasonCode;
        String description;
    }

    /**
     * A bill: its IDs, amount, kind (the two letters the app picks the icon by: WA, MN, MC, EL, TC,
     * GA...) and label; the mobile or landline number and term (M, E) it is for, the subscriber
     * of a gas or electricity bill; and its payments.
     */
    static final class Bill {
        String billId;
        String paymentId;
        long amount;
        String kind;
        String label;
        String number;
        String term;
        String customer;
        String serial;
        String deadline;
        List<Payment> payments = new ArrayList<>();

        /** Paid when a payment has its (current period's) payment ID. */
        boolean paid() {
            return payments.stream().anyMatch(p -> p.paymentId.equals(paymentId));
        }
    }

    static final class Payment {
        String paymentId;
        long amount;
        String date;
        String reference;
        String channel;
    }

    /** A PIN charge bought by card, which 5710 lists for the card. */
    static final class Charge {
        String card;
        String operator;
        String serial;
        String pin;
        long amount;
        String trace;
        String date;
    }

    /**
     * A Sayad cheque: its IDs, amount, dates (Persian yyyy/MM/dd), issuer (national ID, name and
     * account), holders and state (1 registered, 2 confirmed, 3 rejected, 4 transferred, 5 given
     * back), with the history of what was done with it.
     */
    static final class Cheque {
        String sayadId;
        String seriesNo;
        String serialNo;
        long amount;
        String issueDate;
        String dueDate;
        String description;
        String reason;
        String branchCode;
        String issuer;
        String issuerName;
        String account;
        List<Person> holders = new ArrayList<>();
        int status = 1;
        List<ChequeEvent> history = new ArrayList<>();
    }

    /** A cheque's holder or receiver, as Holder and Receiver name them (idType 1 to 4). */
    static final class Person {
        String idCode;
        int idType = 1;
        String name;
    }

    /** What was done to a cheque, when and by whom (national ID). */
    static final class ChequeEvent {
        String by;
        String date;
        String time;
        String type;
        String message;
    }

    /** A cheque of a customer's cheque book that is not issued yet. */
    static final class ChequeLeaf {
        String sayadId;
        String account;
        String seriesNo;
        String serialNo;
        String branchNo;
    }

    /** A bounced cheque of an account, with ItemModel's fields. */
    static final class Bounced {
        String account;
        String serial;
        int idCheque;
        String iban;
        int bankCode;
        List<String> bouncedReason;
        String branchBounced;
        String branchOrigin;
        long amount;
        String deadlineDate;
        String bouncedDate;
        long bouncedAmount;
        String bouncedBranchName;
        String originBranchName;
    }

    /**
     * A loan: its number, kind, borrower (national ID and name), guarantors, branch, the amount lent
     * and the day (Persian yyyy/MM/dd), the debt left and the installments.
     */
    static final class Loan {
        String number;
        String type;
        String borrower;
        String borrowerName;
        List<String> guarantors = new ArrayList<>();
        String branch;
        long principal;
        String date;
        long debt;
        List<Installment> installments = new ArrayList<>();
    }

    static final class Installment {
        String dueDate;
        long amount;
        long paid;
    }

    /**
     * A credit facility of a card: its loan account, holder (national ID), and the bank's records
     * of it as the facility screens read them: billing reports, the details of each report's day,
     * and the installments.
     */
    static final class Facility {
        String loanAccount;
        String holder;
        List<JsonObject> reports = new ArrayList<>();
        JsonObject details;
        List<JsonObject> installments = new ArrayList<>();
    }

    /** A category of statement rows, with the colour and icon its style names. */
    static final class Category {
        long id;
        String description;
        boolean isActive = true;
        String color;
        String icon;
    }

    /** A transfer to an IBAN (Paya, Satna, Pol), kept for its tracking and history. */
    static final class Outgoing {
        String kind;
        String tracking;
        String source;
        String iban;
        String name;
        long amount;
        String date;
        String time;
        String description;
    }

    /** Seconds a one-time code stays valid. */
    static final int CODE_LIFE = 120;

    /** A phone activated by 5111 for one customer. */
    static final class Device {
        final String id;
        final Customer customer;
        final long registeredAt = System.currentTimeMillis();
        final String token1 = hex(16);
        final String token2 = hex(16);
        /** Stays the same for the device: the app keeps data encrypted under it across logins. */
        final byte[] sessionKey = bytes(32);
        boolean verified;
        String verifyId, verifyToken, code;
        long codeSentAt;
        int wrongCodes;
        String otpId, otpKey;

        Device(String id, Customer customer) {
            this.id = id;
            this.customer = customer;
        }
    }

    static final class Session {
        final String id = hex(16);
        final Device device;
        /** false for the session 5111 opens: it only serves the SMS verification (5112/5113). */
        final boolean verified;

        Session(Device device, boolean verified) {
            this.device = device;
            this.verified = verified;
        }
    }

    private static final class Seed {
        int bankId;
        JsonObject initialData;
        List<Customer> customers;
        List<Outside> outside;
        List<Reason> reasons;
        List<Bill> bills;
        Map<String, String> chargeProducts;
        List<Cheque> cheques;
        List<ChequeLeaf> chequeLeaves;
        List<Bounced> bounced;
        List<Loan> loans;
        List<Facility> facilities;
        List<Category> categories;
        JsonArray branches;
        JsonArray faqs;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The last statement row number given. */
    private static long lastEntryId;

    private final Path seedFile;
    int bankId;
    /** The limits sent at login: {"bal_lim":..,"stm_lim":..}. */
    String initialData;
    final List<Customer> customers = new ArrayList<>();
    /** The branches as BranchInfo reads them, and the FAQ entries as the app's Faq reads them. */
    JsonArray branches;
    JsonArray faqs;
    final List<Outside> outside = new ArrayList<>();
    final List<Reason> reasons = new ArrayList<>();
    /** Transfers to IBANs, in the order they were made. */
    final List<Outgoing> outgoing = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    /** The charge products of each operator (1 MCI, 2 Irancell, 4 Rightel), as 5310 lists them. */
    final Map<String, String> chargeProducts = new HashMap<>();
    final List<Charge> charges = new ArrayList<>();
    final List<Cheque> cheques = new ArrayList<>();
    final List<ChequeLeaf> chequeLeaves = new ArrayList<>();
    final List<Bounced> bounced = new ArrayList<>();
    final List<Loan> loans = new ArrayList<>();
    final List<Facility> facilities = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    /** The address the stand-in is reached at, for links it hands out. */
    String address;
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** One-time authorizations for the extra services (6810), to the customer's user name. */
    final Map<String, String> authorizations = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** The one-time code last sent for each account or card number. */
    private final Map<String, Code> codes = new HashMap<>();

    Bank(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
    }

    /** Everything back to the seed: no device, session, app password or OTP key is left. */
    synchronized void reset() throws IOException {
        Seed seed = new Gson().fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        bankId = seed.bankId;
        initialData = seed.initialData.toString();
        customers.clear();
        customers.addAll(seed.customers);
        for (Customer c : customers) {
            for (Account a : c.accounts) {
                for (Entry e : a.entries) e.id = ++lastEntryId;
            }
        }
        outside.clear();
        outside.addAll(seed.outside);
        reasons.clear();
        reasons.addAll(seed.reasons);
        outgoing.clear();
        bills.clear();
        bills.addAll(seed.bills);
        chargeProducts.clear();
        chargeProducts.putAll(seed.chargeProducts);
        charges.clear();
        cheques.clear();
        cheques.addAll(seed.cheques);
        chequeLeaves.clear();
        chequeLeaves.addAll(seed.chequeLeaves);
        bounced.clear();
        bounced.addAll(seed.bounced);
        loans.clear();
        loans.addAll(seed.loans);
        facilities.clear();
        facilities.addAll(seed.facilities);
        categories.clear();
        categories.addAll(seed.categories);
        branches = seed.branches;
        faqs = seed.faqs;
        devices.clear();
        sessions.clear();
        authorizations.clear();
        lastSms.clear();
        codes.clear();
    }

    /** [{"md5"}] of the branch list: the app fetches the branches again when it changes. */
    String branchesInfo() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(branches.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject info = new JsonObject();
            info.addProperty("md5", HexFormat.of().formatHex(md5));
            JsonArray reply = new JsonArray();
            reply.add(info);
            return reply.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The FAQ as the documents the app's sync pulls: [{"docType": "faq", "payload"}]. */
    String faqDocuments() {
        JsonArray documents = new JsonArray();
        for (JsonElement faq : faqs) {
            JsonObject document = new JsonObject();
            document.addProperty("docType", "faq");
            document.add("payload", faq);
            documents.add(document);
        }
        return documents.toString();
    }

    Customer customer(String username) {
        for (Customer c : customers) {
            if (c.username.equals(username)) return c;
        }
        return null;
    }

    /** Registers the device for the customer, in place of any earlier registration of it. */
    Device register(String deviceId, Customer customer) {
        remove(devices.get(deviceId));
        Device device = new Device(deviceId, customer);
        devices.put(deviceId, device);
        return device;
    }

    /** Drops the device and ends its sessions. */
    void remove(Device device) {
        if (device == null) return;
        devices.remove(device.id);
        endSessions(device);
    }

    List<Device> devicesOf(Customer customer) {
        List<Device> result = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.customer == customer) result.add(d);
        }
        return result;
    }

    /** Opens a session on the device; its earlier sessions end. */
    Session openSession(Device device, boolean verified) {
        endSessions(device);
        Session session = new Session(device, verified);
        sessions.put(session.id, session);
        return session;
    }

    void endSessions(Device device) {
        sessions.values().removeIf(s -> s.device == device);
    }

    void sendSms(String mobile, String text) {
        lastSms.put(mobile, text);
        lastSms.put("", text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    synchronized String lastSmsTo(String mobile) {
        return lastSms.get(mobile);
    }

    /** Sends a new one-time code for operations from this account or card; an earlier one ends. */
    Code sendCode(Customer customer, String source) {
        Code code = new Code();
        codes.put(source, code);
        sendSms(customer.mobile, "One-time code: " + code.value);
        return code;
    }

    /**
     * The live code sent for the source, if the value is it (and hc, where given, its hc); a code
     * serves one operation. Refuses otherwise.
     */
    Code useCode(String source, String value, String hc) {
        Code code = code(source, value, hc);
        if (code == null) {
            throw new Refusal(1001601, "The one-time code is wrong or has expired.");
        }
        codes.remove(source);
        return code;
    }

    /** Whether the value is the live code sent for the source, which it then uses up. */
    boolean isCode(String source, String value) {
        return code(source, value, null) != null && codes.remove(source) != null;
    }

    /** The live code sent for the source if the value (and hc, where given) is it, else null; it stays live. */
    Code code(String source, String value, String hc) {
        Code code = codes.get(source);
        return code == null || code.expires < System.currentTimeMillis() || !code.value.equals(value)
                || (hc != null && !hc.isEmpty() && !hc.equals(code.hc)) ? null : code;
    }

    /** The card if it is not blocked, its second password and, where given, CVV2 and expiry right. */
    Card usableCard(Card card, String password, String cvv2, String expiry) {
        if (card.blocked) {
            throw new Refusal(1001503, "This card is blocked.");
        }
        // CVV2 and expiry come only where the app asks for them (Shetab7)
        if ((!cvv2.isEmpty() && !cvv2.equals(card.cvv2)) || (!expiry.isEmpty() && !expiry.equals(card.expiry))) {
            throw new Refusal(1001505, "The CVV2 or the expiry date is wrong.");
        }
        secondPassword(card, password);
        return card;
    }

    /**
     * The card's second password, the dynamic one last sent for it, or the one its holder's
     * offline one-time password gives now.
     */
    void secondPassword(Card card, String password) {
        Customer holder = holder(card.number);
        if (!password.equals(card.pin2) && !isCode(card.number, password) && (holder == null
                || holder.offlineOtpKey == null || !SignInOps.otpValid(holder.offlineOtpKey, password))) {
            throw new Refusal(1001508, "The second password of the card is wrong.");
        }
    }

    /** The customer who holds the account, card or IBAN, or null. */
    Customer holder(String number) {
        for (Customer c : customers) {
            if (c.card(number) != null || c.account(number) != null || c.ibanAccount(number) != null) return c;
        }
        return null;
    }

    /** The account of the bank with this number or IBAN, or the account of the card; or null. */
    Account account(String number) {
        Customer c = holder(number);
        if (c == null) return null;
        Card card = c.card(number);
        Account a = c.account(card != null ? card.account : number);
        return a != null ? a : c.ibanAccount(number);
    }

    /** The other bank's account with this IBAN or card, or null. */
    Outside outside(String number) {
        for (Outside o : outside) {
            if (number.equals(o.iban) || number.equals(o.card)) return o;
        }
        return null;
    }

    /** The Persian (solar hijri) date of a day, as yyyymmdd. */
    static String persianDate(LocalDate day) {
        // days counted in 33-year cycles of 12053 days, then 4-year ones of 1461
        long days = day.toEpochDay() + 1075195;
        long year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long month = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long dayOfMonth = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, dayOfMonth);
    }

    static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes(n)) sb.append(String.format(Locale.ROOT, "%02x", b));
        return sb.toString();
    }

    /** n random decimal digits, the first not 0. */
    static String digits(int n) {
        StringBuilder sb = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (sb.length() < n) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
