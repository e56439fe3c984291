/*
 * Static helpers used across the app for formatting, bank lookups, status styling, server error
 * parsing and connectivity checks. Most of them read the process-wide contexts in MyApplication
 * (appContext, context or the current activity), so those must be set before any call.
 * formatAmount relies on getGroupingSeparator, which resolves the locale separator once and caches
 * it in a static field. getBankNameByCardNumber hands a three-digit slice to getBankNameByCode.
 * The status helpers share one convention: 2 is warning, 1 is error and any other value is
 * success. startIntentAfterCheck chains isNetworkAvailable, an asynchronous HealthCheckCall and
 * the two internet error dialogs.
 */
package com.cyvirel.apmb.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

import app.cache.payment.HealthCheckCall;
import app.cache.payment.ServiceCallback;

import com.bki.mobilebanking.android.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.abpService.error.ErrorModel;
import com.cyvirel.apmb.app.model.http.abpService.error.ValidationError;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.input.AppUtils;
import app.input.JsonErrorParser;

import retrofit2.Response;

import androidx.core.content.ContextCompat;

public final class Global {
    /**
     * Same value as the literal 2 that getStatusColor, getStatusTransparentColor, getStatusText
     * and getStatusIcon test for, so it selects the yellow, unknown and warning variants.
     */
    public static int warningStatus = 2;
    /**
     * Same value as the literal 1 that the status helpers test for, so it selects the red and
     * error variants; any value other than 1 or 2 falls through to success.
     */
    public static int errorStatus = 1;

    /**
     * Static, process-wide map from a Long key to an MpcRequest; being static, its entries outlive
     * any single activity.
     */
    public static Map<Long, MpcRequest> requestCache = new HashMap<>();

    /**
     * The two SMS runtime permissions, kept as one array so they can be requested or checked
     * together.
     */
    public static String[] smsPermissions = new String[]{
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS"
    };

    /**
     * The dash acts as a "not resolved yet" marker: getGroupingSeparator replaces it with the
     * locale's separator on first use and returns the cached char after that.
     */
    public static char groupingSeparator = '-';

    /**
     * Latin digits, without the dashes that group a card number as typed (CardNumberFormatWatcher).
     */
    public static String normalizeDigits(String numericString) {
        // Only ASCII dashes are stripped, and only after digit conversion, so "1234-5678" becomes
        // "12345678"; other separators such as spaces stay in the result.
        return AppUtils.toEnglishDigits(numericString).replace("-", "");
    }

    /**
     * Needs MyApplication.appContext to be set; the result reflects only the moment of the call
     * and is not cached.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NetworkCapabilities actNw = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // With no active network, getActiveNetwork returns null and so do its capabilities, so
            // this line also covers airplane mode.
            if (actNw == null) return false;
            // Only cellular, Wi-Fi and Ethernet count; a network that offers some other transport
            // alone (for example Bluetooth) is reported as unavailable.
            return actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        } else {
            // Before API 29 the older NetworkInfo API is used; "connecting" also counts as
            // available, so a true result here does not promise working traffic.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
    }

    /**
     * Fixed text that ignores any real progress; callers get the same value every time.
     */
    public static String getStepIndicator() {
        return "1/4";
    }

