// Part of the stand-in for the bank's server (the real one can't be had): sign-in operations, as
// LoginFragment, VerificationCodeFragment, ChangePasswordFragment, ForgetPasswordInquiryFragment,
// OtpActivationFragment and MainActivity send them and read their replies.
package bankserver;

import bankserver.BankServer.Access;
import bankserver.BankServer.Call;
import bankserver.BankServer.Refusal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SignInOps {

    /** Seconds before another verification code may be asked for (5112 tells the app). */
    static final int CODE_WAIT = 120;
    /** Seconds a verification code stays valid. */
    static final int CODE_LIFE = 300;
    static final int CODE_TRIES = 3;

    private final Bank bank;

    SignInOps(Bank bank) {
        this.bank = bank;
    }

    void register(BankServer server) {
        server.on(5111, Access.OPEN, this::activate);
        server.on(5112, Access.ANY_SESSION, this::sendCode);
        server.on(5113, Access.ANY_SESSION, this::verifyCode);
        server.on(5121, Access.OPEN, this::login);
        server.on(5122, Access.ANY_SESSION, this::logout);
        server.on(5123, Access.SESSION, this::setAppPassword);
        server.on(5124, Access.OPEN, this::resetAppPassword);
        server.on(5125, Access.SESSION, this::activateOtp);
        server.on(5126, Access.SESSION, this::deactivateOtp);
    }

    /**
     * Activation with the internet-bank credentials: [user, pass, "", uuid, imei, os, osVersion,
     * deviceType, model, pushId, distributionType, checksum]. Registers the device.
     */
    private String[] activate(Call call) {
        String[] ed = call.extra(12);
        String deviceId = call.field("de");
        if (deviceId.isEmpty()) {
            throw new Refusal(1001102, "The device is not identified.");
        }
        if (!ed[11].equals(String.valueOf(checksum(deviceId + ed[1] + ed[0])))) {
            throw new Refusal(1001102, "The request is damaged.");
        }
        Bank.Customer customer = bank.customer(ed[0]);
        if (customer == null || !customer.password.equals(ed[1])) {
            throw new Refusal(1001101, "The username or password is wrong.");
        }
        boolean activeElsewhere = false;
        for (Bank.Device d : bank.devicesOf(customer)) {
            activeElsewhere |= d.verified && !d.id.equals(deviceId);
        }
        Bank.Device device = bank.register(deviceId, customer);
        Bank.Session session = bank.openSession(device, false);
        return new String[]{String.valueOf(device.registeredAt), device.token1, device.token2, customer.mobile,
                Base64.getEncoder().encodeToString(device.sessionKey), session.id, activeElsewhere ? "1" : "0", "",
                bank.initialData};
    }

    /** Sends the verification code by SMS: ["1"] -> [verifyId, token, wait seconds]. */
    private String[] sendCode(Call call) {
        if (!"1".equals(call.extra(1)[0])) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        Bank.Device device = call.session.device;
        long waited = (System.currentTimeMillis() - device.codeSentAt) / 1000;
        if (device.codeSentAt > 0 && waited < CODE_WAIT) {
            throw new Refusal(1001303, "Please wait " + (CODE_WAIT - waited) + " seconds before asking for a new code.");
        }
        device.verifyId = Bank.digits(8);
        device.verifyToken = Bank.hex(8);
        device.code = Bank.digits(5);
        device.codeSentAt = System.currentTimeMillis();
        device.wrongCodes = 0;
        bank.sendSms(device.customer.mobile, "Verification code: " + device.code);
        return new String[]{device.verifyId, device.verifyToken, String.valueOf(CODE_WAIT)};
    }

    /**
     * Checks the code: ["1", verifyId, token, code] -> [se of a verified session]. Activating this
     * device ends the customer's other devices.
     */
    private String[] verifyCode(Call call) {
        String[] ed = call.extra(4);
        Bank.Device device = call.session.device;
        long age = (System.currentTimeMillis() - device.codeSentAt) / 1000;
        String wait = String.valueOf(Math.max(0, CODE_WAIT - age));
        if (device.code == null || !"1".equals(ed[0]) || !ed[1].equals(device.verifyId)
                || !ed[2].equals(device.verifyToken) || age > CODE_LIFE) {
            device.code = null;
            throw new Refusal(1001302, "The verification code has expired. Ask for a new one.", "", wait);
        }
        if (!ed[3].equals(device.code)) {
            if (++device.wrongCodes < CODE_TRIES) {
                throw new Refusal(1001304, "The verification code is wrong.");
            }
            device.code = null;
            throw new Refusal(1001302, "The verification code was entered wrong too many times. Ask for a new one.", "", wait);
        }
        device.code = null;
        device.verified = true;
        for (Bank.Device other : bank.devicesOf(device.customer)) {
            if (other != device) bank.remove(other);
        }
        return new String[]{bank.openSession(device, true).id};
    }

    /**
     * Login with the app password: [user, Base64 password, loginMode, "otpId;code", pushPlayerId]
     * (no player id in SMS mode) -> [se, Base64 session key, phone flag, initial data].
     */
    private String[] login(Call call) {
        String[] ed = call.extra(call.ed.length == 4 ? 4 : 5);
        Bank.Device device = activeDevice(call);
        Bank.Customer customer = device.customer;
        if (customer.appPassword == null) {
            throw new Refusal(1001205, "No app password is set yet.");
        }
        if (!ed[0].equals(customer.appUsername()) || !customer.appPassword.equals(base64Decode(ed[1]))) {
            throw new Refusal(1001201, "The username or password is wrong.");
        }
        if (device.otpKey != null || "1".equals(ed[2])) {
            String[] otp = ed[3].split(";", 2);
            if (device.otpKey == null || !"1".equals(ed[2]) || otp.length != 2 || !otp[0].equals(device.otpId)
                    || !otpValid(device.otpKey, otp[1])) {
                throw new Refusal(1001203, "The one-time password is wrong.");
            }
        }
        Bank.Session session = bank.openSession(device, true);
        return new String[]{session.id, Base64.getEncoder().encodeToString(device.sessionKey), "0", bank.initialData};
    }

    /** Sign-out: the session ends. */
    private String[] logout(Call call) {
        bank.sessions.remove(call.session.id);
        return new String[0];
    }

    /**
     * Sets the app password: [current user, current password, new user, new password, otp flag].
     * The current pair is the internet-bank one (first set-up) or the app one (change).
     */
    private String[] setAppPassword(Call call) {
        String[] ed = call.extra(5);
        Bank.Customer customer = call.session.device.customer;
        boolean bankPair = ed[0].equals(customer.username) && ed[1].equals(customer.password);
        boolean appPair = customer.appPassword != null && ed[0].equals(customer.appUsername())
                && ed[1].equals(customer.appPassword);
        if (!bankPair && !appPair) {
            throw new Refusal(1001201, "The current username or password is wrong.");
        }
        newAppPassword(call.session.device, ed);
        return new String[0];
    }

    /**
     * Forgotten app password, before login: [account number, internet-bank password, new user,
     * new password, otp flag ("0" turns the OTP off)]. The customer's sessions end.
     */
    private String[] resetAppPassword(Call call) {
        String[] ed = call.extra(5);
        Bank.Device device = activeDevice(call);
        Bank.Customer customer = device.customer;
        if ((customer.account(ed[0]) == null && !ed[0].equals(customer.username)) || !ed[1].equals(customer.password)) {
            throw new Refusal(1001101, "The account number or password is wrong.");
        }
        newAppPassword(device, ed);
        for (Bank.Device d : bank.devicesOf(customer)) bank.endSessions(d);
        return new String[0];
    }

    /** Issues the device's OTP key (again, when the OTP PIN changes): [] -> [otpId, otpKey]. */
    private String[] activateOtp(Call call) {
        call.extra(0);
        Bank.Device device = call.session.device;
        device.otpId = Bank.digits(6);
        device.otpKey = Bank.hex(16);
        return new String[]{device.otpId, device.otpKey};
    }

    /** Turns the device's OTP off: ["0"]. */
    private String[] deactivateOtp(Call call) {
        if (!"0".equals(call.extra(1)[0])) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        Bank.Device device = call.session.device;
        if (device.otpKey == null) {
            throw new Refusal(1001206, "The one-time password is not active.");
        }
        device.otpId = null;
        device.otpKey = null;
        return new String[0];
    }

    /** The verified device the request comes from (de, with its first token a1). */
    private Bank.Device activeDevice(Call call) {
        Bank.Device device = bank.devices.get(call.field("de"));
        if (device == null || !device.verified || !device.token1.equals(call.field("a1"))) {
            throw new Refusal(1001202, "This device is not activated. Activate it with your internet-bank username and password.");
        }
        return device;
    }

    /** ed[2] new user (the app user name), ed[3] new password, ed[4] "0" turns the OTP off, "1" keeps it. */
    private void newAppPassword(Bank.Device device, String[] ed) {
        Bank.Customer customer = device.customer;
        if (!ed[2].equals(customer.appUsername())) {
            throw new Refusal(1001204, "The new username is not valid.");
        }
        // the app's own password rule (AppSettings.getPassPolicyRgx)
        if (!ed[3].matches("^(?=.{6,})(?!.*(.)\\1{2}).*")) {
            throw new Refusal(1001204, "The new password must have at least 6 characters and no character three times in a row.");
        }
        if (!ed[4].equals("0") && !ed[4].equals("1")) {
            throw new Refusal(1001102, "The request is not complete.");
        }
        customer.appPassword = ed[3];
        if (ed[4].equals("0")) {
            device.otpId = null;
            device.otpKey = null;
        }
    }

    /** CryptoHelper.checksum: each char times its index, summed as an int. */
    static int checksum(String text) {
        int sum = 0;
        for (int i = 0; i < text.length(); i++) sum += text.charAt(i) * i;
        return sum;
    }

    private static String base64Decode(String text) {
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The login OTP of app.otp.OtpGenerator (key, no device id, 6 digits, 30 s), this window or a neighbour. */
    static boolean otpValid(String key, String code) {
        long window = System.currentTimeMillis() / 1000 / 30;
        for (long w = window - 1; w <= window + 1; w++) {
            if (otp(key, w).equals(code)) return true;
        }
        return false;
    }

    static String otp(String key, long window) {
        try {
            byte[] secret = MessageDigest.getInstance("SHA-1").digest(key.trim().getBytes("UTF-32LE"));
            byte[] counter = new byte[8];
            for (int i = 7; i >= 0; i--, window >>= 8) counter[i] = (byte) window;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "RAW"));
            byte[] h = mac.doFinal(counter);
            int o = h[h.length - 1] & 0xf;
            int value = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", value % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
