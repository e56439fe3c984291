/*
 * Gives typed references to four views inside the fragment_samat_inquiry layout plus its
 * ScrollView root. inflate inflates the layout, may add it to a parent, and passes the root to
 * bind, which looks up each child by id and throws a NullPointerException naming the first missing
 * id before the constructor stores anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class SamatInquiryBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final RecyclerView samatRecyclerView;

    @NonNull
    public final CustomTextView txtFullName;

    @NonNull
    public final CustomTextView txtNationalId;

    public SamatInquiryBinding(
            @NonNull ScrollView root,
            @NonNull ConstraintLayout infoContainer,
            @NonNull RecyclerView samatRecyclerView,
            @NonNull CustomTextView fullName,
            @NonNull CustomTextView nationalId
    ) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.samatRecyclerView = samatRecyclerView;
        // The fullName and nationalId parameters are stored in the txt-prefixed fields.
        this.txtFullName = fullName;
        this.txtNationalId = nationalId;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SamatInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SamatInquiryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching so the layout's own root comes back and can be bound; the
        // parent only supplies layout parameters unless attachToParent leads to addView.
        View root = inflater.inflate(R.layout.fragment_samat_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SamatInquiryBinding bind(@NonNull View root) {
        // Reused for each lookup so missingId receives the id that just failed; the order is
        // infoContainer, samat_recycler_view, txt_fullName, txt_nationalId.
        int id;

        id = R.id.infoContainer;
        ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (infoContainer == null) {
            throw missingId(root, id);
        }

        id = R.id.samat_recycler_view;
        RecyclerView samatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (samatRecyclerView == null) {
            throw missingId(root, id);
        }

        id = R.id.txt_fullName;
        CustomTextView fullName = (CustomTextView) ViewBindings.findChildViewById(root, id);
        if (fullName == null) {
            throw missingId(root, id);
        }

        id = R.id.txt_nationalId;
        CustomTextView nationalId = (CustomTextView) ViewBindings.findChildViewById(root, id);
        if (nationalId == null) {
            throw missingId(root, id);
        }

        // The root cast happens only after all four children are found, so a missing child is
        // reported first.
        return new SamatInquiryBinding(
                (ScrollView) root,
                infoContainer,
                samatRecyclerView,
                fullName,
                nationalId
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        // The message ends with the full resource name, for example an entry of id/txt_nationalId
        // when that view is absent.
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
