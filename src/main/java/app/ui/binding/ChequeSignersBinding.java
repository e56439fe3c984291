/*
 * Exposes the views of a cheque inquiry layout as typed fields and tracks whether a rebind is
 * pending, with no data variables to bind. Besides the cheque fields, this layout holds two
 * RecyclerViews and five CardViews. The static table numbers 65 view ids. The short constructor
 * fills a 66-slot array through mapBindings, and the long constructor casts each slot into the
 * InqueryDetailsBinding constructor and keeps slot 0 as rootLayout. The flag word is set by
 * invalidateAll, cleared by executeBindings without writing any view, and tested by
 * hasPendingBindings.
 */
package app.ui.binding;

import android.view.View;

import com.bki.mobilebanking.android.R;

/**
 * Differs from ChequeDetailsBinding in its base class, its slot table and its argument order. The
 * flag handling and the variable methods that do nothing behave the same.
 */
public class ChequeSignersBinding extends InqueryDetailsBinding  {

    /**
     * Slot numbers are local to this table and differ from ChequeDetailsBinding's for the same
     * ids: cardTitle is slot 4 here but 2 there. Indices must not be copied between the two
     * classes. Values run from 1 to 65, and 0 is left for the root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 1);
        sViewsWithIds.put(R.id.cardView_inquiryDetailsFragment_share, 2);
        sViewsWithIds.put(R.id.cardView_inquiryDetailsFragment_back, 3);
        sViewsWithIds.put(R.id.cardTitle, 4);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeDetailsTitle, 5);
        sViewsWithIds.put(R.id.title1, 6);
        sViewsWithIds.put(R.id.txtChequeId, 7);
        sViewsWithIds.put(R.id.title2, 8);
        sViewsWithIds.put(R.id.txtChequeSeries, 9);
        sViewsWithIds.put(R.id.title4, 10);
        sViewsWithIds.put(R.id.title5, 11);
        sViewsWithIds.put(R.id.txtChequeDuDate, 12);
        sViewsWithIds.put(R.id.title6, 13);
        sViewsWithIds.put(R.id.txtChequeDescription, 14);
        sViewsWithIds.put(R.id.title77, 15);
        sViewsWithIds.put(R.id.txtRes, 16);
        sViewsWithIds.put(R.id.title7, 17);
        sViewsWithIds.put(R.id.txtChequeBranch, 18);
        sViewsWithIds.put(R.id.title8, 19);
        sViewsWithIds.put(R.id.txtChequeStatus, 20);
        sViewsWithIds.put(R.id.title9, 21);
        sViewsWithIds.put(R.id.txtChequeBlockStatus, 22);
        sViewsWithIds.put(R.id.title10, 23);
        sViewsWithIds.put(R.id.txtChequeSheba, 24);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeTypeTitle, 25);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeType, 26);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeCurrencyTitle, 27);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeCurrency, 28);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeMediaDescriptionTitle, 29);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeMediaDescription, 30);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_issueDateTitle, 31);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_issueDate, 32);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_guaranteeStatusDescriptionTitle, 33);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_guaranteeStatusDescription, 34);
        sViewsWithIds.put(R.id.sep2, 35);
        sViewsWithIds.put(R.id.sep3, 36);
        sViewsWithIds.put(R.id.sep, 37);
        // line1 takes its id from the Material library's R class rather than the app's own R, so
        // slot 38 holds whichever view carries that library id.
        sViewsWithIds.put(com.google.android.material.R.id.line1, 38);
        sViewsWithIds.put(R.id.line2, 39);
        sViewsWithIds.put(R.id.line4, 40);
        sViewsWithIds.put(R.id.line5, 41);
        sViewsWithIds.put(R.id.line6, 42);
        sViewsWithIds.put(R.id.line77, 43);
        sViewsWithIds.put(R.id.line7, 44);
        sViewsWithIds.put(R.id.line8, 45);
        sViewsWithIds.put(R.id.line9, 46);
        sViewsWithIds.put(R.id.line11, 47);
        sViewsWithIds.put(R.id.line10, 48);
        sViewsWithIds.put(R.id.line12, 49);
        sViewsWithIds.put(R.id.line13, 50);
        sViewsWithIds.put(R.id.line14, 51);
        sViewsWithIds.put(R.id.line15, 52);
        sViewsWithIds.put(R.id.line16, 53);
        // txtChequeAmount sits at slot 54, far from its title4 label at slot 10, and the
        // constructor casts it to CustomTextView instead of TextView.
        sViewsWithIds.put(R.id.txtChequeAmount, 54);
        sViewsWithIds.put(R.id.cardView, 55);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeHoldersTitle, 56);
        sViewsWithIds.put(R.id.constraintLayout, 57);
        sViewsWithIds.put(R.id.name, 58);
        sViewsWithIds.put(R.id.id_card, 59);
        sViewsWithIds.put(R.id.type, 60);
        // receiversList (61) and recyclerView_inquiryDetailsFragment_signers (65) are the only
        // RecyclerView slots, and they are passed one after the other to the base constructor.
        sViewsWithIds.put(R.id.receiversList, 61);
        sViewsWithIds.put(R.id.cardView_inquiryDetailsFragment_signersCardView, 62);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeSignersTitle, 63);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_signers_name, 64);
        sViewsWithIds.put(R.id.recyclerView_inquiryDetailsFragment_signers, 65);
    }
    /**
     * Starts with every bit set, and the constructor narrows it to 1 through invalidateAll. Any
     * nonzero value makes hasPendingBindings() return true. The methods here read and write it only while holding
     * the lock on this.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChequeSignersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sizes the array at 66, one more than the highest slot value of 65, so every index from 0
        // to 65 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, null, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order: the first five are
     * the CardViews from slots 4, 55, 3, 2 and 62. A slot holding a view of another type throws
     * ClassCastException, and an empty slot becomes null.
     */
    public ChequeSignersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The separator views again follow id-name order, so line1 (38) is followed by line10
        // (48), line11 (47) and then line12 to line16 (49 to 53), before line2 (39).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[65]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.cyvirel.apmb.app.ui.view.customs.CustomTextView) bindings[54]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[60]
            );
        // Slot 0 is never assigned by sViewsWithIds, so the root layout comes from that index
        // alone. The cast fails if the top view is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag once it has been taken from slot 0.
        this.rootLayout.setTag(null);
        // Passes root to the inherited setRootTag before the first rebind request.
        setRootTag(root);
        // Comes last, so every field is set before requestRebind runs. It also overwrites the
        // initial -1 flags with 1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so nothing is stored and false is always returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the lock and writes to no view.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
}

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true after construction or invalidateAll (flags 1), and false once
            // executeBindings has set them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
}

    public void invalidateAll() {
        synchronized(this) {
                // Stores 1 instead of the initial -1; only zero versus nonzero matters to
                // hasPendingBindings.
                mDirtyFlags = 1L;
        }
        // Called after the lock is released, so requestRebind() never runs while this method holds the
        // monitor.
        requestRebind();
}

}
