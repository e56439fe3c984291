/*
 * Restyles up to three optional companion views on every edit: a hint label, the edit text itself
 * and an icon. All the work happens in afterTextChanged in that order, and each part is skipped
 * when its view is null. The hint block must run first, because the edit text's left padding then
 * depends on whether the hint ended up visible. The icon shows a bank logo only for long input.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public class AmountInputWatcher implements TextWatcher {

    public final CustomEditText editText;
    public final ImageView icon;
    public final CustomTextView hintView;
    /**
     * When true, the hint stays visible even after the text is cleared.
     */
    public final boolean keepHintVisible;

    public AmountInputWatcher(CustomEditText editText, ImageView icon, CustomTextView hintView, boolean keepHint){
        this.editText = editText;
        this.icon = icon;
        this.hintView = hintView;
        this.keepHintVisible = keepHint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String text = s.toString();

        if (hintView != null) {

            if (!text.equals("")) {
                float paddingLeft = Global.dpToPxFloat(hintView.getContext(), 5);
                if (icon != null)
                    paddingLeft = Global.dpToPxFloat(hintView.getContext(), 30);


                // With text present, the hint is indented 5dp, or 30dp when an icon is beside it.
                // In "en" its top padding is forced to 20dp; otherwise the top padding is kept.
                hintView.setPadding((int) paddingLeft, AppSettings.getLanguage().equals("en") ? (int) Global.dpToPxFloat(hintView.getContext(), 20) : hintView.getPaddingTop(), hintView.getPaddingRight(), hintView.getPaddingBottom());
                hintView.setVisibility(View.VISIBLE);

            } else {
                hintView.setPadding(0, AppSettings.getLanguage().equals("en") ? (int) Global.dpToPxFloat(hintView.getContext(), 20) : hintView.getPaddingTop(), hintView.getPaddingRight(), hintView.getPaddingBottom());
                if (!keepHintVisible)
                    hintView.setVisibility(View.GONE);
            }
        }

        if (editText != null) {

            // For empty text in "fa", gravity goes right when an icon exists and left otherwise.
            // Other languages keep their current gravity.
            if (text.equals("")) {

                if (AppSettings.getLanguage().equals("fa")) {
                    if (icon != null)
                        editText.setGravity(Gravity.RIGHT);
                    else
                        editText.setGravity(Gravity.LEFT);

                }

                float paddingLeft = Global.dpToPxFloat(editText.getContext(), 5);

                // If keepHintVisible left the hint showing, the empty field's left padding widens
                // from 5dp to 15dp.
                if (hintView != null && hintView.getVisibility() == View.VISIBLE) {

                    paddingLeft = Global.dpToPxFloat(editText.getContext(), 15);

                }
                editText.setPadding((int)paddingLeft, editText.getPaddingTop(),
                        (int)(Global.dpToPxFloat(editText.getContext(), 5)), editText.getPaddingBottom());


            } else {
                // Non-empty text is always left-aligned, with 18dp of left padding, or 45dp to
                // clear the icon.
                editText.setGravity(Gravity.LEFT);
                editText.setPadding((int)(icon == null ?
                                Global.dpToPxFloat(editText.getContext(), 18) : Global.dpToPxFloat(editText.getContext(), 45)),
                        editText.getPaddingTop(), (int)(Global.dpToPxFloat(editText.getContext(), 5)), editText.getPaddingBottom());

            }

        }

        if (icon != null) {

            // Only input of 24 or more characters is looked up. A resource id of 0 means there is
            // no logo, so the icon is hidden.
            if (text.length() > 23) {

                int resource = (Global.getBankLogoByAccountCode(text));

                if (resource != 0) {

                    icon.setImageResource(resource);
                    icon.setVisibility(View.VISIBLE);

                } else {

                    icon.setVisibility(View.GONE);

                }

            } else {

                icon.setVisibility(View.GONE);

            }

        }

    }


}
