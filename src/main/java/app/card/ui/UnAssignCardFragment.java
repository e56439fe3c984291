package app.card.ui;

import app.cardtype.ProductType;
import app.internaltransfer.UnAssignAccountFragment;

/**
 * Removes one of the customer's own cards from this app; the account screen with a card number.
 */
public class UnAssignCardFragment extends UnAssignAccountFragment {

    @Override
    protected ProductType productType() {
        return ProductType.CARD;
    }
}
