// Part of the stand-in for the bank's server (the real one can't be had): the token activation
// that OtpServiceCall sends (getChannelsInfo, verification, removePhone). Each body comes as
// {"loginId", "channelId", "data"}, data being the JSON encrypted (AES/GCM, zero IV) with the
// token's activation code and six zero bytes as the key (getChannelsInfo: 16 bytes of 0xAA), as
// EncryptionInterceptor writes it; the reply is {"resultCode", "data"} encrypted the same way.
// The customers' tokens (serial number and activation code, as a bank hands them out) are in the
// seed; a token is bound to the phone that activates it until that phone removes it.
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class TokenOps {

    /** ErrorCode of the app: the token is active on another phone, invalid data, not found, decryption error. */
    private static final int OTHER_PHONE = 2, INVALID_DATA = 4, NOT_FOUND = 8, DECRYPTION = 10;

    private final Bank bank;

    TokenOps(Bank bank) {
        this.bank = bank;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String op = ex.getRequestURI().getPath().replaceAll(".*/", "");
            JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject reply = new JsonObject();
            synchronized (bank) {
                Bank.Token token = null;
                byte[] key = new byte[16];
                Arrays.fill(key, (byte) 0xAA);
                if (body.has("loginId")) {
                    token = token(body.get("loginId").getAsString(), body.get("channelId").getAsInt());
                    key = token == null ? null : HexFormat.of().parseHex(token.activationCode + "000000000000");
                }
                JsonObject request = key == null ? null : decrypt(body, key);
                if (key == null) {
                    reply.addProperty("resultCode", NOT_FOUND);
                } else if (request == null) {
                    reply.addProperty("resultCode", DECRYPTION);
                } else {
                    reply.addProperty("resultCode", 0);
                    JsonObject answer = op.equals("getChannelsInfo") ? channels()
                            : op.equals("verification") ? verify(token, request) : remove(token);
                    reply.addProperty("data", Base64.getEncoder().encodeToString(
                            crypt(Cipher.ENCRYPT_MODE, key, answer.toString().getBytes(StandardCharsets.UTF_8))));
                }
            }
            System.out.println("TokenActivation " + op + ": " + reply.get("resultCode"));
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private Bank.Token token(String loginId, int channelId) {
        Bank.Customer customer = bank.customer(loginId);
        if (customer != null) {
            for (Bank.Token t : customer.tokens) {
                if (t.channelId == channelId) return t;
            }
        }
        return null;
    }

    /** The channels that tokens are issued for. */
    private static JsonObject channels() {
        JsonObject channel = new JsonObject();
        channel.addProperty("channelId", 1);
        channel.addProperty("channelNameEN", "Internet bank");
        channel.addProperty("channelNameFA", "اینترنت بانک");
        channel.addProperty("otpDigitCount", 6);
        channel.addProperty("otpTimeStep", 30);
        JsonArray list = new JsonArray();
        list.add(channel);
        JsonObject answer = answer(0, "");
        answer.add("channelPojoList", list);
        return answer;
    }

    /** {"tokenSerialNo", "phoneId", ...}: binds the token to the phone. */
    private static JsonObject verify(Bank.Token token, JsonObject request) {
        if (!token.serial.equalsIgnoreCase(BankServer.text(request, "tokenSerialNo"))) {
            return answer(INVALID_DATA, "The serial number does not match the activation code.");
        }
        String phone = BankServer.text(request, "phoneId");
        if (token.phoneId != null && !token.phoneId.equals(phone)) {
            return answer(OTHER_PHONE, "The token is active on another phone.");
        }
        token.phoneId = phone;
        return answer(0, "The token is active.");
    }

    private static JsonObject remove(Bank.Token token) {
        token.phoneId = null;
        return answer(0, "The token has been removed.");
    }

    private static JsonObject answer(int code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseDescEN", text);
        answer.addProperty("responseDescFA", text);
        return answer;
    }

    /** The request's data decrypted with the key, or null where the key does not open it. */
    private static JsonObject decrypt(JsonObject body, byte[] key) {
        try {
            return JsonParser.parseString(new String(crypt(Cipher.DECRYPT_MODE, key,
                    Base64.getDecoder().decode(body.get("data").getAsString())), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** AES/GCM with the zero IV. */
    private static byte[] crypt(int mode, byte[] key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, new byte[12]));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
