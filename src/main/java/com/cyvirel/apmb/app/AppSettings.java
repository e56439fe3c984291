/*
 * Keeps the app's persisted settings and session state behind static accessors over one shared
 * PrefsStore. Each value is written as a string under a fixed key with one of the store's cipher
 * modes, then parsed back into a boolean, int, long or double, with a default when the key is
 * absent. initStore has to run first, because most methods use the static store directly; only
 * getThemeId and nextTrackingCounter initialise it themselves when it is null. A few getters read
 * a key under one mode, fall back to another and rewrite the value under the first. The class also
 * holds fixed code tables, certificate asset paths, a label lookup for response keys, a
 * card-number checksum and a request that reports a newly chosen default source to the server.
 */
package com.cyvirel.apmb.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.SourceType;
import app.db.dao.AppInfoDao;
import app.input.AppUtils;
import app.input.InputValidator;
import app.prefs.PrefsStore;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;

import java.util.Date;

/**
 * All members are static, so every caller shares one set of fields. Only nextTrackingCounter
 * synchronizes; the other accessors and the mutable static fields are used without any lock.
 */
public final class AppSettings {

    /**
     * Monitor that nextTrackingCounter holds around its read, increment and write of the "tr" key,
     * so two threads cannot read the same stored value and return the same number.
     */
    public final static Object LOCK = new Object();

    /**
     * Lookup table for isPrimaryCode, compared as plain ints. Because of the trailing zeros,
     * isPrimaryCode(0) returns true. 5611, 5612, 5562 and 5565 also appear in secondaryCodes, so a
     * code can be both primary and secondary.
     */
    public static final int[] primaryCodes = new int[]{
            5611,
            5612,
            5521,
            5522,
            5524,
            5523,
            5525,
            5541,
            5542,
            5543,
            5544,
            5551,
            5562,
            5565,
            0,
            0,
            0,
            0,
            0
    };

    /**
     * Lookup table for isSecondaryCode. The zeros in the middle of the array make
     * isSecondaryCode(0) return true as well.
     */
    public static final int[] secondaryCodes = new int[]{
            5611,
            5621,
            5622,
            5662,
            5663,
            5612,
            5653,
            5310,
            5656,
            5655,
            5651,
            5664,
            5710,
            5562,
            5565,
            0,
            0,
            0,
            0,
            0,
            5591,
            5593,
            5592,
            5594,
            5530,
            5531
    };

    /**
     * Relative paths of certificate files: six under "trust/" and two at the top level. This class
     * only lists them and never opens them.
     */
    public final static String[] CERT_PATHS = {
            "trust/Agri-Bank-CA.cer",
            "trust/apmb_ca.crt",
            "trust/TURKTRUST_Agri-Bank.com_Intermediate.crt",
            "trust/TURKTRUST_Agri-Bank.com_Root.crt",
            "trust/TURKTRUST_BKI.IR_Intermediate.cer",
            "trust/TURKTRUST_BKI.IR_Root.cer",
            "cer1.cer",
            "cer2.cer"
    };

    /**
     * Field separator. Because "|" is regex alternation, String.split needs SEPARATOR_REGEX:
     * "a|b".split(SEPARATOR_REGEX) gives {"a", "b"}, while "a|b".split("|") splits between every
     * character.
     */
    public static String SEPARATOR = "|";
    public static String SEPARATOR_REGEX = "\\|";
    public static int ZERO = 0;
    public static int ONE = 1;
    public static int TWO = 2;
    /**
     * Null until initStore runs. Any accessor that does not check for null throws
     * NullPointerException if it is called earlier.
     */
    public static PrefsStore store;
    /**
     * Starts as true and is recomputed by initStore from whether the server_address resource
     * contains "https".
     */
    public static boolean useHttps = true;
    /**
     * Fixed default port; no method in this class changes it.
     */
    public static int serverPort = 7022;
    /**
     * Like pendingFlag, kept only in memory: it is not persisted and is false again after a
     * process restart.
     */
    public static boolean overrideFlag = false;
    public static boolean pendingFlag = false;

    /**
     * Reads "mvc" under MODE_CIPHER_B first. If that is empty, it tries MODE_CIPHER_A, and when a
     * value is found there it rewrites it under B through setMvc, so later calls take the first
     * read. The copy under A is not removed. Returns "" when neither mode holds a value.
     */
    public static String getMvc() {
        String mvc = store.getSecureString("mvc", "", PrefsStore.MODE_CIPHER_B);
        if (mvc.equals("")) {
            mvc = store.getSecureString("mvc", "", PrefsStore.MODE_CIPHER_A);
            if (!mvc.equals("")) {
                AppSettings.setMvc(mvc);
            }
        }
        return mvc;
    }

