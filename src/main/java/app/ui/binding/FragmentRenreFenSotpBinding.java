/*
 * Binds the fragment_offline_otp_sotp layout, whose root must be a ScrollView, to final typed
 * fields for its ten required children: two ImageViews, two LinearLayouts, a CustomButton, two
 * CustomEditTexts, two FloatLabeledEditTexts and a ConstraintLayout. Callers either inflate
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind either returns an instance with every field filled or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentRenreFenSotpBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView barcodeShare;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final CustomButton customButtonConfirm;

    @NonNull
    public final CustomEditText customEditTextOtp;

    @NonNull
    public final FloatLabeledEditText floatLabeledEditTextActivationCode;

    @NonNull
    public final FloatLabeledEditText floatLabeledEditTextOtp;

    @NonNull
    public final ConstraintLayout otpContainer;

    @NonNull
    public final ImageView qrCodeViewer;

    @NonNull
    public final LinearLayout resultContainer;

    @NonNull
    public final CustomEditText txtActivationCode;

    /**
     * Assigns each argument to the field of the same name with no null or type checks; bind is the
     * path that ensures every view exists before this runs.
     */
    public FragmentRenreFenSotpBinding(@NonNull ScrollView rootView,
            @NonNull ImageView barcodeShare, @NonNull LinearLayout btnShare,
            @NonNull CustomButton customButtonConfirm, @NonNull CustomEditText customEditTextOtp,
            @NonNull FloatLabeledEditText floatLabeledEditTextActivationCode,
            @NonNull FloatLabeledEditText floatLabeledEditTextOtp,
            @NonNull ConstraintLayout otpContainer, @NonNull ImageView qrCodeViewer,
            @NonNull LinearLayout resultContainer, @NonNull CustomEditText txtActivationCode) {
        this.rootView = rootView;
        this.barcodeShare = barcodeShare;
        this.btnShare = btnShare;
        this.customButtonConfirm = customButtonConfirm;
        this.customEditTextOtp = customEditTextOtp;
        this.floatLabeledEditTextActivationCode = floatLabeledEditTextActivationCode;
        this.floatLabeledEditTextOtp = floatLabeledEditTextOtp;
        this.otpContainer = otpContainer;
        this.qrCodeViewer = qrCodeViewer;
        this.resultContainer = resultContainer;
        this.txtActivationCode = txtActivationCode;
    }

    /**
     * Returns the same ScrollView that was passed to bind, the top of the bound view tree.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent together with attachToParent false, so the overload below never reaches
     * parent.addView with that null; with no parent the inflater also has no container from which
     * to build layout parameters for the root.
     */
    @NonNull
    public static FragmentRenreFenSotpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRenreFenSotpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is done by hand below. Passing parent
        // still lets the inflater derive the root's layout parameters from it. When attachToParent
        // is true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.fragment_offline_otp_sotp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the root may already sit
        // inside parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentRenreFenSotpBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each step writes id before searching, so at any break id holds exactly the ID whose
        // lookup just failed; the ten lookups run from barcode_share to txt_activation_code.
        missingId: {
            id = R.id.barcode_share;
            // Each cast assumes the view under that ID has the declared type; a view of another
            // type raises ClassCastException here rather than the NullPointerException below.
            ImageView barcodeShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeShare == null) {
                break missingId;
            }

            id = R.id.btn_share;
            LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.customButton_confirm;
            CustomButton customButtonConfirm = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (customButtonConfirm == null) {
                break missingId;
            }

            id = R.id.customEditText_otp;
            CustomEditText customEditTextOtp = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (customEditTextOtp == null) {
                break missingId;
            }

            id = R.id.floatLabeledEditText_activation_code;
            FloatLabeledEditText floatLabeledEditTextActivationCode = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (floatLabeledEditTextActivationCode == null) {
                break missingId;
            }

            id = R.id.floatLabeledEditText_otp;
            FloatLabeledEditText floatLabeledEditTextOtp = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (floatLabeledEditTextOtp == null) {
                break missingId;
            }

            id = R.id.otp_container;
            ConstraintLayout otpContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (otpContainer == null) {
                break missingId;
            }

            id = R.id.qrCodeViewer;
            ImageView qrCodeViewer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrCodeViewer == null) {
                break missingId;
            }

            id = R.id.result_container;
            LinearLayout resultContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.txt_activation_code;
            CustomEditText txtActivationCode = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (txtActivationCode == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; a root that is not a ScrollView still
            // fails here with ClassCastException.
            return new FragmentRenreFenSotpBinding((ScrollView) rootView, barcodeShare, btnShare,
                    customButtonConfirm, customEditTextOtp, floatLabeledEditTextActivationCode,
                    floatLabeledEditTextOtp, otpContainer, qrCodeViewer, resultContainer,
                    txtActivationCode);
        }
        // getResourceName turns the int ID into its full package:id/entry name, so if only the QR
        // view lookup fails the message ends in id/qrCodeViewer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
