/*
 * Declares typed references to the views of the fragment_inquery_details layout as an abstract
 * ViewDataBinding. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view in a final field, in parameter order. Instances come from
 * the static inflate methods, which call ViewDataBinding.inflateInternal with this layout and no
 * parent; since this class is abstract, what comes back is a concrete subclass. There is no bind
 * method and no inflate taking a parent, so callers attach the returned root themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public abstract class InqueryDetailsBinding extends ViewDataBinding {

    /**
     * First of five CardView fields, cardView1 to cardView5, each a copy of the like-named
     * constructor argument.
     */
    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final CardView cardView3;

    @NonNull
    public final CardView cardView4;

    @NonNull
    public final CardView cardView5;

    /**
     * The only ConstraintLayout reference the binding exposes; set once in the constructor and
     * never replaced.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final TextView textView1;

    /**
     * itemView1 to itemView16 are typed only as View, so callers must cast before using any
     * subclass method, and a wrong cast fails at run time rather than at compile time.
     */
    @NonNull
    public final View itemView1;

    @NonNull
    public final View itemView2;

    @NonNull
    public final View itemView3;

    @NonNull
    public final View itemView4;

    @NonNull
    public final View itemView5;

    @NonNull
    public final View itemView6;

    @NonNull
    public final View itemView7;

    @NonNull
    public final View itemView8;

    @NonNull
    public final View itemView9;

    @NonNull
    public final View itemView10;

    @NonNull
    public final View itemView11;

    @NonNull
    public final View itemView12;

    @NonNull
    public final View itemView13;

    @NonNull
    public final View itemView14;

    @NonNull
    public final View itemView15;

    @NonNull
    public final View itemView16;

    /**
     * The only LinearLayout field; it sits between itemView16 and textView2 in both field and
     * parameter order.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView2;

    /**
     * The binding stores the two RecyclerViews without adapters or layout managers, so the code
     * that uses it must set those before any list can show.
     */
    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * divider1 to divider3 are plain View references, like the item views.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * label1 to label34 are TextView references; customLabel is declared between label24 and
     * label25 and takes that same slot in the parameter list.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final TextView label13;

    @NonNull
    public final TextView label14;

    @NonNull
    public final TextView label15;

    @NonNull
    public final TextView label16;

    @NonNull
    public final TextView label17;

    @NonNull
    public final TextView label18;

    @NonNull
    public final TextView label19;

    @NonNull
    public final TextView label20;

    @NonNull
    public final TextView label21;

    @NonNull
    public final TextView label22;

    @NonNull
    public final TextView label23;

    @NonNull
    public final TextView label24;

    /**
     * The only CustomTextView here; since it breaks the label numbering, a positional caller must
     * put it right after label24, or later arguments land in the wrong fields.
     */
    @NonNull
    public final CustomTextView customLabel;

    @NonNull
    public final TextView label25;

    @NonNull
    public final TextView label26;

    @NonNull
    public final TextView label27;

    @NonNull
    public final TextView label28;

    @NonNull
    public final TextView label29;

    @NonNull
    public final TextView label30;

    @NonNull
    public final TextView label31;

    @NonNull
    public final TextView label32;

    @NonNull
    public final TextView label33;

    @NonNull
    public final TextView label34;

    /**
     * Takes the binding component, the root and a local field count, then 65 view arguments; it
     * does no lookups or null checks, so each argument must already be the right view, and many
     * share a type, so a positional swap still compiles.
     */
    public InqueryDetailsBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull CardView cardView1,
            @NonNull CardView cardView2,
            @NonNull CardView cardView3,
            @NonNull CardView cardView4,
            @NonNull CardView cardView5,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull TextView textView1,
            @NonNull View itemView1,
            @NonNull View itemView2,
            @NonNull View itemView3,
            @NonNull View itemView4,
            @NonNull View itemView5,
            @NonNull View itemView6,
            @NonNull View itemView7,
            @NonNull View itemView8,
            @NonNull View itemView9,
            @NonNull View itemView10,
            @NonNull View itemView11,
            @NonNull View itemView12,
            @NonNull View itemView13,
            @NonNull View itemView14,
            @NonNull View itemView15,
            @NonNull View itemView16,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView2,
            @NonNull RecyclerView recyclerView1,
            @NonNull RecyclerView recyclerView2,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull TextView label3,
            @NonNull TextView label4,
            @NonNull TextView label5,
            @NonNull TextView label6,
            @NonNull TextView label7,
            @NonNull TextView label8,
            @NonNull TextView label9,
            @NonNull TextView label10,
            @NonNull TextView label11,
            @NonNull TextView label12,
            @NonNull TextView label13,
            @NonNull TextView label14,
            @NonNull TextView label15,
            @NonNull TextView label16,
            @NonNull TextView label17,
            @NonNull TextView label18,
            @NonNull TextView label19,
            @NonNull TextView label20,
            @NonNull TextView label21,
            @NonNull TextView label22,
            @NonNull TextView label23,
            @NonNull TextView label24,
            @NonNull CustomTextView customLabel,
            @NonNull TextView label25,
            @NonNull TextView label26,
            @NonNull TextView label27,
            @NonNull TextView label28,
            @NonNull TextView label29,
            @NonNull TextView label30,
            @NonNull TextView label31,
            @NonNull TextView label32,
            @NonNull TextView label33,
            @NonNull TextView label34) {
        // localFieldCount tells ViewDataBinding how many observable local fields to track; root
        // becomes the view ViewDataBinding.getRoot returns.
        super(bindingComponent, root, localFieldCount);
        // Every argument is copied into the field of the same name, with customLabel kept between
        // label24 and label25.
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.constraintContainer = constraintContainer;
        this.textView1 = textView1;
        this.itemView1 = itemView1;
        this.itemView2 = itemView2;
        this.itemView3 = itemView3;
        this.itemView4 = itemView4;
        this.itemView5 = itemView5;
        this.itemView6 = itemView6;
        this.itemView7 = itemView7;
        this.itemView8 = itemView8;
        this.itemView9 = itemView9;
        this.itemView10 = itemView10;
        this.itemView11 = itemView11;
        this.itemView12 = itemView12;
        this.itemView13 = itemView13;
        this.itemView14 = itemView14;
        this.itemView15 = itemView15;
        this.itemView16 = itemView16;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.customLabel = customLabel;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
        this.label28 = label28;
        this.label29 = label29;
        this.label30 = label30;
        this.label31 = label31;
        this.label32 = label32;
        this.label33 = label33;
        this.label34 = label34;
    }

    /**
     * Marked deprecated; the overload below supplies the default component instead of taking one.
     */
    @Deprecated
    @NonNull
    public static InqueryDetailsBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToParent false leaves the inflated root unattached and without
        // container layout parameters; inflateInternal is generic, so its result needs no explicit
        // cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inquery_details, null, false, bindingComponent);
    }

    /**
     * Same as the overload above, with DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static InqueryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns whatever was last set through
        // DataBindingUtil.setDefaultComponent, and null when nothing was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