    /**
     * Constant true, so any branch that tests it always takes the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * A null view or a view with no drawable is silently left as it is.
     */
    public static void tintImageView(ImageView imageView) {
        if (imageView == null) return;
        int color = getThemeColor(imageView.getContext());

        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the filter does not tint other
            // views that share the same drawable; MULTIPLY keeps black areas black and turns white
            // areas into the theme color.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale; for example 30 px with a
     * scaledDensity of 3.0 gives 10 sp.
     */
    public static float pxToSp(Context context, float px) {
        Resources resources = context.getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Returns a whole-number string with grouping (the decimals are rounded away) passed through
     * AppUtils.localizeNumber, or null on any failure, including a null or non-numeric input.
     */
    public static String formatAmount(String input) {
        /* Formats a numeric string with grouping separators. */
        try {
            DecimalFormat formatter = new DecimalFormat("#,###.##");
            formatter.setDecimalSeparatorAlwaysShown(true);

            NumberFormat formatter2 = new DecimalFormat("#,###");

            // Removes the cached locale grouping separator so input that was already formatted,
            // such as "1,234,567" in a comma locale, can be parsed again.
            input = input.replace(getGroupingSeparator() + "", "");

            // DecimalFormat.parse throws ParseException when the text does not start with a
            // number, which sends the method to the null return.
            formatter.parse(input);
            // Double.parseDouble needs a dot decimal point and ASCII digits; a locale decimal
            // comma or native digits throw here and lead to null.
            double number = Double.parseDouble(input);
            // "#,###" has no fraction part and rounds half-even, so "1234567.5" becomes
            // "1,234,568" and "2.5" becomes "2"; the grouping symbol comes from the default
            // locale.
            String formated = formatter2.format(number);
            formated = AppUtils.localizeNumber(formated);
            return formated;
        } catch (Exception ex) {
            ex.getMessage();
            // Every exception, not only parse errors, ends here, so callers must handle a null
            // result.
            return null;
        }

    }

    /**
     * Returns true while today is on or before the stored first login date plus seven days; a day
     * after that, or any exception, returns false.
     */
    public static boolean isUpdateRequired() {
        boolean status = false;
        try {
            Calendar cal = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            Date currentDate = Calendar.getInstance(Locale.US).getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

            String date = sdf.format(currentDate);
            // Formatting and then parsing with "yyyy/MM/dd" drops the time of day, so cal holds
            // today at midnight and can be compared day by day with cal1.
            currentDate = sdf.parse(date);
            cal.setTime(currentDate);

            // The stored first login date must use the same "yyyy/MM/dd" pattern; a value in
            // another form makes the parse below throw, and the method returns false.
            date = !AppSettings.getFirstLoginDate().isEmpty() ?
                    AppSettings.getFirstLoginDate() : date;

            currentDate = sdf.parse(date);
            cal1.setTime(currentDate);

            // one week after the first login date (or after today if none is stored)
            cal1.add(Calendar.DATE, 7);

            int appLastVersion = AppSettings.getAppLastVersion();

            int currentVersion = AppUtils.getPackageInfo2(MyApplication.appContext).versionCode;

            // The version comparison only matters when date is empty, and the version code is read
            // before any of the checks.
            if (date.isEmpty() && appLastVersion < currentVersion) {
                status = true;
            }

            // Walk-through with first login day D: cal1 is D+7, so on day D+3 cal is before cal1
            // and the result is true; on D+7 the equals check gives true; on D+8 the after check
            // resets it to false.
            if (!date.isEmpty() && cal.before(cal1)) {
                status = true;
            }

            if (!date.isEmpty() && cal.equals(cal1)) {
                status = true;
            }

            if (!date.isEmpty() && cal.after(cal1)) {
                status = false;
            }
        } catch (Exception e) {
            // Parse errors, a missing stored date value or package lookup failures all resolve to
            // "no update required".
            status = false;
        }

        return status;
    }

    /**
     * Shows the error dialog on whichever activity MyApplication reports as current, so it must be
     * called while an activity is in the foreground.
     */
    public static void showNoInternetError() {
        AppUtils.createAlertDialog(MyApplication.getCurrentActivity(), MyApplication.getCurrentActivity().getString(R.string.dialog_title_global_error),
                MyApplication.getCurrentActivity().getString(R.string.unavailableInternet), 1, 0, 10);
    }

    public static void showUseInternetError() {
        AppUtils.createAlertDialog(MyApplication.getCurrentActivity(), MyApplication.getCurrentActivity().getString(R.string.dialog_title_global_error),
                MyApplication.getCurrentActivity().getString(R.string.useInternet), 1, 0, 10);
    }

    /**
     * Passing null as the sender starts SMS User Consent for a message from any sender; the
     * consent result comes back through a broadcast that other code must handle.
     */
    public static void startSmsRetriever() {
        SmsRetriever.getClient(MyApplication.appContext).startSmsUserConsent(null);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.625, 3 dp gives
     * 7.875 + 0.5, which truncates to 8, where a plain cast would give 7.
     */
    public static int dpToPx(final int dp) {
        return (int) (dp * MyApplication.appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inserts a dash after every fourth character, for example "1234567890123456" becomes
     * "1234-5678-9012-3456" and "12345" becomes "1234-5"; null is returned as null.
     */
    public static String formatCardNumber(String cardNumber) {

        if (cardNumber != null) {
            try {
                String formatted = "";

                int groupCount = 0;
                // The loop stops before the last character, which is added after the loop, so a
                // length that is a multiple of four never ends with a trailing dash.
                int count = cardNumber.length() - 1;
                for (int i = 0; i < count; i++) {
                    formatted += cardNumber.charAt(i);
                    groupCount++;
                    if (groupCount == 4) {
                        formatted += "-";
                        groupCount = 0;
                    }
                }
                // For an empty string charAt(-1) throws, the catch below runs, and the empty input
                // is returned unchanged.
                formatted += cardNumber.charAt(cardNumber.length() - 1);
                return formatted;
            } catch (Exception ex) {
                ex.getMessage();
                cardNumber = "" + cardNumber;
            }
        }
        return cardNumber;
    }

    /**
     * Float result with no rounding, so callers that need whole pixels must round it themselves;
     * dpToPx does that rounding but uses the application context.
     */
    public static float dpToPxFloat(Context context, int dpi) {
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dpi, displayMetrics);
    }

    /**
     * Returns a drawable resource id that is always non-zero, because the final else falls back to
     * bank_default; a null card number throws.
     */
    public static int getBankLogoByCardNumber(String cardNumber) {
        // Dashes from formatCardNumber are removed first, so formatted and raw card numbers give
        // the same logo.
        cardNumber = cardNumber.replace("-", "");

        int resId = 0;

        // Branches are tested top to bottom and the first six-digit prefix that matches wins;
        // several prefixes lead to the same logo, and a prefix repeated further down never takes
        // effect.
        if (cardNumber.startsWith("603799"))
            resId = R.drawable.bank_melli;
        else if (cardNumber.startsWith("589210"))
            resId = R.drawable.bank_sepah;
        else if (cardNumber.startsWith("627648"))
            resId = R.drawable.bank_tosee_saderat;
        else if (cardNumber.startsWith("603770"))
            resId = R.drawable.bank_agri;
        else if (cardNumber.startsWith("639217"))
            resId = R.drawable.bank_agri;
        else if (cardNumber.startsWith("628023"))
            resId = R.drawable.bank_maskan;
        else if (cardNumber.startsWith("502908"))
            resId = R.drawable.bank_tosee;
        else if (cardNumber.startsWith("627412"))
            resId = R.drawable.bank_eghtesad_novin;
        else if (cardNumber.startsWith("622106"))
            resId = R.drawable.bank_parsian;
        else if (cardNumber.startsWith("502229"))
            resId = R.drawable.bank_pasargad;//pasargad
        else if (cardNumber.startsWith("627488"))
            resId = R.drawable.bank_karafarin;
        else if (cardNumber.startsWith("621986"))
            resId = R.drawable.bank_saman;
        else if (cardNumber.startsWith("639346"))
            resId = R.drawable.bank_sina;
        else if (cardNumber.startsWith("639607"))
            resId = R.drawable.bank_sarmayeh;
        else if (cardNumber.startsWith("636214"))
            resId = R.drawable.bank_ayandeh;
        else if (cardNumber.startsWith("186214"))
            resId = R.drawable.bank_ayandeh;
        else if (cardNumber.startsWith("603769"))
            resId = R.drawable.bank_saderat;
        else if (cardNumber.startsWith("610433"))
            resId = R.drawable.bank_mellat;
        else if (cardNumber.startsWith("589463"))
            resId = R.drawable.bank_refah;
        else if (cardNumber.startsWith("627353"))
            resId = R.drawable.bank_tejarat;
        else if (cardNumber.startsWith("585983"))
            resId = R.drawable.bank_tejarat;
        else if (cardNumber.startsWith("502806"))
            resId = R.drawable.bank_shahr;
        else if (cardNumber.startsWith("502938"))
            resId = R.drawable.bank_day;
        else if (cardNumber.startsWith("504172"))
            resId = R.drawable.bank_resalat;
        else if (cardNumber.startsWith("504706"))
            resId = R.drawable.bank_shahr;
        else if (cardNumber.startsWith("505416"))
            resId = R.drawable.bank_gardeshgari;
        else if (cardNumber.startsWith("505785"))
            resId = R.drawable.bank_iran_zamin;
        else if (cardNumber.startsWith("505801"))
            resId = R.drawable.bank_kousar;
        else if (cardNumber.startsWith("505809"))
            resId = R.drawable.bank_khavarmianeh;
        else if (cardNumber.startsWith("585947"))
            resId = R.drawable.bank_khavarmianeh;
        else if (cardNumber.startsWith("606373"))
            resId = R.drawable.bank_mehr_iran;
        else if (cardNumber.startsWith("627648"))
            resId = R.drawable.bank_tosee_saderat;
        else if (cardNumber.startsWith("627760"))
            resId = R.drawable.bank_postbank;
        else if (cardNumber.startsWith("627961"))
            resId = R.drawable.bank_sanato_madan;
        else if (cardNumber.startsWith("636949")) // بانک حکمت ایرانیان
            resId = R.drawable.bank_hekmate_iranian;
        else if (cardNumber.startsWith("639194"))
            resId = R.drawable.bank_parsian;
        else if (cardNumber.startsWith("639347"))
            resId = R.drawable.bank_pasargad;
        else if (cardNumber.startsWith("639370"))
            resId = R.drawable.bank_mehr_eghtesad;
        else if (cardNumber.startsWith("639599"))
            resId = R.drawable.bank_ghavamin;
            //other
        else if (cardNumber.startsWith("628157"))
            resId = R.drawable.finance_tosee;
        else if (cardNumber.startsWith("606256"))
            resId = R.drawable.finance_asgarie;
        else if (cardNumber.startsWith("507677"))
            resId = R.drawable.bank_noor;
        else if (cardNumber.startsWith("627381"))
            resId = R.drawable.bank_ansar;
        else
            resId = R.drawable.bank_default;

        return resId;
    }

    /**
     * Reads the three characters at indexes 2 to 4, for example "xx017..." gives "017"; input
     * shorter than five characters throws StringIndexOutOfBoundsException.
     */
    public static int getBankLogoByAccountCode(String accountNumber) {
        String bankCode = accountNumber.substring(2, 5);

        int resId = 0;

        // A code with no match leaves resId at 0, which is not a valid drawable, so callers must
        // check for 0 before using it.
        if (bankCode.equals(""))
            resId = 0;
        else if (bankCode.equals("010"))
            resId = R.drawable.bank_central;
        else if (bankCode.equals("011"))
            resId = R.drawable.bank_sanato_madan;
        else if (bankCode.equals("012"))
            resId = R.drawable.bank_mellat;
        else if (bankCode.equals("013"))
            resId = R.drawable.bank_refah;
        else if (bankCode.equals("014"))
            resId = R.drawable.bank_maskan;
        else if (bankCode.equals("015"))
            resId = R.drawable.bank_sepah;
        else if (bankCode.equals("016"))
            resId = R.drawable.bank_agri;
        else if (bankCode.equals("017"))
            resId = R.drawable.bank_melli;
        else if (bankCode.equals("018"))
            resId = R.drawable.bank_tejarat;
        else if (bankCode.equals("019"))
            resId = R.drawable.bank_saderat;
        else if (bankCode.equals("020"))
            resId = R.drawable.bank_tosee_saderat;
        else if (bankCode.equals("021"))
            resId = R.drawable.bank_postbank;
        else if (bankCode.equals("022"))
            resId = R.drawable.bank_tosee;
        else if (bankCode.equals("051"))
            resId = R.drawable.finance_tosee;
        else if (bankCode.equals("052"))
            resId = R.drawable.bank_ghavamin;
        else if (bankCode.equals("053"))
            resId = R.drawable.bank_karafarin;
        else if (bankCode.equals("054"))
            resId = R.drawable.bank_parsian;
        else if (bankCode.equals("055"))
            resId = R.drawable.bank_eghtesad_novin;
        else if (bankCode.equals("056"))
            resId = R.drawable.bank_saman;
        else if (bankCode.equals("057"))
            resId = R.drawable.bank_pasargad;
        else if (bankCode.equals("058"))
            resId = R.drawable.bank_sarmayeh;
        else if (bankCode.equals("059"))
            resId = R.drawable.bank_sina;
        else if (bankCode.equals("060"))
            resId = R.drawable.bank_mehr_iran;
        else if (bankCode.equals("061"))
            resId = R.drawable.bank_shahr;
        else if (bankCode.equals("062"))
            resId = R.drawable.bank_ayandeh;
        else if (bankCode.equals("063"))
            resId = R.drawable.bank_ansar;
        else if (bankCode.equals("064"))
            resId = R.drawable.bank_gardeshgari;
        else if (bankCode.equals("065"))
            resId = R.drawable.bank_hekmate_iranian;
        else if (bankCode.equals("066"))
            resId = R.drawable.bank_day;
        else if (bankCode.equals("069"))
            resId = R.drawable.bank_iran_zamin;
        else if (bankCode.equals("070"))
            resId = R.drawable.bank_resalat;
        else if (bankCode.equals("073"))
            resId = R.drawable.bank_kousar;
        else if (bankCode.equals("078"))
            resId = R.drawable.bank_khavarmianeh;
        else if (bankCode.equals("095"))
            resId = R.drawable.bank_iran_venezuela;

        return resId;
    }

    /**
     * Same table as getBankLogoByAccountCode, but keyed by two digits without the leading zero, so
     * "17" here matches what "017" matches there; unknown or empty codes give 0.
     */
    public static int getBankLogoByShortCode(String bankCode) {

        int resId = 0;

        if (bankCode.equals(""))
            resId = 0;
        else if (bankCode.equals("10"))
            resId = R.drawable.bank_central;
        else if (bankCode.equals("11"))
            resId = R.drawable.bank_sanato_madan;
        else if (bankCode.equals("12"))
            resId = R.drawable.bank_mellat;
        else if (bankCode.equals("13"))
            resId = R.drawable.bank_refah;
        else if (bankCode.equals("14"))
            resId = R.drawable.bank_maskan;
        else if (bankCode.equals("15"))
            resId = R.drawable.bank_sepah;
        else if (bankCode.equals("16"))
            resId = R.drawable.bank_agri;
        else if (bankCode.equals("17"))
            resId = R.drawable.bank_melli;
        else if (bankCode.equals("18"))
            resId = R.drawable.bank_tejarat;
        else if (bankCode.equals("19"))
            resId = R.drawable.bank_saderat;
        else if (bankCode.equals("20"))
            resId = R.drawable.bank_tosee_saderat;
        else if (bankCode.equals("21"))
            resId = R.drawable.bank_postbank;
        else if (bankCode.equals("22"))
            resId = R.drawable.bank_tosee;
        else if (bankCode.equals("51"))
            resId = R.drawable.finance_tosee;
        else if (bankCode.equals("52"))
            resId = R.drawable.bank_ghavamin;
        else if (bankCode.equals("53"))
            resId = R.drawable.bank_karafarin;
        else if (bankCode.equals("54"))
            resId = R.drawable.bank_parsian;
        else if (bankCode.equals("55"))
            resId = R.drawable.bank_eghtesad_novin;
        else if (bankCode.equals("56"))
            resId = R.drawable.bank_saman;
        else if (bankCode.equals("57"))
            resId = R.drawable.bank_pasargad;
        else if (bankCode.equals("58"))
            resId = R.drawable.bank_sarmayeh;
        else if (bankCode.equals("59"))
            resId = R.drawable.bank_sina;
        else if (bankCode.equals("60"))
            resId = R.drawable.bank_mehr_iran;
        else if (bankCode.equals("61"))
            resId = R.drawable.bank_shahr;
        else if (bankCode.equals("62"))
            resId = R.drawable.bank_ayandeh;
        else if (bankCode.equals("63"))
            resId = R.drawable.bank_ansar;
        else if (bankCode.equals("64"))
            resId = R.drawable.bank_gardeshgari;
        else if (bankCode.equals("65"))
            resId = R.drawable.bank_hekmate_iranian;
        else if (bankCode.equals("66"))
            resId = R.drawable.bank_day;
        else if (bankCode.equals("69"))
            resId = R.drawable.bank_iran_zamin;
        else if (bankCode.equals("70"))
            resId = R.drawable.bank_resalat;
        else if (bankCode.equals("73"))
            resId = R.drawable.bank_kousar;
        else if (bankCode.equals("78"))
            resId = R.drawable.bank_khavarmianeh;
        else if (bankCode.equals("95"))
            resId = R.drawable.bank_iran_venezuela;

        return resId;
    }

    /**
     * Sends the characters at indexes 4 to 6 to getBankNameByCode as a three-digit code; input
     * must be at least seven characters long, or substring throws.
     */
    public static String getBankNameByCardNumber(Context context, String cardNumber) {
        return getBankNameByCode(context, cardNumber.substring(4, 7));
    }

    /**
     * Names are resolved through MyApplication.context rather than the context argument, so they
     * follow that context's resources and locale; unknown codes give an empty string.
     */
    public static String getBankNameByCode(Context context, String bankCode) {

        String name = "";

        if (bankCode.equals(""))
            name = "";
        else if (bankCode.equals("010"))
            name = MyApplication.context.getString(R.string.bank_central);
        else if (bankCode.equals("011"))
            name = MyApplication.context.getString(R.string.bank_sanato_madan);
        else if (bankCode.equals("012"))
            name = MyApplication.context.getString(R.string.bank_mellat);
        else if (bankCode.equals("013"))
            name = MyApplication.context.getString(R.string.bank_refah);
        else if (bankCode.equals("014"))
            name = MyApplication.context.getString(R.string.bank_maskan);
        else if (bankCode.equals("015"))
            name = MyApplication.context.getString(R.string.bank_sepah);
        else if (bankCode.equals("016"))
            name = MyApplication.context.getString(R.string.bank_agri);
        else if (bankCode.equals("017"))
            name = MyApplication.context.getString(R.string.bank_melli);
        else if (bankCode.equals("018"))
            name = MyApplication.context.getString(R.string.bank_tejarat);
        else if (bankCode.equals("019"))
            name = MyApplication.context.getString(R.string.bank_saderat);
        else if (bankCode.equals("020"))
            name = MyApplication.context.getString(R.string.bank_tosee_saderat);
        else if (bankCode.equals("021"))
            name = MyApplication.context.getString(R.string.bank_postbank);
        else if (bankCode.equals("022"))
            name = MyApplication.context.getString(R.string.bank_tosee);
        else if (bankCode.equals("051"))
            name = MyApplication.context.getString(R.string.bank_tosee);
        else if (bankCode.equals("052"))
            name = MyApplication.context.getString(R.string.bank_ghavamin);
        else if (bankCode.equals("053"))
            name = MyApplication.context.getString(R.string.bank_karafarin);
        else if (bankCode.equals("054"))
            name = MyApplication.context.getString(R.string.bank_parsian);
        else if (bankCode.equals("055"))
            name = MyApplication.context.getString(R.string.bank_eghtesad_novin);
        else if (bankCode.equals("056"))
            name = MyApplication.context.getString(R.string.bank_saman);
        else if (bankCode.equals("057"))
            name = MyApplication.context.getString(R.string.bank_pasargad);
        else if (bankCode.equals("058"))
            name = MyApplication.context.getString(R.string.bank_sarmayeh);
        else if (bankCode.equals("059"))
            name = MyApplication.context.getString(R.string.bank_sina);
        else if (bankCode.equals("060"))
            name = MyApplication.context.getString(R.string.bank_mehr_iran);
        else if (bankCode.equals("061"))
            name = MyApplication.context.getString(R.string.bank_shahr);
        else if (bankCode.equals("062"))
            name = MyApplication.context.getString(R.string.bank_ayandeh);
        else if (bankCode.equals("063"))
            name = MyApplication.context.getString(R.string.bank_ansar);
        else if (bankCode.equals("064"))
            name = MyApplication.context.getString(R.string.bank_gardeshgari);
        else if (bankCode.equals("065"))
            name = MyApplication.context.getString(R.string.bank_hekmate_iranian);
        else if (bankCode.equals("066"))
            name = MyApplication.context.getString(R.string.bank_day);
        else if (bankCode.equals("069"))
            name = MyApplication.context.getString(R.string.bank_iran_zamin);
        else if (bankCode.equals("070"))
            name = MyApplication.context.getString(R.string.bank_resalat);
        else if (bankCode.equals("073"))
            name = MyApplication.context.getString(R.string.bank_kousar);
        else if (bankCode.equals("078"))
            name = MyApplication.context.getString(R.string.bank_khavarmiyaneh);
        else if (bankCode.equals("095"))
            name = MyApplication.context.getString(R.string.bank_iran_venezuela);

        return name;
    }

    /**
     * Two-digit keys like getBankLogoByShortCode; it returns 0 for unknown or empty codes, and
     * passing 0 to getString throws Resources.NotFoundException, so callers must check for it
     * first.
     */
    public static int getBankNameResId(String bankCode) {

        int id = 0;
        if (bankCode.equals(""))
            id = 0;
        else if (bankCode.equals("10"))
            id = R.string.bank_central;
        else if (bankCode.equals("11"))
            id = R.string.bank_sanato_madan;
        else if (bankCode.equals("12"))
            id = R.string.bank_mellat;
        else if (bankCode.equals("13"))
            id = R.string.bank_refah;
        else if (bankCode.equals("14"))
            id = R.string.bank_maskan;
        else if (bankCode.equals("15"))
            id = R.string.bank_sepah;
        else if (bankCode.equals("16"))
            id = R.string.bank_agri;
        else if (bankCode.equals("17"))
            id = R.string.bank_melli;
        else if (bankCode.equals("18"))
            id = R.string.bank_tejarat;
        else if (bankCode.equals("19"))
            id = R.string.bank_saderat;
        else if (bankCode.equals("20"))
            id = R.string.bank_tosee_saderat;
        else if (bankCode.equals("21"))
            id = R.string.bank_postbank;
        else if (bankCode.equals("22"))
            id = R.string.bank_tosee;
        else if (bankCode.equals("51"))
            id = R.string.bank_tosee;
        else if (bankCode.equals("52"))
            id = R.string.bank_ghavamin;
        else if (bankCode.equals("53"))
            id = R.string.bank_karafarin;
        else if (bankCode.equals("54"))
            id = R.string.bank_parsian;
        else if (bankCode.equals("55"))
            id = R.string.bank_eghtesad_novin;
        else if (bankCode.equals("56"))
            id = R.string.bank_saman;
        else if (bankCode.equals("57"))
            id = R.string.bank_pasargad;
        else if (bankCode.equals("58"))
            id = R.string.bank_sarmayeh;
        else if (bankCode.equals("59"))
            id = R.string.bank_sina;
        else if (bankCode.equals("60"))
            id = R.string.bank_mehr_iran;
        else if (bankCode.equals("61"))
            id = R.string.bank_shahr;
        else if (bankCode.equals("62"))
            id = R.string.bank_ayandeh;
        else if (bankCode.equals("63"))
            id = R.string.bank_ansar;
        else if (bankCode.equals("64"))
            id = R.string.bank_gardeshgari;
        else if (bankCode.equals("65"))
            id = R.string.bank_hekmate_iranian;
        else if (bankCode.equals("66"))
            id = R.string.bank_day;
        else if (bankCode.equals("69"))
            id = R.string.bank_iran_zamin;
        else if (bankCode.equals("70"))
            id = R.string.bank_resalat;
        else if (bankCode.equals("73"))
            id = R.string.bank_kousar;
        else if (bankCode.equals("78"))
            id = R.string.bank_khavarmiyaneh;
        else if (bankCode.equals("95"))
            id = R.string.bank_iran_venezuela;

        return id;
    }

    /**
     * Resolves the color through the application context, so theme overlays of an activity do not
     * apply.
     */
    public static int getStatusColor(int status) {
        if (status == 2)
            return ContextCompat.getColor(MyApplication.appContext, R.color.yellow_accent);
        else if (status == 1)
            return ContextCompat.getColor(MyApplication.appContext, R.color.red_accent);
        else
            return ContextCompat.getColor(MyApplication.appContext, R.color.green_accent);
    }

    /**
     * The check is case-sensitive: "IR12..." is returned as it is, while "ir12..." becomes
     * "IRir12..."; a null iban throws.
     */
    public static String addIrPrefix(String iban) {
        String ibanModified = iban;
        String prefix = "IR";

        if (!iban.startsWith(prefix)) {
            ibanModified = prefix + iban;
        }

        return ibanModified;
    }

    /**
     * The first call, or any call while the field still holds the dash marker, reads the default
     * locale's grouping separator and stores it; a later locale change is not picked up.
     */
    public static char getGroupingSeparator() {

        if (groupingSeparator == '-') {
            DecimalFormat decimalFormat = new DecimalFormat();
            DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
            char separator = decimalFormatSymbols.getGroupingSeparator();
            groupingSeparator = separator;
            return separator;
        } else {
            return groupingSeparator;
        }
    }

    /**
     * Returns a user-facing message and never null: 404 and 400 map to fixed strings, other codes
     * are read from the error body, and anything unreadable falls back to anErrorHasOccurred.
     */
    public static String getErrorMessage(Response<?> response, Context context) {

        String message = null;

        switch (response.code()) {
            case 404:
                message = context.getString(R.string.connection_error);
                break;
            case 400:
                message = context.getString(R.string.anErrorHasOccurred);
                break;
            default:

                String body = null;
                try {
                    // string() consumes the body, so calling parseErrorModel on the same response
                    // afterwards finds it already read; use only one of these two methods per
                    // response.
                    body = response.errorBody().string();
                    ErrorModel error = new Gson().fromJson(body, ErrorModel.class);

                    // A body with no error object makes getError() return null, and the resulting
                    // exception sends control to the raw JSON fallback below.
                    if (error.getError().getValidationErrors() == null) {
                        message = error.getError().getMessage();
                    } else {
                        // Only the first validation error is shown; an empty list throws
                        // IndexOutOfBoundsException and moves on to the fallback.
                        message = error.getError().getValidationErrors().get(0).getMessage();
                    }
                } catch (Exception ex) {
                    // Fallback for bodies that do not fit ErrorModel: it pulls a top-level
                    // "message" field from the raw text, and body is still null if reading it
                    // failed.
                    try {
                        message = JsonErrorParser.extractErrorField(body, "message");
                    } catch (Exception e1) {
                        message = null;
                    }
                }
                break;
        }

        // Covers null messages from any path, including a JSON message field that is present but
        // null.
        if (message == null) {
            message = context.getString(R.string.anErrorHasOccurred);
            return message;
        }

        return message;
    }

    /**
     * Reads the error body as a stream; if reading or parsing throws, a new empty ErrorModel is
     * returned instead of propagating the exception.
     */
    public static ErrorModel parseErrorModel(Response<?> response) {
        ErrorModel errorResponse;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ErrorModel>() {
            }.getType();
            // Gson returns null for an empty stream without throwing, so an empty error body can
            // produce a null result rather than an empty model.
            errorResponse = gson.fromJson(response.errorBody().charStream(), type);

        } catch (Exception e) {
            errorResponse = new ErrorModel();
        }
        return errorResponse;
    }

    /**
     * Reads the lint_color attribute; if it cannot be resolved, getColor returns the default 0,
     * which is fully transparent.
     */
    public static int getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();

        TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.lint_color});
        int color = typedArray.getColor(0, 0);

        // The TypedArray must be recycled after use and must not be read after this line.
        typedArray.recycle();

        return color;
    }

