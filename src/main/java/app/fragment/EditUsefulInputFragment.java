/*
 * Edits the alias of one FrequentlyUsed entry received as the "USEFUL_INPUT" argument.
 * onCreateView shows the entry's value, fills the alias field and shows a bank logo for card
 * entries. It also checks the default switch when the UsefulInputStore record for the entry's type
 * has the same value. Pressing save validates the alias only for IBAN entries, sets editor, update
 * time and alias, saves through FrequentlyUsedManager, stores the returned id on the entry and
 * goes back.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.FontManager2;
import app.input.InputValidator;

import app.db.dao.UsefulInputStore;

import app.cardtype.ProductType;

import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

public class EditUsefulInputFragment extends BaseFragment implements View.OnClickListener {


    public CustomEditText aliasInput, secondAliasInput;
    public CustomTextView valueText;
    public ImageView logoImage;
    public SwitchCompat defaultSwitch;
    public Button saveButton;
    public UsefulInputStore usefulInputStore;
    public FrequentlyUsed usefulInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                boolean hasError = false;
                // Only IBAN entries are validated. Other types save whatever alias was typed,
                // including an empty one.
                boolean isIBAN = usefulInput.getType() == ProductType.IBAN.getId();
                if (isIBAN) {
                    hasError = !InputValidator.validateNonZeroAmount(aliasInput);
                }
                if (!hasError) {
                    usefulInput.setEditor();
                    usefulInput.setUpdateAt();
                    String alias = aliasInput.getText().toString();
                    usefulInput.setAlias(alias);
                    FrequentlyUsedDto data = new FrequentlyUsedDto(usefulInput);
                    // save returns the stored id, which is written back onto the entry object
                    // taken from the arguments before navigating back.
                    long id = FrequentlyUsedManager.getInstance().save(data);
                    usefulInput.setId(id);
                    getActivity().onBackPressed();
                }
                break;
        }
    }


    public EditUsefulInputFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        usefulInputStore = new UsefulInputStore();
        // The entry must be present in the arguments. Every later step reads it without a null
        // check.
        usefulInput = (FrequentlyUsed) getArguments().getSerializable("USEFUL_INPUT");
        View view = inflater.inflate(R.layout.fragment_edit_useful_input, container, false);
        valueText = (CustomTextView) view.findViewById(R.id.txt_value_edit_useful_input);
        aliasInput = (CustomEditText) view.findViewById(R.id.edt_alias);
        secondAliasInput = (CustomEditText) view.findViewById(R.id.edt_sAlias);
        secondAliasInput.setVisibility(View.GONE);
        String text;
        if (usefulInput.getType() == ProductType.IBAN.getId()) {
            text = Global.addIrPrefix(usefulInput.getValue());
            aliasInput.setHint(getString(R.string.destination_name_paya));

            // IBAN aliases are split with AppSettings.SEPARATOR_REGEX and only the first part is
            // shown. Saving then stores just the edited text as the whole alias, so any later
            // parts are dropped.
            String[] nameParts = usefulInput.getAlias().split(AppSettings.SEPARATOR_REGEX);
            aliasInput.setText(nameParts[0]);
        } else {
            text = usefulInput.getValue();
            aliasInput.setText(usefulInput.getAlias());
        }
        valueText.setText(text);

        defaultSwitch = (SwitchCompat) view.findViewById(R.id.chk_default);
        FontManager2.applyDefaultTypeface(defaultSwitch);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        FontManager2.applyDefaultTypeface(saveButton);
        saveButton.setOnClickListener(this);
        logoImage = (ImageView) view.findViewById(R.id.img_logo);
        // Only card entries get a logo, chosen from the card number by
        // Global.getBankLogoByCardNumber. Other types hide the image.
        if (usefulInput.getType() == ProductType.CARD.getId()) {
            logoImage.setImageResource(Global.getBankLogoByCardNumber(usefulInput.getValue()));
        } else {
            logoImage.setVisibility(View.GONE);
        }
        try {
            // Looks up the stored record by the entry's type id. A missing record, or any
            // exception thrown during the lookup or comparison, leaves the switch as the layout
            // set it.
            UsefulInput selectedUsefulInput = usefulInputStore.findById(usefulInput.getType());
            defaultSwitch.setChecked(selectedUsefulInput.getValue().equals(usefulInput.getValue()));
        } catch (Exception ex) {
        }
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.useful_input));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.edit_usefull_number));
        return view;
    }


}
