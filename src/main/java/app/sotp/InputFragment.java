/*
 * Collects one value for a payment form, either typed into a field or picked from a suggestion
 * list, and leaves it in the static lastSelected for other code to read. setConfig or
 * setConfigAndCards must run before the view is built, because onCreateView reads type, isFinal,
 * hint and text. For IBAN and card types, extra formatting watchers are attached to the field.
 * Every keystroke filters the list adapter. A list tap or a confirm stores the result and pops
 * this fragment off the back stack after a 150 ms delay. When isFinal is set, the field is hidden
 * and only a list tap can finish the screen.
 */
package app.sotp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.input.AmountInputWatcher;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FrequentlyUsedSections;
import app.ui.base.BaseActivity;

import app.section.SectionGroup;

import java.util.List;

public class InputFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {

    public CustomEditText inputField;
    public ListView suggestionList;
    public SectionGroup adapter;

    public int type;
    public boolean isFinal;
    public String text, hint;
    /**
     * Static, so every instance shares it and each selection or confirm overwrites the previous
     * one; it stays null until the first selection.
     */
    public static FrequentlyUsed lastSelected = null;
    public UsefulInputStore usefulInputRepo;
    public boolean useSavedCards = false;

    public void setConfig(int type, boolean isFinal, String hint, String text) {
        this.type = type;
        this.isFinal = isFinal;
        this.hint = hint;
        this.text = text;
    }

    /**
     * useSavedCards must not be null: assigning it to the primitive field unboxes it and would
     * throw a NullPointerException.
     */
    public void setConfigAndCards(int type, boolean isFinal, String hint, String text, Boolean useSavedCards) {
        this.setConfig(type, isFinal, hint, text);
        this.useSavedCards = useSavedCards;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        usefulInputRepo = new UsefulInputStore();
        View view = inflater.inflate(R.layout.fragment_input, container, false);
        inputField = (CustomEditText) view.findViewById(R.id.edt_input);
        CustomTextView irText = view.findViewById(R.id.ir_text_fragment_input);
        if (this.type == ProductType.IBAN.getId()) {
            // Each type gets its own length limit: IBAN 24, card 23, anything else 18.
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)}); //24 + IR
            irText.setVisibility(View.VISIBLE);
            // The field acts as its own watcher. Removing it and adding it back after the
            // formatter puts it behind the formatter, because TextView calls its watchers in the
            // order they were added.
            inputField.removeTextChangedListener(inputField);
            inputField.addTextChangedListener(new AmountInputWatcher(inputField, null, irText, true));
            inputField.addTextChangedListener(inputField);
        } else if (this.type == ProductType.CARD.getId()) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
            inputField.removeTextChangedListener(inputField);
            inputField.addTextChangedListener(new CardNumberFormatWatcher(inputField, null));
            inputField.addTextChangedListener(inputField);
            irText.setVisibility(View.GONE);
        } else {
            irText.setVisibility(View.GONE);
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        suggestionList = (ListView) view.findViewById(R.id.list_view);
        // Added after the formatting watchers, so the suggestion filter runs on text the
        // formatters have already seen.
        inputField.addTextChangedListener(this);

        // In editable mode, both the keyboard's Done action and the activity's confirm button lead
        // to validateAndConfirm.
        if (!isFinal) {
            inputField.setFocusable(true);
            inputField.setText(text);
            inputField.setHint(hint);
            inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        validateAndConfirm();
                        return true;
                    }
                    return false;
                }
            });
            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);
            inputField.requestFocus();
            ((BaseActivity) getActivity()).setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateAndConfirm();
                }
            });
        } else {
            inputField.setVisibility(View.GONE);
            AppUtils.hideCurrentKeyboard(getActivity());
        }
        // setText above runs before adapter is assigned here. On first creation adapter is still
        // null, so the null check in onTextChanged means the initial text does not filter the
        // list.
        adapter = FrequentlyUsedSections.sectionForType(getActivity(), type, isFinal, useSavedCards);
        suggestionList.setAdapter(adapter);
        suggestionList.setOnItemClickListener(this);

        if (!isFinal) {
            inputField.requestFocus();
            // A second, implicit keyboard request 150 ms later repeats the forced one above. Any
            // exception, such as getActivity() returning null once the fragment is detached, is
            // swallowed.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(InputFragment.this.inputField, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ignored) {
                    }
                }
            }, 150);
        }

        if (type == ProductType.IBAN.getId())
            inputField.setGravity(Gravity.LEFT);
        return view;
    }

    @Override
    public void onDetach() {
        // Gives the activity its home-only toolbar state back when this fragment leaves.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showHomeButtonOnly();
        }
        super.onDetach();
    }

    /**
     * Hides the keyboard first and pops the back stack 150 ms later. A failure, for example after
     * the fragment has already detached, is ignored, so calling this twice is harmless.
     */
    public final void finishWithSelection() {
        AppUtils.hideCurrentKeyboard(getActivity());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception ignored) {

                }

            }
        }, 150);
    }

    /**
     * The clicked item is stored in lastSelected in both modes, even if it is null. In final mode
     * the screen closes at once. Otherwise the item's value is copied into the field, which
     * re-filters the list through onTextChanged, and editing continues.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (adapter != null) {
            try {
                FrequentlyUsed item = (FrequentlyUsed) adapter.getItem(position);
                lastSelected = item;
                if (isFinal) {
                    finishWithSelection();
                } else {
                    if (item != null) {
                        inputField.setText(item.getValue());
                        inputField.requestFocus();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence input, int start, int before, int count) {
        if (adapter != null)
            adapter.getFilter().filter(AppUtils.toEnglishDigits(input.toString()));
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * A card value that fails AppSettings.isValidCardNumber shows an error on the field and keeps
     * the screen open. Any other value is looked up among saved inputs of the same type, and the
     * first exact match supplies the alias. For example, "123" matching a saved entry with alias
     * "Home" yields FrequentlyUsed(type, "123", "Home"). With no match, or on SQLException, the
     * alias stays "".
     */
    public final void validateAndConfirm() {
        String value = inputField.getText().toString().trim();
        if (type == ProductType.CARD.getId()) {
            if (!AppSettings.isValidCardNumber(value)) {
                inputField.setError(getString(R.string.invalid_card_number));
                return;
            }
        }
        String alias = "";
        try {
            List<UsefulInput> list = usefulInputRepo.findByType(type);
            if (list != null) {
                for (UsefulInput u : list) {
                    if (u != null && u.getValue().equals(value)) {
                        alias = u.getAlias();
                        break;
                    }
                }
            }
        } catch (java.sql.SQLException exc) {
        }
        lastSelected = new FrequentlyUsed(type, value, alias);
        finishWithSelection();
    }

}
