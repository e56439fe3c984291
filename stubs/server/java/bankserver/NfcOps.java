// Part of the stand-in for the bank's server (the real one can't be had): registering a card for
// NFC payment, as ApiServiceImpl sends it. nfc/init takes the card and its second password (the
// Card-No and Pin2 headers), answers an Authorization header and texts a code to the card holder's
// mobile; nfc/verify-mobile takes that Authorization, the code (OTP) and the mobile number
// (Mobile-No) and answers the ManaToken that the phone then serves to readers. Every reply carries
// the server messages that BaseFragment.onHeaderHandler reads: "adv" (a notice) and "Status-List"
// (a JSON array of {"msg", "msg-level"}: 2 an error, 3 a fatal one), their texts in Base64 when the
// app's language (the accept-language header) is Persian. A refusal is a 400.
package bankserver;

import bankserver.BankServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class NfcOps {

    /** The texts the stand-in sends, in English and Persian. */
    private static final String[] SENT = {"A code was sent to the card holder's mobile.",
            "کدی به تلفن همراه دارنده کارت فرستاده شد."};
    private static final String[] READY = {"The card is ready for NFC payment.", "کارت برای پرداخت NFC آماده است."};
    private static final String[] WRONG_CARD = {"The card number or its second password is wrong.",
            "شماره کارت یا رمز دوم آن نادرست است."};
    private static final String[] BLOCKED = {"This card is blocked.", "این کارت مسدود است."};
    private static final String[] WRONG_CODE = {"The code is wrong or has expired.", "کد نادرست است یا منقضی شده است."};
    private static final String[] WRONG_MOBILE = {"The mobile number is not the card holder's.",
            "این شماره همراه از آنِ دارنده کارت نیست."};
    private static final String[] AGAIN = {"Register the card again.", "کارت را دوباره ثبت کنید."};

    private static final int ERROR = 2, FATAL = 3;

    /** A refusal with its message level. */
    private static final class NfcRefusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String[] text;
        final int level;

        NfcRefusal(String[] text, int level) {
            super(text[0]);
            this.text = text;
            this.level = level;
        }
    }

    private final Bank bank;
    /** The cards whose registration waits for its code, by the authorization nfc/init gave. */
    private final Map<String, String> pending = new HashMap<>();

    NfcOps(Bank bank) {
        this.bank = bank;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String op = ex.getRequestURI().getPath().replaceAll(".*/", "");
            boolean persian = "fa".equals(ex.getRequestHeaders().getFirst("accept-language"));
            int code = 200;
            String body = "";
            String[] notice;
            String refusal = "";
            JsonArray statusList = new JsonArray();
            synchronized (bank) {
                try {
                    if (op.equals("init")) {
                        ex.getResponseHeaders().set("Authorization", init(ex.getRequestHeaders().getFirst("Card-No"),
                                ex.getRequestHeaders().getFirst("Pin2")));
                        notice = SENT;
                    } else {
                        body = verify(ex.getRequestHeaders().getFirst("Authorization"),
                                ex.getRequestHeaders().getFirst("OTP"), ex.getRequestHeaders().getFirst("Mobile-No")).toString();
                        notice = READY;
                    }
                } catch (NfcRefusal r) {
                    code = 400;
                    notice = null;
                    refusal = " " + r.getMessage();
                    JsonObject status = new JsonObject();
                    status.addProperty("msg", text(r.text, persian));
                    status.addProperty("msg-level", r.level);
                    statusList.add(status);
                }
            }
            System.out.println("NFC " + op + ": " + code + refusal);
            ex.getResponseHeaders().set("adv", notice == null ? "" : text(notice, persian));
            ex.getResponseHeaders().set("Status-List", statusList.toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The card's second password is checked and a code texted to its holder; returns the authorization. */
    private String init(String cardNo, String pin2) {
        Bank.Customer holder = cardNo == null ? null : bank.holder(cardNo);
        Bank.Card card = holder == null ? null : holder.card(cardNo);
        if (card == null) {
            throw new NfcRefusal(WRONG_CARD, ERROR);
        }
        if (card.blocked) {
            throw new NfcRefusal(BLOCKED, FATAL);
        }
        try {
            bank.secondPassword(card, pin2 == null ? "" : pin2);
        } catch (Refusal wrong) {
            throw new NfcRefusal(WRONG_CARD, ERROR);
        }
        bank.sendCode(holder, "nfc:" + cardNo);
        String authorization = Bank.hex(16);
        pending.put(authorization, cardNo);
        return authorization;
    }

    /** The code texted for the registration: the card's payment token and its expiry (yymm). */
    private JsonObject verify(String authorization, String otp, String mobile) {
        String cardNo = authorization == null ? null : pending.get(authorization);
        if (cardNo == null) {
            throw new NfcRefusal(AGAIN, ERROR);
        }
        Bank.Customer holder = bank.holder(cardNo);
        if (!holder.mobile.equals(mobile)) {
            throw new NfcRefusal(WRONG_MOBILE, ERROR);
        }
        if (otp == null || !bank.isCode("nfc:" + cardNo, otp)) {
            throw new NfcRefusal(WRONG_CODE, ERROR);
        }
        pending.remove(authorization);
        JsonObject token = new JsonObject();
        token.addProperty("token", Bank.digits(16));
        token.addProperty("status", 0);
        token.addProperty("expire-date", holder.card(cardNo).expiry);
        return token;
    }

    private static String text(String[] text, boolean persian) {
        return persian ? Base64.getEncoder().encodeToString(text[1].getBytes(StandardCharsets.UTF_8)) : text[0];
    }
}
