// Part of the stand-in for the bank's server (the real one can't be had): its SMS number, which
// serves the MPC operations that a phone sends by data SMS in SMS mode, as SmsSender builds them,
// and answers by SMS as SMSReceiver, MultipartSmsStore and MpcResponseHandler read the reply.
//
// A request comes in data SMS to port 6, each part the ASCII text of: the hex of the message's
// first byte, the part's index and the number of parts, then 118 hex digits of the rest. The
// message is: a two-digit message id; where a new session key comes along, "000", the length, "!"
// and the AES key (Base64) encrypted with the bank's RSA key (the app holds its public half as the
// asset raw/public.cer; the private half is stubs/server/sms-key.pem); the app version's digits;
// then "M$P" and the body, AES/CBC (zero IV) encrypted with the session key, in Base64. The body
// is MpcRequest.serializeMainDataToFormatSMS (17 fields, each ended by "!"; the tokens, device and
// session that the bank already holds for the phone go empty) and its extra data, each ended by
// "$". The operation is then served as over HTTP (BankServer.serve). The reply is "RES!" and the
// fields in the order of Enum_IndexToField (server time, opcode, tran id, advertisement, security
// status, status, description, three reserved, reference number), then the extra data as
// MpcResponse.getFromSMS reads it (from index 10 for the opcodes that go to /mb/biz/s02/, else 11;
// the initial data of 5111 and 5121 as its two limits), each ended by "!"; encrypted with the
// session key, in Base64, cut into SMS of a six-character flag (a four-character message id, the
// part's index and the number of parts) and the text.
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SmsGateway {

    /** The request's main fields in their order, by their JSON keys; "" for those the JSON does not carry. */
    private static final String[] FIELDS = {"ap", "a1", "a2", "av", "se", "op", "tr", "te", "", "de", "", "sn", "nn",
            "tn", "ao", "X-APP-Version", ""};
    /** The fields that a phone sends once and the bank then holds for it. */
    private static final String[] HELD = {"a1", "a2", "se", "de"};
    private static final int PART = 154;

    /** What the bank holds for a phone: its session key and the fields it sent once. */
    private static final class Phone {
        byte[] key;
        final Map<String, String> held = new HashMap<>();
    }

    private final BankServer server;
    private final PrivateKey privateKey;
    private final Map<String, Phone> phones = new HashMap<>();
    private int replies;

    SmsGateway(BankServer server, Path privateKeyFile) throws IOException {
        this.server = server;
        try {
            String pem = Files.readString(privateKeyFile, StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The data SMS of one message from the phone to the bank's number; the texts of the reply SMS. */
    synchronized List<String> receive(String phoneNumber, String bankNumber, List<byte[]> parts) {
        Phone phone = phones.computeIfAbsent(phoneNumber, n -> new Phone());
        // the message's first byte, then each part's share of the rest
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            String part = new String(parts.get(i), StandardCharsets.US_ASCII);
            System.out.println("SMS from " + phoneNumber + " to " + bankNumber + " (data, port 6): " + part);
            if (i == 0) {
                hex.append(part, 0, 2);
            }
            String flag = hex.substring(0, 2) + (i + 1) + parts.size();
            if (!part.startsWith(flag)) {
                return new ArrayList<>();
            }
            hex.append(part.substring(flag.length()));
        }
        JsonObject request = request(phone, hex.toString());
        if (request == null) {
            System.out.println("SMS from " + phoneNumber + ": not a request the bank can read");
            return new ArrayList<>();
        }
        JsonObject reply = server.serve(new BankServer.Call(request));
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("tr", request.get("tr").getAsString());
            reply.addProperty("op", request.get("op").getAsString());
            reply.addProperty("sc", 1);
            reply.addProperty("sm", "");
            reply.addProperty("ad", "");
            reply.addProperty("st", 1001003);
            reply.addProperty("ds", "Your session has ended. Please log in again.");
            reply.add("ed", new JsonArray());
        }
        remember(phone, reply);
        String text = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, phone.key, text(reply).getBytes(StandardCharsets.UTF_8)));
        List<String> sms = new ArrayList<>();
        String id = String.format(Locale.ROOT, "%04d", replies++ % 10000);
        int count = (text.length() + PART - 1) / PART;
        for (int i = 0; i < count; i++) {
            sms.add(id + (i + 1) + count + text.substring(i * PART, Math.min(text.length(), (i + 1) * PART)));
            System.out.println("SMS to " + phoneNumber + " from " + bankNumber + ": " + sms.get(i));
        }
        return sms;
    }

    /** The request (in hex) as MpcRequest's JSON, the fields the bank holds filled in; null where it can't be read. */
    private JsonObject request(Phone phone, String hex) {
        try {
            String rest = new String(HexFormat.of().parseHex(hex), StandardCharsets.UTF_8).substring(2);
            if (rest.startsWith("000")) {
                int bang = rest.indexOf('!');
                int length = Integer.parseInt(rest.substring(3, bang));
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, privateKey);
                phone.key = Base64.getMimeDecoder().decode(new String(rsa.doFinal(
                        Base64.getMimeDecoder().decode(rest.substring(bang + 1, bang + 1 + length))), StandardCharsets.UTF_8));
                rest = rest.substring(bang + 1 + length);
            }
            String body = null;
            // the app version's digits come before the encrypted body
            for (int k = 0; k < 5 && body == null; k++) {
                try {
                    String plain = new String(aes(Cipher.DECRYPT_MODE, phone.key, Base64.getMimeDecoder().decode(rest.substring(k))),
                            StandardCharsets.UTF_8);
                    body = plain.startsWith("M$P") ? plain.substring(3) : null;
                } catch (RuntimeException notYet) {
                    // not the start of the body
                }
            }
            JsonObject json = new JsonObject();
            int at = 0;
            for (String key : FIELDS) {
                int end = body.indexOf('!', at);
                String value = body.substring(at, end);
                at = end + 1;
                if (key.isEmpty()) {
                    continue;
                }
                if (List.of(HELD).contains(key)) {
                    value = value.isEmpty() ? phone.held.getOrDefault(key, "") : value;
                    phone.held.put(key, value);
                }
                json.addProperty(key, value);
            }
            JsonArray extra = new JsonArray();
            String extras = body.substring(at);
            for (String value : extras.isEmpty() ? new String[0] : extras.substring(0, extras.length() - 1).split("\\$", -1)) {
                extra.add(value);
            }
            json.add("ed", extra);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /** A sign-in or an activation opens a session that the phone's later requests leave out. */
    private static void remember(Phone phone, JsonObject reply) {
        JsonArray ed = reply.getAsJsonArray("ed");
        if (reply.get("st").getAsInt() == 0 && reply.get("op").getAsInt() == 5121) {
            phone.held.put("se", ed.get(0).getAsString());
        } else if (reply.get("st").getAsInt() == 0 && reply.get("op").getAsInt() == 5111) {
            phone.held.put("a1", ed.get(1).getAsString());
            phone.held.put("a2", ed.get(2).getAsString());
            phone.held.put("se", ed.get(5).getAsString());
        }
    }

    /** The reply's fields in the order SMSReceiver and MpcResponse.getFromSMS read them. */
    private static String text(JsonObject reply) {
        int op = reply.get("op").getAsInt();
        List<String> fields = new ArrayList<>();
        for (String key : new String[]{"sm", "op", "tr", "ad", "sc", "st", "ds"}) {
            fields.add(reply.get(key).getAsString());
        }
        fields.addAll(List.of("", "", ""));
        if (!(op < 5500 || op == 5210 || op == 6810)) {
            fields.add("");
        }
        JsonArray ed = reply.getAsJsonArray("ed");
        for (int i = 0; ed != null && i < ed.size(); i++) {
            String value = ed.get(i).isJsonNull() ? "" : ed.get(i).getAsString();
            if ((op == 5121 && i == 3) || (op == 5111 && i == 8)) {
                JsonElement limits = JsonParser.parseString(value);
                fields.add(limits.getAsJsonObject().get("bal_lim").getAsString());
                fields.add(limits.getAsJsonObject().get("stm_lim").getAsString());
            } else {
                fields.add(value);
            }
        }
        // the fields that getFromSMS reads and the reply does not have go empty
        while (fields.size() < 20) {
            fields.add("");
        }
        StringBuilder text = new StringBuilder("RES!");
        for (String field : fields) {
            text.append(field.replace('!', '-')).append('!');
        }
        return text.toString();
    }

    /** AES/CBC with the zero IV, as AesCipher. */
    private static byte[] aes(int mode, byte[] key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