    public static void setAppUuid(String appUuid) {
        store.putSecureString("app-uuid", appUuid, PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Booleans are stored as the text of String.valueOf, "true" or "false". The matching getter
     * parses with Boolean.parseBoolean, which returns false for anything else.
     */
    public static void setSmsSrvHasInitData(boolean smsSrvHasInitData) {
        store.putSecureString("sms_srv_has_init_data",
                String.valueOf(smsSrvHasInitData),
                PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Reads under MODE_CIPHER_A, the same mode setVerificationToken writes with; reading under
     * another mode would not return the value written by setVerificationToken.
     */
    public static String getVerificationToken() {

        return store.getSecureString("verification_token", "", PrefsStore.MODE_CIPHER_A);
    }

    /**
     * Resets per-session verification state: empty mvc, mobile marked verified, empty verify id,
     * fingerprint flag off and its stored value emptied. It then stores timeStamp under "ap" as
     * the session start.
     */
    public static void startNewSession(long timeStamp) {
        AppSettings.setMvc("");
        AppSettings.setMobileVerified(true);
        AppSettings.setMobileVerifyId("");
        AppSettings.setFpEnbl(false);
        AppSettings.setFpEnrpUp("");

        store.putSecureString("ap", String.valueOf(timeStamp), PrefsStore.MODE_CIPHER_B);

        // The in-memory flag is cleared only after "ap" is written. getSessionStartTime reports 0
        // while MyApplication.initialized is true, so the new timestamp becomes visible as soon as
        // this block runs. The user-pass mark is cleared only when the flag was set.
        if (MyApplication.initialized) {
            clearSessionFlag();
            setHasUserPass(false);
        }
    }

    public static void setSmsSrvHasSessionId(boolean smsSrvHasSessionId) {
        store.putSecureString("sms_srv_has_session_id",
                String.valueOf(smsSrvHasSessionId),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * The default is "0". Integer.parseInt throws NumberFormatException on a non-numeric stored
     * value, and nothing here catches it.
     */
    public static int getVerificationWaitTime() {
        String wt = store.getSecureString("verification_wait_time", "0", PrefsStore.MODE_CIPHER_B);
        return Integer.parseInt(wt);
    }

    /**
     * Flips only the in-memory flag and writes nothing to the store. setSessionFlag is its
     * counterpart.
     */
    public static void clearSessionFlag() {

        MyApplication.initialized = false;
    }

    public static void setSmsSrvHasToken2(boolean smsSrvHasToken) {
        store.putSecureString("sms_srv_has_token_2", String.valueOf(smsSrvHasToken), PrefsStore.MODE_CIPHER_B);
    }

    /**
     * otp_id and otp_key are the only keys in this class stored under MODE_CIPHER_C.
     */
    public static String getOtpId() {
        return store.getSecureString("otp_id", "", PrefsStore.MODE_CIPHER_C);
    }

    /**
     * Clears the stored first-password mark, then sets the flag. While the flag is true,
     * getSessionStartTime returns 0, and getRememberedUserName therefore builds the name from the
     * mobile number.
     */
    public static void setSessionFlag() {

        setPassedFirstPassword(false);
        MyApplication.initialized = true;
    }

    /**
     * Read back by getThemeId, which falls back to 0 when the stored value cannot be parsed.
     */
    public static void setThemeId(int themeId) {
        store.putSecureString("theme_id", String.valueOf(themeId), PrefsStore.MODE_CIPHER_D);
    }

    public static String getOtpKey() {
        return store.getSecureString("otp_key", "", PrefsStore.MODE_CIPHER_C);
    }

    public static void setGetDynamicPassSms(boolean getDynamicPassSms) {
        store.putSecureString("get_dynamic_pass_sms",
                String.valueOf(getDynamicPassSms),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static void setIsThereApplicationActivated(boolean isThereApplicationActivated) {
        store.putSecureString("is_there_application_activated",
                String.valueOf(isThereApplicationActivated),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getOsPlyrId() {
        return store.getSecureString("os_plyr_id", "", PrefsStore.MODE_CIPHER_D);

    }

    /**
     * getCurrentOstan returns "" until this has been called.
     */
    public static void setCurrentOstan(String currentOstan) {
        store.putSecureString("current_ostan",
                currentOstan,
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Uses one key per index, e.g. index 3 is stored as "default_useful_3". getDefaultUseful
     * returns "" for an index that was never set.
     */
    public static void setDefaultUseful(int index, String expireTime) {
        store.putSecureString("default_useful_" + index, expireTime, PrefsStore.MODE_CIPHER_B);
    }

    public static String getDefaultUseful(int index) {
        return store.getSecureString("default_useful_" + index, "", PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Maps a response field key to the string resource used as its label. An unknown key leaves
     * resId at 0, which is not a valid resource id, so callers must check for 0 before resolving
     * it. A null key throws NullPointerException, because a switch on a String calls hashCode.
     */
    public static int getLabelResId(String key) {

        int resId = 0;

        switch (key) {
            case "mobile_no":
                resId = R.string.phone_number;
                break;
            case "mobile_operator":
                resId = R.string.mobile_operator;
                break;
            case "operator_irancell":
                resId = R.string.irancell;
                break;
            case "operator_rightel":
                resId = R.string.rightel;
                break;
            case "operator_mci":
                resId = R.string.mci;
                break;
            case "charge_type":
                resId = R.string.charge_type;
                break;
            case "charge_type_pin":
                resId = R.string.purchase_code;
                break;
            case "charge_type_wow":
                resId = R.string.strange_charge;
                break;
            case "charge_pin":
                resId = R.string.charge_pin;
                break;
            case "mobile_pay_type":
                resId = R.string.mobile_bill_type;
                break;
            case "mobile_pay_type_end_term":
                resId = R.string.end_term;
                break;
            case "mobile_pay_type_mid_term":
                resId = R.string.middle_term;
                break;
            case "charge_type_direct":
                resId = R.string.direct_charge;
                break;
            case "id":
                resId = R.string.id;
                break;
            case "bill_id":
                resId = R.string.bill_id;
                break;
            case "bill_payment":
                resId = R.string.payment_id;
                break;
            case "paya_id":
                resId = R.string.paya_tracking_number;
                break;
            case "charge_serial":
                resId = R.string.charge_serial;
                break;
            case "for":
                resId = R.string.description2;
                break;
            case "desc":
                resId = R.string.description;
                break;
            case "tracking_number":
                resId = R.string.tracking_number;
                break;
            case "acc":
                resId = R.string.account;
                break;
            // The three owner keys fall through to one shared label.
            case "shaba_owner":
            case "card_owner":
            case "acnt_owner":
                resId = R.string.for_name;
                break;
            case "bil_logo":
                resId = R.string.bill_logo;
                break;
            case "current_ins":
                resId = R.string.loan_current_installment;
                break;
            case "loan_no":
                resId = R.string.loan_number;
                break;
            case "loan_owner":
                resId = R.string.loan_owner_name;
                break;
            case "loan_title":
                resId = R.string.loan_title;
                break;
            case "cheque_no":
                resId = R.string.cheque_number;
                break;
            case "cheque_amount":
                resId = R.string.cheque_amout;
                break;
            case "cheque_ins_date":
                resId = R.string.cheque_passed_date;
                break;
            case "cheque_status":
                resId = R.string.cheque_status;
                break;
            case "bank_name":
                resId = R.string.bank;
                break;
            case "titl":
                resId = R.string.title;
                break;

        }
        return resId;
    }

    /**
     * The verify id is kept under MODE_CIPHER_A, and getMobileVerifyId reads it back under the
     * same mode.
     */
    public static void setMobileVerifyId(String s) {

        store.putSecureString("mobile_verify_id", s, PrefsStore.MODE_CIPHER_A);
    }

    /**
     * String.valueOf stores a null argument as the text "null", so getEnrpUp then returns "null"
     * rather than "".
     */
    public static void setEnrpUp(String enrpUp) {

        store.putSecureString("enrp_up", String.valueOf(enrpUp), PrefsStore.MODE_CIPHER_B);
    }

    /**
     * The default pattern has only lookaheads and consumes no characters. At the start of the text
     * it requires at least six characters and forbids any character repeated three times in a row,
     * e.g. "aaab12" is rejected and "ab12cd" passes. Used through Matcher.find or lookingAt it
     * works as a check; Matcher.matches fails on any non-empty input.
     */
    public static String getPassPolicyRgx() {
        return store.getSecureString("pass_policy_rgx",
                "^(?=.{6,})(?!.*(.)\\1{2})", PrefsStore.MODE_CIPHER_D);
    }

    /**
     * Saves the value exactly as given under MODE_CIPHER_A, then reports it to the server with the
     * card source type.
     */
    public static void setDefaultSrcCard(String defaultSrcCard) {

        store.putSecureString("dflt_src_card", defaultSrcCard, PrefsStore.MODE_CIPHER_A);
        // The server receives the result of Global.normalizeDigits, while the store keeps the
        // original text, so getDefaultSrcCard returns the unnormalised form.
        String cardNumWithOutDash = Global.normalizeDigits(defaultSrcCard);
        sendDefaultSourceRequest(SourceType.CARD.getId(),
                cardNumWithOutDash);
    }

    public static void setRememberedUserName(String s) {

        store.putSecureString("remembered_user_name", s, PrefsStore.MODE_CIPHER_B);
    }

    public static String getRemembersAccountPass() {

        return store.getSecureString("remembers_account_pass", "", PrefsStore.MODE_CIPHER_A);
    }

    /**
     * Does nothing in SMS mode. Otherwise it builds an MpcRequest with op code 6711 and params
     * {sourceType, sourceId} and sends it through MpcRequestSender with the application context.
     * The local default is already stored by the caller, whatever the outcome.
     */
    public static void sendDefaultSourceRequest(int sourceType, String sourceId) {
        if (!AppSettings.isSmsMethod()) {
            Context context = MyApplication.appContext;
            MpcRequest payload = new MpcRequest();
            String[] params = {String.valueOf(sourceType), sourceId};

            payload.setOpCode(6711);

            MpcRequestSender requestSender = new MpcRequestSender(context, payload, params);

            try {
                requestSender.setCallback(new MpcListener() {
                    @Override
                    public void onResponse(MpcResponse response) {

                    }

                    @Override
                    public boolean onRetryable(Long expirationTime, String opCode, int retryCount, MpcResponse response) {
                        // Returning false declines a retry for every failure.
                        return false;
                    }

                    @Override
                    public void onError(Long expirationTime, MpcResponse response, String opCode) {
                        // A failed request opens an alert dialog on the current activity through
                        // AppUtils.createAlertDialog.
                        AppUtils.createAlertDialog(MyApplication.getCurrentActivity(),
                                MyApplication.context.getString(R.string.success),
                                MyApplication.context.getString(R.string.default_data_changed_successfully),
                                2, 0, 10);
                    }
                });

                // Any exception thrown while setting the callback or sending is swallowed by the
                // catch below.
                requestSender.send();
            } catch (Exception e) {
                // the request is best effort; failures are ignored
            }
        }

    }

    /**
     * The default "false" is used until setSmsSrvHasInitData writes a value.
     */
    public static boolean isSmsSrvHasInitData() {
        String smsSrvHasInitData = store.getSecureString("sms_srv_has_init_data",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(smsSrvHasInitData);
    }

    /**
     * Generic read of any key under MODE_CIPHER_B, with null rather than "" as the default, so
     * callers must handle null for an absent key. It pairs with setValue and removeValue.
     */
    public static String getValueByKey(String key) {
        return store.getSecureString(key, null, PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Unlike setDefaultSrcCard, the account value is stored and sent unchanged.
     */
    public static void setDefaultSrcAcnt(String defaultSrcAcnt) {

        store.putSecureString("dflt_src_acnt", defaultSrcAcnt, PrefsStore.MODE_CIPHER_A);
        sendDefaultSourceRequest(SourceType.ACCOUNT.getId(),
                defaultSrcAcnt);
    }

    public static boolean isSmsSrvHasSessionId() {
        String smsSrvHasSessionId = store.getSecureString("sms_srv_has_session_id",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(smsSrvHasSessionId);
    }

    /**
     * Read from resources on every call and never stored. initStore derives useHttps from it.
     */
    public static String getServerAddress(Context context) {

        return context.getString(R.string.server_address);

    }

    /**
     * Stored as text; getDefaultTab parses it with a default of 2.
     */
    public static void setDefaultTab(int defaultTab) {
        store.putSecureString("default_tab", "" + defaultTab, PrefsStore.MODE_CIPHER_D);
    }

    public static boolean isSmsSrvHasToken2() {
        String smsSrvHasToken2 = store.getSecureString("sms_srv_has_token_2",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(smsSrvHasToken2);
    }

    public static String getSe() {
        return store.getSecureString("se", "", PrefsStore.MODE_CIPHER_A);
    }

    public static void setFpEnbl(boolean fpEnbl) {
        store.putSecureString("fp_enbl", String.valueOf(fpEnbl), PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isShowFullSourceInRep() {
        String showFullSourceInRep = store.getSecureString("show_full_source_in_rep",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(showFullSourceInRep);
    }

    public static void setFpEnrpUp(String fpEnrpUp) {

        store.putSecureString("fp_enrp_up", String.valueOf(fpEnrpUp), PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isShowOtpDialog() {
        String showOtpDialog = store.getSecureString("show_otp_dialog",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(showOtpDialog);
    }

    public static void setFirstLoginDate(String firstLoginDate) {

        store.putSecureString("first_login_date", firstLoginDate, PrefsStore.MODE_CIPHER_B);
    }

    public static String getSmsServerNumber() {
        // the number that ChangeSmsNumberFragment saves, else the resource's
        return store.getSecureString("sms_number",
                MyApplication.appContext.getString(R.string.sms_server_number), PrefsStore.MODE_CIPHER_B);
    }

    public static void setFontId(String fontName, int fontId) {

        store.putSecureString("font_id_" + fontName, String.valueOf(fontId), PrefsStore.MODE_CIPHER_B);
    }

    public static String[] getSmsServerNumberList() {
        return MyApplication.appContext.getString(R.string.sms_server_number_list).split(",");
    }

    public static void setOverrideFlag(boolean flag) {
        overrideFlag = flag;
    }

    /**
     * Initialises the store from MyApplication.appContext when it is null, so this getter can be
     * called before initStore. Any exception, including a non-numeric stored value or a failed
     * initialisation, yields theme 0.
     */
    public static int getThemeId() {
        try {
            if (store == null || store.equals(null)) {
                initStore(MyApplication.appContext);
            }
            return Integer.parseInt(store.getSecureString("theme_id", "0", PrefsStore.MODE_CIPHER_D));
        } catch (Exception ex) {
            return 0;
        }
    }

    public static void setSmsNumber(String smsNumber) {

        store.putSecureString("sms_number", smsNumber, PrefsStore.MODE_CIPHER_B);
    }

    public static String getEnrpUp() {

        return store.getSecureString("enrp_up", "", PrefsStore.MODE_CIPHER_B);
    }

    public static void setRegex(String regex) {

        store.putSecureString("regex", regex, PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Returns the stored name unless noBirjandCall is true or getSessionStartTime is 0, which
     * holds when no "ap" timestamp exists or the session flag is set. In that case it builds "U"
     * plus the last ten characters of the mobile number, e.g. "09121234567" becomes "U9121234567".
     * With rememberUserNme the built name is saved and the remember flag set.
     */
    public static String getRememberedUserName(boolean noBirjandCall, boolean rememberUserNme) {

        try {

            String rememberedUserName = store.getSecureString("remembered_user_name",
                    "", PrefsStore.MODE_CIPHER_B);

            if (noBirjandCall || getSessionStartTime() == 0) {
                String mobileNo = getMobileNumber();

                // A mobile number shorter than ten characters makes substring throw; the catch
                // below then returns "".
                rememberedUserName = "U" + mobileNo.substring(mobileNo.length() - 10);
                if (rememberUserNme) {
                    setRememberedUserName(rememberedUserName);
                    setRememberUserName(true);
                }
            }
            return rememberedUserName;

        } catch (Exception e) {
            return "";
        }
    }

    public static void setHasUserPass(boolean hasUserPass) {
        store.putSecureString("has_user_pass",
                String.valueOf(hasUserPass),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static boolean hasUserPass() {
        String hasUserPass = store.getSecureString("has_user_pass",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(hasUserPass);
    }

    public static void setIsReadyToken2(boolean isReadyToken2) {
        store.putSecureString("is_ready_token_2",
                String.valueOf(isReadyToken2),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Must run before the other accessors. It takes the store from PrefsStore.getInstance and
     * recomputes useHttps from the server address resource.
     */
    public static void initStore(Context context) {
        store = PrefsStore.getInstance(context);
        useHttps = AppSettings.getServerAddress(context).contains("https");
    }

    public static void setIsShetab7(boolean isShetab7) {
        store.putSecureString("is_shetab_7",
                String.valueOf(isShetab7),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Both branches read the same key under the same mode. The result is therefore the stored
     * flag, false when absent, whatever getAppLastVersion returns.
     */
    public static boolean isAgreedUsingApp() {
        boolean isAgreedUsingApp = true;
        if (AppSettings.getAppLastVersion() != 0 && getAppLastVersion() < 9) {
            isAgreedUsingApp = Boolean.parseBoolean(store.getSecureString("is_agreed_using_app",
                    "false", PrefsStore.MODE_CIPHER_D));
        } else {
            isAgreedUsingApp = Boolean.parseBoolean(store.getSecureString("is_agreed_using_app",
                    "false", PrefsStore.MODE_CIPHER_D));
        }
        return isAgreedUsingApp;
    }

    /**
     * getLanguage replaces any stored value longer than two characters with "fa".
     */
    public static void setLg(String lang) {

        store.putSecureString("lg", lang, PrefsStore.MODE_CIPHER_D);
    }

    public static boolean isGetDynamicPassSms() {
        String getDynamicPassSms = store.getSecureString("get_dynamic_pass_sms",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(getDynamicPassSms);
    }

    /**
     * getLastBranchMd5 defaults to "nothing" when this was never called, so any real hash compared
     * with it differs.
     */
    public static void setLastBranchMd5(String lastBranchMd5) {
        store.putSecureString("last_branch_md5", lastBranchMd5, PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isFpEnbl() {
        String fpEnbl = store.getSecureString("fp_enbl",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(fpEnbl);
    }

    /**
     * Stored through String.valueOf(double), e.g. 35.6961 becomes "35.6961". getLastLat parses it
     * back.
     */
    public static void setLastLat(double lastLat) {
        store.putSecureString("last_lat", String.valueOf(lastLat), PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Returns true on the first call and false afterwards, because the same call writes "false".
     * The key is read as absent again only after it is removed. The read and the write are not
     * synchronized.
     */
    public static boolean consumeFirstUse() {
        boolean result = Boolean.parseBoolean(
                store.getSecureString("FIRST_USE", "true", PrefsStore.MODE_CIPHER_B)
        );
        store.putSecureString("FIRST_USE", "false", PrefsStore.MODE_CIPHER_B);
        return result;
    }

    public static void setLastLon(double lastLon) {
        store.putSecureString("last_lon", String.valueOf(lastLon),
                PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isPendingFlag() {
        return pendingFlag;
    }

    /**
     * Stores epoch milliseconds. A null time throws NullPointerException.
     */
    public static void setLastRegisteringTime(Date time) {

        store.putSecureString("last_registering_time", String.valueOf(time.getTime())
                , PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Reads "tr", defaulting to 1500, adds one, persists the result and returns it. The first call
     * on a fresh store returns 1501, the next 1502. An unparsable stored value falls back to 1500,
     * so that call returns 1501.
     */
    public static long nextTrackingCounter(Context context) {
        synchronized (LOCK) {
            if (store == null)
                initStore(context);
            long i = 1500;
            try {
                i = Long.parseLong(store.getSecureString("tr",
                        "1500", PrefsStore.MODE_CIPHER_B));
            } catch (Exception ex) {
                // keep the default counter value
            }
            i++;
            store.putSecureString("tr", String.valueOf(i), PrefsStore.MODE_CIPHER_B);
            return i;
        }
    }

    /**
     * Scans the whole table without stopping early and returns true if any entry equals type.
     */
    public static boolean isPrimaryCode(int type) {
        boolean isPrimaryCode = false;
        for (int primaryCode : primaryCodes) {
            if (type == primaryCode) {
                isPrimaryCode = true;
            }
        }
        return isPrimaryCode;
    }

    public static void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    /**
     * An absent value or any parse failure gives 0. isAgreedUsingApp and isSelectedFirstLanguage
     * call this.
     */
    public static int getAppLastVersion() {
        int appLastVersion;
        try {
            appLastVersion = Integer.valueOf(store.getSecureString("app_last_version",
                    "0", PrefsStore.MODE_CIPHER_B));
        } catch (Exception ignore) {
            appLastVersion = 0;
        }
        return appLastVersion;
    }

    /**
     * Same scan as isPrimaryCode, over secondaryCodes.
     */
    public static boolean isSecondaryCode(int type) {
        boolean isSecondaryCode = false;
        for (int secondaryCode : secondaryCodes) {
            if (type == secondaryCode) {
                isSecondaryCode = true;
            }
        }
        return isSecondaryCode;
    }

    /**
     * Stores the number under MODE_CIPHER_D, plus the result of Global.calculateLuhnCheckDigit
     * under "mo_ch_d", which getMobileNumberHash returns. The number is not validated here.
     */
    public static void setMobileNumber(String mobile) {
        store.putSecureString("mo", mobile, PrefsStore.MODE_CIPHER_D);
        String mobileNumberHash = Global.calculateLuhnCheckDigit(mobile);
        store.putSecureString("mo_ch_d", mobileNumberHash, PrefsStore.MODE_CIPHER_D);
    }

    public static String getApplicationToken1() {

        return store.getSecureString("application_token_1", "", PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isMobileVerified() {
        String mobileVerified = store.getSecureString("mobile_verified",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(mobileVerified);
    }

    /**
     * A null Boolean is stored as "null", and isMobileVerified then reads it as false.
     */
    public static void setMobileVerified(Boolean isMobileVerified) {
        store.putSecureString("mobile_verified",
                String.valueOf(isMobileVerified),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getApplicationToken2() {

        return store.getSecureString("application_token_2", "", PrefsStore.MODE_CIPHER_A);
    }

    /**
     * Any exception from the store is swallowed, and the result stays false.
     */
    public static boolean isNeedVerification() {
        boolean needVerification = false;
        try {
            needVerification = Boolean.parseBoolean(store.getSecureString("need_verification",
                    "false", PrefsStore.MODE_CIPHER_B));
        } catch (Exception ex) {
        }
        return needVerification;
    }

    public static void setMvc(String s) {

        store.putSecureString("mvc", s, PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Defaults to "0" rather than "" when no uuid has been stored.
     */
    public static String getAppUuid() {

        return store.getSecureString("app-uuid", "0", PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Counts calls in "lst_updt_need", starting at 1. Each call stores the value it read plus one;
     * when that value is above 5 it resets the counter to 1 and returns true. From a fresh store,
     * calls one to five read 1 to 5 and return false, the sixth reads 6 and returns true, so true
     * comes every sixth call. Byte.parseByte throws on a non-numeric value or one above 127.
     */
    public static boolean tickUpdateNeeded() {
        String s = store.getSecureString("lst_updt_need", "1", PrefsStore.MODE_CIPHER_D);
        byte b = Byte.parseByte(s);
        store.putSecureString("lst_updt_need", String.valueOf(b + 1), PrefsStore.MODE_CIPHER_D);
        if (b > 5) {
            store.putSecureString("lst_updt_need", "1", PrefsStore.MODE_CIPHER_D);
            return true;
        }
        return false;
    }

    public static void setVerificationToken(String verificationToken) {
        store.putSecureString("verification_token", verificationToken, PrefsStore.MODE_CIPHER_A);

    }

    /**
     * Parses the "ap" timestamp, with 0 for an absent or malformed value, and reports 0 while the
     * in-memory session flag is set. Callers treat 0 as the case with no usable session start.
     */
    public static long getSessionStartTime() {

        String s = store.getSecureString("ap", "0", PrefsStore.MODE_CIPHER_B);
        long l = 0;
        try {
            l = Long.parseLong(s);
        } catch (Exception ex) {
            // keep zero on malformed value
        }
        if (MyApplication.initialized) {
            l = 0;
        }
        return l;
    }

    public static boolean isOtpActivated() {
        String s = store.getSecureString("otp_activated", "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(s);
    }

    /**
     * Read back by getVerificationWaitTime with Integer.parseInt, which handles any int stored
     * here.
     */
    public static void setVerificationWaitTime(int verificationWaitTime) {
        store.putSecureString("verification_wait_time",
                String.valueOf(verificationWaitTime),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getApplicationPushId() {
        return store.getSecureString("application_push_id", "", PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Reset to false by setSessionFlag each time a session flag is set.
     */
    public static boolean isPassedFirstPassword() {
        return Boolean.parseBoolean(store.getSecureString("is_passed_first_password",
                "false", PrefsStore.MODE_CIPHER_B));
    }

    public static void setNeedResendVerifyCode(boolean needResendVerifyCode) {
        store.putSecureString("need_resend_verify_code",
                String.valueOf(needResendVerifyCode),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getCurrentOstan() {
        return store.getSecureString("current_ostan",
                "", PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isReadyToken2() {
        String isReadyToken2 = store.getSecureString("is_ready_token_2",
                "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(isReadyToken2);
    }

    public static void setOtpActivated(boolean otpActivated) {
        store.putSecureString("otp_activated",
                String.valueOf(otpActivated),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Read under MODE_CIPHER_A, matching setMobileVerifyId.
     */
    public static String getMobileVerifyId() {
        return store.getSecureString("mobile_verify_id",
                "", PrefsStore.MODE_CIPHER_A);
    }

    /**
     * Both branches read the same key and mode. The result is the stored flag, false when absent,
     * whatever getAppLastVersion returns.
     */
    public static boolean isSelectedFirstLanguage() {
        boolean isSelectedFirstLanguage = true;
        if (AppSettings.getAppLastVersion() != 0 && getAppLastVersion() < 9) {
            isSelectedFirstLanguage = Boolean.parseBoolean(store.getSecureString(
                    "is_selected_first_languge",
                    "false", PrefsStore.MODE_CIPHER_D));
        } else {
            isSelectedFirstLanguage = Boolean.parseBoolean(store.getSecureString(
                    "is_selected_first_languge",
                    "false", PrefsStore.MODE_CIPHER_D));
        }

        return isSelectedFirstLanguage;
    }

    public static void setOtpId(String otpId) {
        store.putSecureString("otp_id",
                otpId,
                PrefsStore.MODE_CIPHER_C
        );
    }

    /**
     * Returns the card text as stored by setDefaultSrcCard, before normalisation.
     */
    public static String getDefaultSrcCard() {

        return store.getSecureString("dflt_src_card", "", PrefsStore.MODE_CIPHER_A);
    }

    /**
     * Gates sendDefaultSourceRequest: when this is true, no request is sent.
     */
    public static boolean isSmsMethod() {
        String s = store.getSecureString("sms_method", "false", PrefsStore.MODE_CIPHER_B);
        return Boolean.parseBoolean(s);
    }

    public static void setOtpKey(String otpKey) {
        store.putSecureString("otp_key",
                otpKey,
                PrefsStore.MODE_CIPHER_C
        );
    }

    public static String getDefaultSrcAcnt() {

        return store.getSecureString("dflt_src_acnt", "", PrefsStore.MODE_CIPHER_A);
    }

    public static boolean isThereApplicationActivated() {
        return Boolean.parseBoolean(store.getSecureString("is_there_application_activated",
                "false", PrefsStore.MODE_CIPHER_B));
    }

    public static void setPassedFirstOtp(boolean passedFirstOtp) {
        store.putSecureString("is_passed_first_otp",
                String.valueOf(passedFirstOtp),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * The default is 2. Integer.parseInt throws on a non-numeric stored value.
     */
    public static int getDefaultTab() {

        return Integer.parseInt(store.getSecureString("default_tab", "2", PrefsStore.MODE_CIPHER_D));
    }

    // Luhn checksum over the card digits
    public static boolean isValidCardNumber(String originalCardNo) {
        // Works on the text returned by AppUtils.filterDigits. parseInt on each single character
        // throws if it is not a digit. Input with no digits gives an empty array and a sum of 0,
        // so it returns true.
        String textCardNo = AppUtils.filterDigits(originalCardNo);
        int[] cardIntArray = new int[textCardNo.length()];
        // Doubling starts at the second-to-last digit and moves left in steps of two, leaving the
        // last digit as the check digit.
        int checkCol = cardIntArray.length - 2;
        for (int i = 0; i < textCardNo.length(); i++) {
            cardIntArray[i] = Integer.parseInt(textCardNo.substring(i, i + 1));
        }
        for (int i = checkCol; i >= 0; i -= 2) {
            cardIntArray[i] = cardIntArray[i] * 2;
            if (cardIntArray[i] > 9) {
                // For a doubled value of 10 to 18, x % 10 + 1 equals its digit sum, e.g. 16
                // becomes 7. Traced on "79927398713": the doubled positions give 2, 7, 6, 4 and 9,
                // summing to 28; the others sum to 42; the total 70 passes.
                cardIntArray[i] = cardIntArray[i] % 10 + 1;
            }
        }
        int sum = 0;
        for (int i = 0; i < cardIntArray.length; i++) {
            sum += cardIntArray[i];
        }
        return sum % 10 == 0;
    }

    public static void setPassedFirstPassword(boolean isPassedFirstPassword) {
        store.putSecureString("is_passed_first_password",
                String.valueOf(isPassedFirstPassword),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Uses MyApplication.context, whereas the SMS number getters use MyApplication.appContext.
     */
    public static String getDistributionType() {
        return MyApplication.context.getString(R.string.distribution_type);
    }

    /**
     * The must-save flags default to true, while most other flags here default to false.
     */
    public static boolean isAccountMustSave() {
        return Boolean.parseBoolean(store.getSecureString("account_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setMessage(String message) {
        store.putSecureString("message", message, PrefsStore.MODE_CIPHER_B);
    }

    public static String getFpEnrpUp() {
        return store.getSecureString("fp_enrp_up", "", PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isBillIdMustSave() {
        return Boolean.parseBoolean(store.getSecureString("bill_id_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setRememberUserName(boolean rememberUserName) {
        store.putSecureString("remember_user_name",
                String.valueOf(rememberUserName),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getFirstLoginDate() {

        return store.getSecureString("first_login_date", "", PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isCardMustSave() {
        return Boolean.parseBoolean(store.getSecureString("card_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setAccountMustSave(boolean accountMustSave) {
        store.putSecureString("account_must_save",
                String.valueOf(accountMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Returns 0 for a font never set. parseInt throws on a non-numeric stored value.
     */
    public static int getFontId(String fontName) {
        return Integer.parseInt(store.getSecureString("font_id_" + fontName, "0", PrefsStore.MODE_CIPHER_B));
    }

    public static boolean isLoanMustSave() {
        return Boolean.parseBoolean(store.getSecureString("loan_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setBillIdMustSave(boolean billIdMustSave) {
        store.putSecureString("bill_id_must_save",
                String.valueOf(billIdMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * The default pattern matches a standalone run of seven or eight digits, e.g. "1234567" inside
     * "code 1234567 ok", but not part of a longer digit run, since \b needs a non-word character
     * or text edge on both sides.
     */
    public static String getRegex() {

        return store.getSecureString("regex", "\\b\\d{7,8}\\b", PrefsStore.MODE_CIPHER_B);
    }

    public static boolean isPhoneMustSave() {
        return Boolean.parseBoolean(store.getSecureString("phone_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setCardMustSave(boolean cardMustSave) {
        store.putSecureString("card_must_save",
                String.valueOf(cardMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Shares the "sms_number" key with getSmsServerNumber but falls back to a different resource.
     * Every "+98" substring is removed from the result, e.g. "+98300" becomes "300".
     */
    public static String getSmsNumber() {

        return store.getSecureString("sms_number",
                MyApplication.appContext.getString(R.string.dynamic_pass_sms_server_number), PrefsStore.MODE_CIPHER_B)
                .replace("+98", "");
    }

    public static boolean isShabaMustSave() {
        return Boolean.parseBoolean(store.getSecureString("shaba_must_save",
                "true", PrefsStore.MODE_CIPHER_B));
    }

    public static void setLoanMustSave(boolean loanMustSave) {
        store.putSecureString("loan_must_save",
                String.valueOf(loanMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static boolean isShetab7() {
        return Boolean.parseBoolean(store.getSecureString("is_shetab_7",
                "false", PrefsStore.MODE_CIPHER_B));
    }

    public static boolean isNeedResendVerifyCode() {
        return Boolean.parseBoolean(store.getSecureString("need_resend_verify_code",
                "false", PrefsStore.MODE_CIPHER_B));
    }

    public static void setPhoneMustSave(boolean phoneMustSave) {
        store.putSecureString("phone_must_save",
                String.valueOf(phoneMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Defaults to "fa". A stored value longer than two characters is replaced with "fa" and
     * persisted. An exception returns "fa" without writing.
     */
    public static String getLanguage() {
        String lg;
        try {
            lg = store.getSecureString("lg", "fa", PrefsStore.MODE_CIPHER_D);
            if (lg.length() > 2) {
                setLg("fa");
                lg = "fa";
            }
        } catch (Exception ex) {
            lg = "fa";
        }

        return lg;
    }

    /**
     * Generic write under MODE_CIPHER_B; getValueByKey reads it back.
     */
    public static void setValue(String key, String value) {

        store.putSecureString(key, value, PrefsStore.MODE_CIPHER_B);
    }

    public static void setShabaMustSave(boolean shabaMustSave) {
        store.putSecureString("shaba_must_save",
                String.valueOf(shabaMustSave),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static String getLastBranchMd5() {

        return store.getSecureString("last_branch_md5", "nothing", PrefsStore.MODE_CIPHER_B);
    }

    /**
     * Builds the key by plain concatenation, e.g. name "x" gives "TDBIDx".
     */
    public static void setTdbId(String name, String id) {
        store.putSecureString("TDBID" + name,
                id,
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * The key must stay spelled exactly as in isSelectedFirstLanguage, or values written here can
     * no longer be read there.
     */
    public static void setSelectedFirstLanguage(boolean isSelectedFirstLanguage) {
        store.putSecureString("is_selected_first_languge",
                String.valueOf(isSelectedFirstLanguage),
                PrefsStore.MODE_CIPHER_D
        );
    }

    /**
     * Returns the built-in default when no latitude is stored. Double.parseDouble throws on a
     * malformed stored value; the same holds for getLastLon.
     */
    public static double getLastLat() {
        return Double.parseDouble(store.getSecureString("last_lat", "35.6961", PrefsStore.MODE_CIPHER_B));
    }

    /**
     * Removes the key without a cipher mode. Typed getters then return their defaults, and
     * getValueByKey returns null.
     */
    public static void removeValue(String key) {
        store.removeValue(key);
    }

    public static void setSe(String s) {

        store.putSecureString("se", s, PrefsStore.MODE_CIPHER_A);
    }

    public static double getLastLon() {
        return Double.parseDouble(store.getSecureString("last_lon", "51.4231", PrefsStore.MODE_CIPHER_B));
    }

    public static void setAgreedUsingApp(boolean isAgreedUsingApp) {
        store.putSecureString("is_agreed_using_app",
                String.valueOf(isAgreedUsingApp),
                PrefsStore.MODE_CIPHER_D
        );
    }

    public static void setShowFullSourceInRep(boolean showFullSourceInRep) {
        store.putSecureString("show_full_source_in_rep",
                String.valueOf(showFullSourceInRep),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * The date is only the fallback: when nothing is stored, its epoch milliseconds are returned.
     */
    public static long getLastRegisteringTime(Date date) {
        return Long.parseLong(store.getSecureString("last_registering_time",
                String.valueOf(date.getTime()), PrefsStore.MODE_CIPHER_B));
    }

    public static void setAppLastVersion(int version) {
        store.putSecureString("app_last_version",
                String.valueOf(version),
                PrefsStore.MODE_CIPHER_B
        );
    }

    public static void setShowOtpDialog(boolean showOtpDialog) {
        store.putSecureString("show_otp_dialog",
                String.valueOf(showOtpDialog),
                PrefsStore.MODE_CIPHER_B
        );
    }

    /**
     * Reads under MODE_CIPHER_D. If that fails InputValidator.isValidMobileNumber, it reads under
     * MODE_CIPHER_A and, if that value is valid, migrates it through setMobileNumber. The value
     * read under A is returned even when it also fails the check.
     */
    public static String getMobileNumber() {

        String mo = store.getSecureString("mo", "", PrefsStore.MODE_CIPHER_D);
        if (!InputValidator.isValidMobileNumber(mo)) {
            mo = store.getSecureString("mo", "", PrefsStore.MODE_CIPHER_A);
            if (InputValidator.isValidMobileNumber(mo)) {
                setMobileNumber(mo);
            }
        }
        return mo;
    }

    /**
     * Token 1 is kept under MODE_CIPHER_B and token 2 under MODE_CIPHER_A; each getter reads back
     * with the same mode.
     */
    public static void setApplicationToken1(String applicationToken1) {

        store.putSecureString("application_token_1", applicationToken1, PrefsStore.MODE_CIPHER_B);
    }

    public static void setSmsMethod(boolean smsMethod) {
        store.putSecureString("sms_method", String.valueOf(smsMethod), PrefsStore.MODE_CIPHER_B);
    }

    public static String getMobileNumberHash() {

        return store.getSecureString("mo_ch_d", "", PrefsStore.MODE_CIPHER_D);
    }

    /**
     * After storing the token, it passes the token to AppInfoDao.loadOrCreate.
     */
    public static void setApplicationToken2(String applicationToken2) {

        store.putSecureString("application_token_2", applicationToken2, PrefsStore.MODE_CIPHER_A);
        AppInfoDao appInfoDao = new AppInfoDao();
        appInfoDao.loadOrCreate(applicationToken2);
    }

    /**
     * Writes the same key with the same mode as setSmsNumber.
     */
    public static void saveSmsNumber(String smsNumber) {

        store.putSecureString("sms_number", smsNumber, PrefsStore.MODE_CIPHER_B);
    }

    /**
     * True once the current activity has saved its state: a fragment transaction committed then
     * has to use commitAllowingStateLoss, since commit would throw.
     */
    public static boolean isStateLossAllowed() {
        // Returns false when there is no current activity or it is not a FragmentActivity, since
        // instanceof is false for null.
        return MyApplication.getCurrentActivity() instanceof FragmentActivity
                && ((FragmentActivity) MyApplication.getCurrentActivity()).getSupportFragmentManager().isStateSaved();
    }

}