    /**
     * Same 2, 1 and other mapping as getStatusColor, but with the transparent color variants;
     * Resources.getColor(int) ignores the theme.
     */
    public static int getStatusTransparentColor(Context context, int status) {
        if (status == 2)
            return context.getResources().getColor(R.color.yellow_accent_transparent);
        else if (status == 1)
            return context.getResources().getColor(R.color.red_accent_transparent);
        else
            return context.getResources().getColor(R.color.green_accent_transparent);
    }

    //<editor-fold desc="Checkdigit">
    public static String calculateLuhnCheckDigit(String id) {

        // Returns a number between 0 and 99 as a string, or null; only the last nine characters of
        // id are used.
        int number = 0;
        String result = "";

        try {
            // An id shorter than nine characters makes substring throw, so number stays 0 and the
            // method returns null; leading zeros are lost here, so "000123456" becomes "123456"
            // and the digit positions shift.
            number = Integer.parseInt(id.substring(id.length() - 9));
            result += number + "";
        } catch (Exception ex) {
        }

        // Also returns null when the last nine characters are all zeros.
        if (number == 0) return null;

        int sum = 0;

        // Worked example for "123456789": the digits at even indexes 1, 3, 5, 7 and 9 double to 2,
        // 6, 10, 14 and 18, which reduce to 2, 6, 1, 5 and 9, so the sum is 2+2+6+4+1+6+5+8+9 =
        // 43.
        for (int i = 0; i < result.length(); i++) {
            int digit = Integer.parseInt(result.substring(i, i + 1));
            // Even indexes are counted from the left of the number after leading zeros are
            // dropped, not from the right.
            if (i % 2 == 0) {
                digit = digit * 2;
                if (digit > 9) {
                    digit = (digit / 10) + (digit % 10);
                }
            }
            sum += digit;
        }
        // The sum is reduced modulo 100, so with a sum of 43 the method returns "57", and a sum of
        // 100 returns "0".
        int mod = sum % 100;
        int n = ((mod == 0) ? 0 : (100 - mod));
        return n + "";
    }
    //</editor-fold>

