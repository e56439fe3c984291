// Part of the stand-in for the bank's server (the real one can't be had): the offline one-time
// password, as RenreFenInquiryFragment and RenreFenVerifyFragment send it and read the replies.
// The inquiry sends a code by SMS; verify checks it and hands out the token's key (shown as a QR
// and as text), from which the token computes the codes that the bank then takes as the card's
// second password (Bank.secondPassword).
package bankserver;

import static bankserver.BankServer.text;

import bankserver.BankServer.Refusal;

import com.google.gson.JsonObject;

final class RenreFenOps {

    private static final String PATH = "api/bankingservices/renrefen/";

    private final Bank bank;

    RenreFenOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.rest(PATH + "inquiry/inquiry", this::inquiry);
        server.rest(PATH + "verify/verify", this::verify);
    }

    /** {"nationalId", "mobileNoOTP"} -> the same, "lifeTime" (s) and "hc" of the code sent by SMS. */
    private JsonObject inquiry(JsonObject body, Bank.Session session) {
        Bank.Customer customer = customer(body, session);
        String mobile = text(body, "mobileNoOTP");
        if (mobile.length() < 10 || !customer.mobile.endsWith(mobile.substring(mobile.length() - 10))) {
            throw new Refusal(1002002, "The national ID and the mobile number are not yours.");
        }
        Bank.Code code = bank.sendCode(customer, "renrefen:" + customer.nationalId);
        JsonObject reply = new JsonObject();
        reply.addProperty("nationalId", customer.nationalId);
        reply.addProperty("mobileNoOTP", mobile);
        reply.addProperty("lifeTime", (code.expires - System.currentTimeMillis()) / 1000);
        reply.addProperty("hc", code.hc);
        return reply;
    }

    /** {"nationalId", "mobileNoOTP", "verificationCode", "hc"} -> {"qrCode", "manualEntryKey"}: a new key. */
    private JsonObject verify(JsonObject body, Bank.Session session) {
        Bank.Customer customer = customer(body, session);
        bank.useCode("renrefen:" + customer.nationalId, text(body, "verificationCode").trim(), text(body, "hc"));
        customer.offlineOtpKey = Bank.hex(10);
        JsonObject reply = new JsonObject();
        reply.addProperty("qrCode", customer.offlineOtpKey);
        reply.addProperty("manualEntryKey", customer.offlineOtpKey);
        return reply;
    }

    private static Bank.Customer customer(JsonObject body, Bank.Session session) {
        Bank.Customer customer = session.device.customer;
        if (!customer.nationalId.equals(text(body, "nationalId"))) {
            throw new Refusal(1002002, "The national ID and the mobile number are not yours.");
        }
        return customer;
    }
}
