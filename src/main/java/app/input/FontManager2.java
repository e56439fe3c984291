/*
 * Caches three typefaces in static fields and applies them to text views and spans according to
 * AppSettings. loadTypefaces fills the cache from font assets on its first call and returns the
 * face for the current language: Persian for "fa", Latin otherwise. The other methods call it
 * first, so the fields are loaded before they are read. reset empties and refills the cache, which
 * is how a changed font setting takes effect, since loadTypefaces never reloads a filled cache.
 */
package app.input;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;

/** Utility methods for managing font typefaces */
public class FontManager2 {

    /**
     * Shared by every caller, assigned together by loadTypefaces and cleared together by reset.
     */
    public static Typeface persianTypeface;
    public static Typeface persianNumberTypeface;
    public static Typeface latinTypeface;

    /**
     * Loads typeface from TTF font asset files.
     * */
    public static Typeface loadTypefaces(Context context) {

        // Testing only persianTypeface is enough because all three fields are assigned in the same
        // block.
        if (persianTypeface == null) {
            // A font id of 0 selects the first asset pair and any other id the second; each pair
            // supplies a main face and a companion face for persianNumberTypeface.
            if (AppSettings.getFontId("fa") == 0) {
                persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yekan.ttf");
                persianNumberTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yekan_without_persian_number.ttf");
            } else {
                persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/koodak.ttf");
                persianNumberTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/koodak-en.ttf");
            }
            latinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ARIAL.TTF");
        }
        return AppSettings.getLanguage().equals("fa") ? persianTypeface : latinTypeface;
    }

    public static void traverseChildren(ViewGroup v) {

        if (v == null) {
            return;
        }
        int cc = v.getChildCount();
        for (int i = 0; i < cc; i++) {
            v.getChildAt(i);
        }
    }

    /**
     * Clears the cached typefaces and loads them again
     * */
    public static void reset(Context context) {

        persianTypeface = null;
        persianNumberTypeface = null;
        latinTypeface = null;
        loadTypefaces(context);
    }

    /**
     * Aligns the TextView either left or right as per the Locale
     * */
    public static void alignText(TextView textView) {

        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        Typeface t = loadTypefaces(context);
        // Only a gravity exactly equal to Gravity.CENTER is kept; combined values such as
        // CENTER_VERTICAL | LEFT are replaced, and setting RIGHT or LEFT drops any vertical part.
        if (textView.getGravity() == Gravity.CENTER) {
            return;
        } else if (AppSettings.getLanguage().equals("fa")) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Applies the default typeface for the current language
     * */
    public static void applyDefaultTypeface(TextView textView) {

        applyTypeface(textView, true);
    }

    /**
     * Applies either Persian Typeface or Latin Typeface to each TextView regarding to the number digits
     * */
    public static void applyTypeface(TextView textView, boolean containsNumbers) {

        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        Typeface t = loadTypefaces(context);
        if (AppSettings.getLanguage().equals("fa")) {
            // applyDefaultTypeface passes true, which selects persianTypeface; false selects the
            // companion persianNumberTypeface.
            if(containsNumbers) {
                textView.setTypeface(persianTypeface);
            } else {
                textView.setTypeface(persianNumberTypeface);
            }
        } else {
            textView.setTypeface(latinTypeface);

            // getTextSize returns pixels, so the size is cast to int, converted by Global.pxToSp
            // and set back in sp units, on every call for a non-Persian language.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.pxToSp(textView.getContext(), (int) textView.getTextSize()));
        }
    }

    /**
     * Creates charsequence from strings with the current language's typeface
     * */
    public static SpannableString createSpannedText(Context context, String text) {

        Typeface t = loadTypefaces(context);
        SpannableString ss = new SpannableString(text);
        t = loadTypefaces(context);
        // The span covers the whole string, and the exclusive flags keep text inserted at either
        // end from taking it.
        ss.setSpan(new CustomTypefaceSpan(t), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