    public static String normalizeNumericString(String input) {
        // Converts digits only; unlike normalizeDigits, dashes and other characters are kept.
        return AppUtils.toEnglishDigits(input);
    }

    /**
     * True only for ConnectionResult.SUCCESS; a missing, outdated or disabled service, or any
     * exception during the check, gives false.
     */
    public static boolean isGooglePlayServicesAvailable() {
        try {
            if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(MyApplication.appContext) == ConnectionResult.SUCCESS) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Matches the first three characters of a local mobile number; numbers written with a country
     * code, or any other prefix, give an empty key, and null also gives an empty key.
     */
    public static String getMobileOperatorKey(String value) {
        String operatorKey = "";

        if (value == null) return operatorKey;

        if (value.startsWith("091")) operatorKey = "operator_mci";
        else if (value.startsWith("092")) operatorKey = "operator_rightel";
        else if (value.startsWith("093")) operatorKey = "operator_irancell";

        return operatorKey;
    }

    /**
     * Status text follows the same convention: 2 gives unknown, 1 gives the error dialog title and
     * any other value gives success.
     */
    public static String getStatusText(int status) {
        if (status == 2)

            return MyApplication.context.getString(R.string.unknown);
        else if (status == 1)
            return MyApplication.context.getString(R.string.dialog_title_global_error);
        else
            return MyApplication.context.getString(R.string.success);
    }

    /**
     * Returns a drawable resource id for the status, with the same 2, 1 and other mapping as the
     * other status helpers.
     */
    public static int getStatusIcon(int status) {
        if (status == 2)
            return R.drawable.ic_status_warning;
        else if (status == 1)
            return R.drawable.error_center_x;
        else
            return R.drawable.ic_status_success;
    }

    /**
     * Starts intent only after a successful server health check; the activity starts later, from
     * the callback, not before this method returns.
     */
    public static void startIntentAfterCheck(Context context, Intent intent) {

        // Without a local network no request is sent and the use-internet dialog is shown at once.
        if (isNetworkAvailable()) {
            HealthCheckCall healthCheckCall = new HealthCheckCall();
            healthCheckCall.setCallback(new ServiceCallback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {

                }

                @Override
                public void onSuccess(Long taskId, Boolean result) {
                    // A false or null result shows the no-internet dialog; a failure reported
                    // through onError shows nothing and does not start the activity.
                    if (Boolean.TRUE.equals(result)) {
                        AppSettings.setSmsMethod(false);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    } else {
                        // This path means the device has a network but the health check did not
                        // return true.
                        showNoInternetError();
                    }
                }

                @Override
                public void onError(Long taskId, String error, int errorCode, Boolean result) {

                }
            });
            // The call runs asynchronously, so context must still be able to start an activity
            // when onSuccess fires.
            healthCheckCall.execute();
        } else {
            // Shown on the current activity, which can be a different one from the context passed
            // in.
            showUseInternetError();
        }
    }

}
