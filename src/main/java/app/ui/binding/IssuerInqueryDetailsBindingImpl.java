/*
 * Concrete data binding for fragment_issuer_inquery_details, a layout with no bound variables or
 * expressions, so binding only locates views and tracks one dirty bit. A static table gives each
 * id-bearing view a slot index. The two-argument constructor has mapBindings fill a 56-entry array
 * from the root's view tree and passes that array to the three-argument constructor. That
 * constructor hands the slots to the base class in its parameter order, then keeps slot 0 as the
 * root. After construction, invalidateAll sets the dirty bit, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IssuerInqueryDetailsBindingImpl extends IssuerInqueryDetailsBinding  {

    /**
     * Maps a resource id to its slot in the bindings array. Slots 1 to 55 come from this table,
     * slot 0 is the root, and the 56 passed to mapBindings must cover the highest slot plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.linearLayout3, 1);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.cardView_inquiryDetailsFragment_share, 2);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.cardView_inquiryDetailsFragment_back, 3);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.cardTitle, 4);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeDetailsTitle, 5);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title1, 6);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeId, 7);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title2, 8);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeSeries, 9);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title4, 10);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title5, 11);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeDuDate, 12);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title6, 13);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeDescription, 14);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title77, 15);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtRes, 16);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title7, 17);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeBranch, 18);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title8, 19);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeStatus, 20);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title9, 21);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeBlockStatus, 22);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.title10, 23);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeSheba, 24);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeTypeTitle, 25);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeType, 26);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeCurrencyTitle, 27);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeCurrency, 28);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeMediaDescriptionTitle, 29);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeMediaDescription, 30);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_guaranteeStatusDescriptionTitle, 31);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_guaranteeStatusDescription, 32);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.sep, 33);
        // This entry alone uses the Material library's R class for its id, so the layout view must
        // carry that library's line1 id to land in slot 34.
        sViewsWithIds.put(com.google.android.material.R.id.line1, 34);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line2, 35);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line4, 36);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line5, 37);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line6, 38);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line77, 39);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line7, 40);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line8, 41);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line9, 42);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line11, 43);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line12, 44);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line13, 45);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line14, 46);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.line15, 47);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.txtChequeAmount, 48);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.cardView, 49);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.textView_inquiryDetailsFragment_chequeReceiver, 50);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.constraintLayout, 51);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.name, 52);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.id_card, 53);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.type, 54);
        sViewsWithIds.put(com.bki.mobilebanking.android.R.id.receiversList, 55);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IssuerInqueryDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds
        // at its mapped index. A view absent from the inflated tree leaves its slot null, and that
        // null reaches the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, null, sViewsWithIds));
    }
    public IssuerInqueryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the parameter of the same meaning. For example, slot 7 holds the
        // txtChequeId view and becomes chequeId, and slot 4 holds cardTitle. Adding a view means
        // adding a table entry, raising the slot count and inserting the cast at the exact
        // parameter position.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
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
            , (com.cyvirel.apmb.app.ui.view.customs.CustomTextView) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[54]
            );
        // Slot 0 is the layout root, stored separately because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has placed the root in slot 0.
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so the binding can later be retrieved
        // from the view.
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones at this point;
        // invalidateAll replaces that with 1.
        invalidateAll();
    }

    /**
     * No variable exists in this layout, so every variable id is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With a local field count of 0, no observable field is registered, so no change is ever
     * handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind() only after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
