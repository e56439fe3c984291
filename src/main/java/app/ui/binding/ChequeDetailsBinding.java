/*
 * Exposes the views of a cheque-details layout as typed fields and tracks whether a rebind is
 * pending, with no data variables to bind. The static table gives each view id a slot number. The
 * short constructor fills a 61-slot array from the root view through mapBindings and hands it to
 * the long constructor. The long constructor casts each slot into the base-class constructor and
 * keeps slot 0 as rootLayout. Rebind state is one flag word: invalidateAll sets it and requests a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.ui.binding;

import android.view.View;

import com.bki.mobilebanking.android.R;

/**
 * Adds only the root layout field and the dirty-flag handling to ChequeDetailsBindingBase; every
 * other view reaches the base class through its constructor arguments.
 */
public class ChequeDetailsBinding extends ChequeDetailsBindingBase  {

    /**
     * Maps a view resource id to its slot in the bindings array, using slots 1 to 60 and leaving 0
     * for the root layout. The long constructor reads each view back at the same number, so a
     * value changed here must also change there.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order in which the ids appear in this table, not the order of
        // the base-constructor parameters; cheque_info_container gets slot 1 here, but it is the
        // eighth argument passed to the base.
        sViewsWithIds.put(R.id.cheque_info_container, 1);
        sViewsWithIds.put(R.id.cardTitle, 2);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeDetailsTitle, 3);
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.txtChequeId, 5);
        sViewsWithIds.put(R.id.title2, 6);
        sViewsWithIds.put(R.id.txtChequeSeries, 7);
        sViewsWithIds.put(R.id.title4, 8);
        sViewsWithIds.put(R.id.txtChequeAmount, 9);
        sViewsWithIds.put(R.id.title5, 10);
        sViewsWithIds.put(R.id.txtChequeDuDate, 11);
        sViewsWithIds.put(R.id.title6, 12);
        sViewsWithIds.put(R.id.txtChequeDescription, 13);
        sViewsWithIds.put(R.id.title77, 14);
        sViewsWithIds.put(R.id.txtRes, 15);
        sViewsWithIds.put(R.id.title7, 16);
        sViewsWithIds.put(R.id.txtChequeBranch, 17);
        sViewsWithIds.put(R.id.title8, 18);
        sViewsWithIds.put(R.id.txtChequeStatus, 19);
        sViewsWithIds.put(R.id.title9, 20);
        sViewsWithIds.put(R.id.txtChequeBlockStatus, 21);
        sViewsWithIds.put(R.id.title10, 22);
        sViewsWithIds.put(R.id.txtChequeSheba, 23);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeTypeTitle, 24);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeType, 25);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeCurrencyTitle, 26);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeCurrency, 27);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeMediaDescriptionTitle, 28);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_chequeMediaDescription, 29);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_issueDateTitle, 30);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_issueDate, 31);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_guaranteeStatusDescriptionTitle, 32);
        sViewsWithIds.put(R.id.textView_inquiryDetailsFragment_guaranteeStatusDescription, 33);
        sViewsWithIds.put(R.id.sep2, 34);
        sViewsWithIds.put(R.id.sep3, 35);
        sViewsWithIds.put(R.id.sep, 36);
        // This entry (line1, slot 37) and actions (slot 57) use ids from the Material library's R
        // class rather than the app's own R, so these slots take whichever view carries those
        // library ids.
        sViewsWithIds.put(com.google.android.material.R.id.line1, 37);
        sViewsWithIds.put(R.id.line2, 38);
        sViewsWithIds.put(R.id.line4, 39);
        sViewsWithIds.put(R.id.line5, 40);
        sViewsWithIds.put(R.id.line6, 41);
        sViewsWithIds.put(R.id.line77, 42);
        sViewsWithIds.put(R.id.line7, 43);
        sViewsWithIds.put(R.id.line8, 44);
        sViewsWithIds.put(R.id.line9, 45);
        sViewsWithIds.put(R.id.line11, 46);
        sViewsWithIds.put(R.id.line10, 47);
        sViewsWithIds.put(R.id.line12, 48);
        sViewsWithIds.put(R.id.line13, 49);
        sViewsWithIds.put(R.id.line14, 50);
        sViewsWithIds.put(R.id.line15, 51);
        sViewsWithIds.put(R.id.line16, 52);
        sViewsWithIds.put(R.id.floatLabeledEditText, 53);
        sViewsWithIds.put(R.id.edit_text_description, 54);
        sViewsWithIds.put(R.id.check_box_seen, 55);
        sViewsWithIds.put(R.id.actionLayout, 56);
        sViewsWithIds.put(com.google.android.material.R.id.actions, 57);
        sViewsWithIds.put(R.id.button_report_contradiction, 58);
        sViewsWithIds.put(R.id.button_confirm, 59);
        sViewsWithIds.put(R.id.animation_view, 60);
    }
    /**
     * Starts with every bit set, and the constructor narrows it to 1 through invalidateAll. Any
     * nonzero value makes hasPendingBindings() return true. The methods here read and write it only while holding
     * the lock on this.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChequeDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sizes the array at 61, one more than the highest slot value of 60 in sViewsWithIds, so
        // every index from 0 to 60 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, null, sViewsWithIds));
    }
    /**
     * Each argument is a slot cast to the type the base constructor expects, in that constructor's
     * parameter order: slot 56 goes first and slot 1 goes eighth. A slot that holds a view of
     * another type throws ClassCastException here, and an empty slot is passed on as null.
     */
    public ChequeDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The separator views are passed in id-name order rather than slot order, so line1 (slot
        // 37) is followed by line10 (47), line11 (46) and line12 (48); later, sep (36) comes
        // before sep2 (34) and sep3 (35).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (com.airbnb.lottie.LottieAnimationView) bindings[60]
            , (com.cyvirel.apmb.app.ui.view.customs.CustomButton) bindings[59]
            , (com.cyvirel.apmb.app.ui.view.customs.CustomButton) bindings[58]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.CheckBox) bindings[55]
            , (android.widget.ScrollView) bindings[1]
            , (com.cyvirel.apmb.app.ui.view.customs.CustomEditText) bindings[54]
            , (com.cyvirel.apmb.app.ui.view.FloatLabeledEditText) bindings[53]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 has no entry in sViewsWithIds, so the root layout comes from an index the table
        // never assigns. The cast fails if the top view is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root layout carried once it has been taken from slot 0.
        this.rootLayout.setTag(null);
        // Passes root to the inherited setRootTag before the first rebind is requested.
        setRootTag(root);
        // Comes last, so rootLayout and every base field are set before requestRebind runs. It
        // also replaces the initial -1 in mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, whatever its value: nothing is stored and callers always get
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observed field, so a field change never marks this binding dirty or schedules
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags under the lock and reads or writes no view, so a rebind completes
        // without changing anything on screen.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
}

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction mDirtyFlags is 1, so this returns true. One executeBindings
            // call drops it to 0, and this returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
}

    public void invalidateAll() {
        synchronized(this) {
                // Sets 1 rather than -1, so only the lowest bit is set after invalidation;
                // hasPendingBindings treats any nonzero value the same.
                mDirtyFlags = 1L;
        }
        // Called after the lock is released, so requestRebind() never runs while this method holds the
        // monitor.
        requestRebind();
}

}
