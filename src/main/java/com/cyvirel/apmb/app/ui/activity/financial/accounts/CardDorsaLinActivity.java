package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

/**
 * IBAN inquiry reached from the cards menu (id 25): the IBAN of a card's account, from the bank's
 * IBAN inquiry (DorsaLinCall), which takes the card number in place of an account number.
 */
public class CardDorsaLinActivity extends AccDorsaLinActivity {

    @Override
    protected String defaultNumber() {
        return AppSettings.getDefaultSrcCard();
    }

    @Override
    protected int numberHint() {
        return R.string.select_card;
    }
}
