/*
 * Renders transaction result reports in a RecyclerView and lets the user share a report as text or
 * as a screenshot, or save its destination to the frequently used list. The row views are held in
 * adapter fields, not in the holder. bindViews reassigns them in each holder constructor and on
 * every bind, so they always point at the row created or bound most recently, and buildShareText
 * and the source masking read from them. onBindViewHolder fills the fields from a
 * ServiceDescription, decides whether the add-to-frequently-used checkbox appears, masks the
 * source and writes the masked value back into the description. The share button leads to
 * showSharePopup, which captures a screenshot into a static bitmap, and the popup choice leads to
 * onShareOptionSelected. On Android 13 and later, the image options only ask the
 * PermissionRequester for a permission.
 */
package quabevio;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow;
import com.cyvirel.apmb.app.ui.view.PopupItem;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.AccountManager;
import app.cardtype.ProductType;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.BillTypeMapper;
import app.input.FontManager2;

/**
 * Report adapter class.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    /**
     * This bitmap is static, so it is shared by every adapter instance. showSharePopup sets it
     * just before the popup opens, and onShareOptionSelected reads it.
     */
    public static Bitmap screenshotBitmap;
    /**
     * The list is stored as given. The holder constructor reads element 0, so the list must hold
     * at least one entry before any holder is created.
     */
    public final List<ServiceDescription> descriptions;
    /**
     * Set by each showSharePopup call and dismissed after any popup choice.
     */
    public MHPopupListWindow popupWindow;
    public ImageView statusIcon;
    public CustomTextView statusView;
    public CustomTextView warningView;
    public CustomTextView titleView;
    public KeyValueView sourceView;
    /**
     * Receives the permission request when an image option is chosen on Android 13 or later.
     */
    public ReportAdapter.PermissionRequester permissionCallback;
    public KeyValueView destinationView;
    public KeyValueView dateView;
    public KeyValueView amountView;
    public KeyValueView referenceView;
    public KeyValueView paymentStatusView;
    public CustomTextView descriptionView;
    public CustomTextView versionView;
    public LinearLayout otherContainer;
    public View shareButton;
    public AppCompatCheckBox frequentlyUsedCheckBox;

    public ReportAdapter(List<ServiceDescription> descriptions,ReportAdapter.PermissionRequester permissionCallback) {
        this.descriptions = descriptions;
        this.permissionCallback = permissionCallback;
    }

    @Override
    public ReportAdapter.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportAdapter.ReportViewHolder holder, int position) {
        // This rebinds the adapter-wide view fields to this holder's row before anything is
        // written, so every later write in this method targets this row.
        this.bindViews(holder.itemView);
        ServiceDescription desc = this.descriptions.get(position);
        if (desc != null) {
            // Every report mode except bill records its source as a recent source.
            if (desc.mode != ReportsActivity.reportTypeBill) {
                AccountManager.getInstance().addRecentSource(desc.source);
            }

            // Both views are hidden first so a recycled row does not keep the warning from an
            // earlier transfer or deposit item. Only transfer and deposit show them again, each
            // with its own status text.
            this.warningView.setVisibility(View.GONE);
            this.paymentStatusView.setVisibility(View.GONE);
            if (desc.mode == ReportsActivity.reportTypeTransfer) {
                this.warningView.setVisibility(View.VISIBLE);
                this.paymentStatusView.setVisibility(View.VISIBLE);
                this.paymentStatusView.setValue(this.statusView.getContext().getString(R.string.paya_sent));
            }

            if (desc.mode == ReportsActivity.reportTypeDeposit) {
                this.warningView.setVisibility(View.VISIBLE);
                this.paymentStatusView.setVisibility(View.VISIBLE);
                this.paymentStatusView.setValue(this.statusView.getContext().getString(R.string.satna_registerInSatnaCenter));
            }

            // A status of 0 clears the message and picks the source and destination labels by
            // mode. For any other status the message stays and the labels keep whatever the layout
            // or an earlier bind left in them.
            if (desc.status == 0) {
                desc.message = "";
                if (desc.mode == ReportsActivity.reportTypeService) {
                    this.sourceView.setKey(MyApplication.context.getString(R.string.source_card));
                    this.destinationView.setKey(MyApplication.context.getString(R.string.dest_card));
                } else if (desc.mode == ReportsActivity.reportTypeCard) {
                    this.sourceView.setKey(MyApplication.context.getString(R.string.source_card));
                    this.destinationView.setKey(MyApplication.context.getString(R.string.destination_account));
                } else if (desc.mode == ReportsActivity.reportTypeLoan) {
                    this.sourceView.setKey(MyApplication.context.getString(R.string.source_account));
                    this.destinationView.setKey(MyApplication.context.getString(R.string.dest_card));
                } else {
                    // When the title equals the OPCODE_5511 string, the source label becomes
                    // account number.
                    if (desc.title != null && desc.title.equals(MyApplication.context.getString(R.string.OPCODE_5511))) {
                        this.sourceView.setKey(MyApplication.context.getString(R.string.account_number));
                    } else if (desc.mode != ReportsActivity.reportTypeCard) {
                        this.sourceView.setKey(MyApplication.context.getString(R.string.source_account));
                    }

                    // Transfer and deposit label the destination as an IBAN, and every other mode
                    // that reaches here labels it as an account.
                    if (desc.mode != ReportsActivity.reportTypeTransfer && desc.mode != ReportsActivity.reportTypeDeposit) {
                        this.destinationView.setKey(MyApplication.context.getString(R.string.destination_account));
                    } else {
                        this.destinationView.setKey(MyApplication.context.getString(R.string.destination_iban));
                    }
                }
            }

            // The version line is hidden only when the stored server address equals this exact
            // string.
            if (AppSettings.getServerAddress(MyApplication.appContext).equals("https://auth.bank.example")) {
                this.versionView.setVisibility(View.GONE);
            }

            // Status text, icon and colour all come from Global by status code, and the message
            // text reuses the status colour.
            this.statusView.setText(Global.getStatusText(desc.status));
            this.statusIcon.setImageResource(Global.getStatusIcon(desc.status));
            this.statusView.setTextColor(Global.getStatusColor(desc.status));
            this.descriptionView.setTextColor(Global.getStatusColor(desc.status));
            if (desc.title != null && !desc.title.isEmpty()) {
                this.titleView.setText(desc.title);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            if (desc.source != null && !desc.source.isEmpty()) {
                this.sourceView.setVisibility(View.VISIBLE);
                // Service mode formats the source as a card number, and the same mode applies the
                // card format to the destination below. Transfer passes the destination through
                // Global.addIrPrefix, and other modes show both values unchanged.
                if (desc.mode == ReportsActivity.reportTypeService) {
                    this.sourceView.setValue(Global.formatCardNumber(desc.source));
                } else {
                    this.sourceView.setValue(desc.source);
                }
            } else {
                this.sourceView.setVisibility(View.GONE);
            }

            if (desc.destination != null && !desc.destination.isEmpty()) {
                this.destinationView.setVisibility(View.VISIBLE);
                if (desc.mode == ReportsActivity.reportTypeService) {
                    this.destinationView.setValue(Global.formatCardNumber(desc.destination));
                } else if (desc.mode == ReportsActivity.reportTypeTransfer) {
                    this.destinationView.setValue(Global.addIrPrefix(desc.destination));
                } else {
                    this.destinationView.setValue(desc.destination);
                }
            } else {
                this.destinationView.setVisibility(View.GONE);
            }

            // An amount of exactly "0" is hidden like an empty one. Other amounts are formatted
            // and followed by a space and the rial label.
            if (desc.amount != null && !desc.amount.isEmpty() && !desc.amount.equals("0")) {
                this.amountView.setVisibility(View.VISIBLE);
                String amount = Global.formatAmount(desc.amount);
                this.amountView.setValue(amount + " " + MyApplication.context.getString(R.string.rial));
            } else {
                this.amountView.setVisibility(View.GONE);
            }

            if (desc.date != null && !desc.date.isEmpty()) {
                this.dateView.setValue(desc.date);
                this.dateView.setVisibility(View.VISIBLE);
            } else {
                this.dateView.setVisibility(View.GONE);
            }

            if (desc.referenceNo != null && !desc.referenceNo.isEmpty()) {
                this.referenceView.setValue(desc.referenceNo);
                this.referenceView.setVisibility(View.VISIBLE);
            } else {
                this.referenceView.setVisibility(View.GONE);
            }

            if (desc.message != null && !desc.message.isEmpty()) {
                this.descriptionView.setText(desc.message);
                this.descriptionView.setVisibility(View.VISIBLE);
            } else {
                this.descriptionView.setVisibility(View.GONE);
            }

            // Extra rows are cleared first because a recycled container would otherwise keep the
            // rows of its previous item.
            this.otherContainer.removeAllViews();
            if (desc.others != null) {
                // Each extra entry gets a label from its key's string resource when getLabelResId
                // returns a positive id, and uses the raw key otherwise. Its value is the bank
                // name looked up by code for "bank_name". Otherwise it is the value's own label
                // resource, or the value with AppSettings.SEPARATOR replaced by spaces. A row is
                // added only when its value is non-null, non-empty and not "0".
                Iterator keys = desc.others.keySet().iterator();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    KeyValueView txtOther = new KeyValueView(MyApplication.context);
                    txtOther.setTextColor(this.sourceView.getKeyTextView().getCurrentTextColor());
                    int labelResId = AppSettings.getLabelResId(key);
                    if (labelResId > 0) {
                        txtOther.setKey(MyApplication.context.getString(labelResId));
                    } else {
                        txtOther.setKey(key);
                    }

                    if (key.equals("bank_name")) {
                        txtOther.setValue(Global.getBankNameByCode(MyApplication.context, desc.others.get(key)));
                    } else if (desc.others.get(key) != null) {
                        labelResId = AppSettings.getLabelResId(desc.others.get(key));
                        if (labelResId > 0) {
                            txtOther.setValue(MyApplication.context.getString(labelResId));
                        } else {
                            txtOther.setValue(desc.others.get(key).replace(AppSettings.SEPARATOR, " "));
                        }
                    }

                    if (desc.others.get(key) != null && !desc.others.get(key).isEmpty() && !desc.others.get(key).equals("0")) {
                        this.otherContainer.addView(txtOther);
                    }
                }
            }
        }

        // The checkbox starts hidden and is shown only when every test passes. It stays hidden
        // when the destination text contains "*", when there is no frequently used value, when its
        // bill type is disabled, when the destination is one of the user's own accounts, or when
        // the same type and value are already saved.
        this.frequentlyUsedCheckBox.setVisibility(View.GONE);
        boolean showCheckBox = true;
        if (this.destinationView.getValue().contains("*")) {
            showCheckBox = false;
        } else if (desc.frequentlyUsed == null || desc.frequentlyUsed.getValue() == null || desc.frequentlyUsed.getValue().isEmpty()) {
            showCheckBox = false;
        } else if (!BillTypeMapper.INSTANCE.isBillTypeEnabled(desc.frequentlyUsed.getType())) {
            showCheckBox = false;
        } else if (AccountManager.getInstance().containsAccount(desc.frequentlyUsed.getType(), Global.normalizeDigits(this.destinationView.getValue()))) {
            showCheckBox = false;
        } else if (FrequentlyUsedManager.getInstance().findByTypeAndValue(desc.frequentlyUsed.getType(), desc.frequentlyUsed.getValue()) != null) {
            showCheckBox = false;
        }

        if (showCheckBox) {
            // The tag carries the candidate entry to onCheckedChanged, which reads it back from
            // the checkbox.
            this.frequentlyUsedCheckBox.setTag(desc.frequentlyUsed);
            this.frequentlyUsedCheckBox.setVisibility(View.VISIBLE);
        }

        // When an earlier item has the same value, only the first occurrence offers the checkbox.
        // Items without a frequentlyUsed entry are skipped.
        for(int counter = 0; position > counter; ++counter) {
            // Entries are compared by value only, so an earlier entry with the same value but a
            // different type also hides this checkbox.
            if (desc.frequentlyUsed != null && desc.frequentlyUsed.getValue() != null && this.descriptions.get(counter).frequentlyUsed != null && desc.frequentlyUsed.getValue().equals(this.descriptions.get(counter).frequentlyUsed.getValue())) {
                this.frequentlyUsedCheckBox.setVisibility(View.GONE);
                break;
            }
        }

        // Masking applies only when full-source display is off and a destination is shown. For
        // example, "1234-5678-9012-3456" becomes "1234-56**-****-3456". A shorter value keeps its
        // first char and last four, so "0100123456" becomes "0****3456". Fewer than four chars
        // are left as they are.
        if (!AppSettings.isShowFullSourceInRep() && !this.destinationView.getValue().equals("")) {
            // The masked value is written back to desc.source, so text shares and later binds see
            // the masked form. Masking again gives the same result, for example
            // "1234-56**-****-3456" stays unchanged and "0****3456" stays "0****3456".
            if (this.sourceView.getValue().length() >= 16) {
                this.sourceView.setValue(this.sourceView.getValue().substring(0, 7) + "**-****" + this.sourceView.getValue().substring(14));
            } else if (this.sourceView.getValue().length() >= 4) {
                this.sourceView.setValue(this.sourceView.getValue().substring(0, 1) + "****" + this.sourceView.getValue().substring(this.sourceView.getValue().length() - 4));
            }

            desc.source = this.sourceView.getValue();
        }

    }



    @Override
    public int getItemCount() {
        return this.descriptions.size();
    }

    /**
     * The same lookup runs in the holder constructor and in every bind, and the fields keep the
     * last row's views until the next call.
     */
    private void bindViews(View itemView) {
        this.versionView = itemView.findViewById(R.id.txt_test_ver);
        this.shareButton = itemView.findViewById(R.id.btn_share);
        this.statusView = itemView.findViewById(R.id.txt_status_report);
        this.titleView = itemView.findViewById(R.id.txt_title_report);
        this.sourceView = itemView.findViewById(R.id.source_report);
        this.destinationView = itemView.findViewById(R.id.destination_report);
        this.amountView = itemView.findViewById(R.id.amount_report);
        this.dateView = itemView.findViewById(R.id.date_report);
        this.referenceView = itemView.findViewById(R.id.reference_report);
        this.descriptionView = itemView.findViewById(R.id.txt_description_report);
        this.otherContainer = itemView.findViewById(R.id.other_container);
        this.frequentlyUsedCheckBox = itemView.findViewById(R.id.chkbox_add_to_frequentlu_used);
        this.statusIcon = itemView.findViewById(R.id.img_status_icon);
        this.paymentStatusView = itemView.findViewById(R.id.payment_status);
        this.warningView = itemView.findViewById(R.id.txt_satna_paya_pol_warning);
    }

    /**
     * The three items are added in a fixed order that matches positions 0, 1 and 2 in
     * onShareOptionSelected. The screenshot is taken from the report layout found in the share
     * button's parent, at the moment the popup opens.
     */
    public final void showSharePopup(View btnOpenPopup, ServiceDescription description) {
        List<PopupItem> mPopUpItemList = new ArrayList<>();
        mPopUpItemList.add(new PopupItem(MyApplication.context.getString(R.string.share_text), R.drawable.ic_share));
        mPopUpItemList.add(new PopupItem(MyApplication.context.getString(R.string.share_image), R.drawable.ic_share));
        mPopUpItemList.add(new PopupItem(MyApplication.context.getString(R.string.save_gallery), R.drawable.ic_share));
        View contentView = ((ViewGroup) btnOpenPopup.getParent()).findViewById(R.id.lyt_main_report_activity);
        screenshotBitmap = captureViewBitmap(contentView);
        Bitmap originalView = Bitmap.createBitmap(screenshotBitmap.getWidth(), screenshotBitmap.getHeight(), screenshotBitmap.getConfig());
        screenshotBitmap.sameAs(originalView);
        // The lambda captures the description of the clicked row, so the popup choice acts on that
        // item.
        AdapterView.OnItemClickListener callback = (parent, view, position, id) ->
                onShareOptionSelected(description, parent, view, position, id);

        popupWindow = new MHPopupListWindow(MyApplication.getCurrentActivity(), mPopUpItemList, callback);
        popupWindow.showAsPopup(btnOpenPopup);
    }

    /**
     * Builds the share text line by line, with each number passed through AppUtils.localizeNumber.
     * The labels come from the adapter's current view fields, so they are those of the row bound
     * most recently. The status line uses fixed text for transfer and deposit. For other modes a
     * status of 2 gives "unknown" and any other value gives "success".
     */
    public final String buildShareText(ServiceDescription desc) {
        StringBuilder text = new StringBuilder();
        if (desc.title != null && !desc.title.isEmpty()) {
            text.append(desc.title);
            text.append("\n");
        }

        if (desc.mode == ReportsActivity.reportTypeTransfer) {
            text.append(MyApplication.context.getString(R.string.status));
            text.append(" ");
            text.append(this.statusView.getContext().getString(R.string.paya_sent));
            text.append("\n");
        } else if (desc.mode == ReportsActivity.reportTypeDeposit) {
            text.append(MyApplication.context.getString(R.string.status));
            text.append(" ");
            text.append(this.statusView.getContext().getString(R.string.satna_registerInSatnaCenter));
            text.append("\n");
        } else {
            text.append(MyApplication.context.getString(R.string.status));
            text.append(" ");
            text.append(desc.status == 2 ? MyApplication.context.getString(R.string.unknown) : MyApplication.context.getString(R.string.success));
            text.append("\n");
        }

        if (desc.message != null && !desc.message.isEmpty()) {
            text.append(MyApplication.context.getString(R.string.description));
            text.append(": ");
            text.append(AppUtils.localizeNumber(desc.message));
            text.append("\n");
        }

        if (desc.source != null && !desc.source.isEmpty()) {
            text.append(this.sourceView.getKey());
            text.append(": ");
            text.append(AppUtils.localizeNumber(desc.source));
            text.append("\n");
        }

        if (desc.destination != null && !desc.destination.isEmpty()) {
            text.append(this.destinationView.getKey());
            text.append(": ");
            text.append(AppUtils.localizeNumber(desc.destination));
            text.append("\n");
        }

        // Unlike the on-screen amount, the rial label follows the amount with no space between
        // them.
        if (desc.amount != null && !desc.amount.isEmpty() && !desc.amount.equals("0")) {
            text.append(this.amountView.getKey());
            text.append(": ");
            text.append(AppUtils.localizeNumber(Global.formatAmount(desc.amount)));
            text.append(MyApplication.context.getString(R.string.rial));
            text.append("\n");
        }

        if (desc.date != null && !desc.date.isEmpty()) {
            text.append(this.dateView.getKey());
            text.append(": ");
            text.append(AppUtils.localizeNumber(desc.date));
            text.append("\n");
        }

        if (desc.referenceNo != null && !desc.referenceNo.isEmpty()) {
            text.append(this.referenceView.getKey());
            text.append(": ");
            text.append(AppUtils.localizeNumber(desc.referenceNo));
            text.append("\n");
        }

        if (desc.others != null) {
            Iterator keys = desc.others.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                new KeyValueView(MyApplication.appContext).setKey(key);
                // The value's label is looked up only when the value is non-null. Without a label
                // the raw value is used, with no separator replacement, unlike the on-screen rows.
                int valueResId = desc.others.get(key) != null ? AppSettings.getLabelResId(desc.others.get(key)) : 0;
                String value = valueResId > 0 ? MyApplication.context.getString(valueResId) : desc.others.get(key);
                String label;
                if (AppSettings.getLabelResId(key) > 0) {
                    label = MyApplication.context.getString(AppSettings.getLabelResId(key));
                } else {
                    label = key;
                }

                // The same non-empty and not-"0" filter as the on-screen rows decides which extras
                // are included.
                if (desc.others.get(key) != null && !desc.others.get(key).isEmpty() && !desc.others.get(key).equals("0")) {
                    if ("bank_name".equals(key)) {
                        text.append(label);
                        text.append(": ");
                        text.append(Global.getBankNameByCode(MyApplication.context, desc.others.get(key)));
                        text.append("\n");
                    } else {
                        text.append(label);
                        text.append(": ");
                        // A charge_pin value is put on its own line after its label.
                        if ("charge_pin".equals(key)) {
                            text.append("\n");
                        }

                        text.append(AppUtils.localizeNumber(value));
                        text.append("\n");
                    }
                }
            }
        }
        return text.toString();
    }


    /**
     * Position 0 shares text, 1 shares the screenshot and 2 saves it. Any other position only
     * dismisses the popup.
     */
    private void onShareOptionSelected(ServiceDescription description, AdapterView parent, View view, int position, long id){

        switch (position) {
            case 0:
                // Dashes are removed from the stored source itself, so the change stays in the
                // description after sharing. For example, "1234-56**-****-3456" becomes
                // "123456*******3456".
                if (description.source != null) {
                    description.source = description.source.replace("-", "");
                }

                AppUtils.shareText(MyApplication.context.getString(R.string.report_from_agri_bank), buildShareText(description));
                break;
            case 1:
                // Android 10 through 12 share a PNG via MediaStore, and older versions share a
                // JPEG via a file. Android 13 and later only request READ_MEDIA_IMAGES, with
                // request code 12976 for sharing and 13232 for saving, so the host can tell the
                // two requests apart.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    AppUtils.sharePngViaMediaStore(screenshotBitmap,true);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionCallback.askPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 12976);

                } else {
                    AppUtils.shareJpegViaFile(screenshotBitmap,true);
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    AppUtils.saveJpegToMediaStore(screenshotBitmap,true);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionCallback.askPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 13232);

                } else {
                    AppUtils.saveJpegToPictures(screenshotBitmap,true);
                }
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * The bitmap is copied from the drawing cache before the cache is disabled. The view's
     * background stays white after this call.
     */
    public Bitmap captureViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.setBackgroundColor(Color.WHITE);
        Bitmap output = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return output;
    }


    /**
     * Implemented by the host, which gets the permissions array and the request code from
     * onShareOptionSelected.
     */
    public interface PermissionRequester {
        void askPermissions(String[] permissions, int requestCode);
    }

    /**
     * Besides binding the views, the constructor sets the checkbox text from the first
     * description's resource name, put in place of "#", whatever the row's position. It also
     * registers this holder as the share button's click listener and the checkbox's change
     * listener.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        public ReportViewHolder(View itemView) {
            super(itemView);
            ReportAdapter.this.bindViews(itemView);
            CustomTextView txtShare = itemView.findViewById(R.id.txt_share);
            FontManager2.applyDefaultTypeface(ReportAdapter.this.frequentlyUsedCheckBox);
            if (ReportAdapter.this.descriptions.get(0).frequentlyUsed != null && ReportAdapter.this.descriptions.get(0).frequentlyUsed.getResourceName() > 0) {
                ReportAdapter.this.frequentlyUsedCheckBox.setText(MyApplication.context.getString(R.string.add_sharp_to_useful).replace("#", MyApplication.context.getString(ReportAdapter.this.descriptions.get(0).frequentlyUsed.getResourceName())));
            }

            ReportAdapter.this.shareButton.setOnClickListener(this);
            ReportAdapter.this.frequentlyUsedCheckBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition picks the description of the clicked row, which is then passed to
            // the popup.
            if (v.getId() == R.id.btn_share) {
                ReportAdapter.this.showSharePopup(v, descriptions.get(this.getAdapterPosition()));
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only checking acts; unchecking does nothing. Because of this, the setChecked(false)
            // calls below run this method again without any effect.
            if (isChecked) {
                FrequentlyUsed currentFrequentlyUsed = (FrequentlyUsed) buttonView.getTag();
                if (currentFrequentlyUsed != null) {
                    try {
                        int billType = currentFrequentlyUsed.getType();
                            // Account and card entries that match the user's own accounts show an
                            // error dialog and undo the check, and nothing is saved.
                            if ((billType == ProductType.ACCOUNT.getId() || billType == ProductType.CARD.getId()) && AccountManager.getInstance().containsAccount(billType, Global.normalizeDigits(currentFrequentlyUsed.getValue()))) {
                                Dialog dialog = (new AlertDialogBuilder()).setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                                        .setMessage(MyApplication.context.getString(R.string.can_not_add_your_cards_or_account))
                                        .setCancelable(false).setType(1).build(MyApplication.getCurrentActivity());
                                AppUtils.showDialogOnUiThread(MyApplication.getCurrentActivity(), dialog);
                                buttonView.setChecked(false);
                                return;
                            }

                        // A new entry is saved with the same type, value and alias, and then the
                        // checkbox is hidden. Any exception during the save undoes the check
                        // instead.
                        FrequentlyUsed freq = new FrequentlyUsed(billType, currentFrequentlyUsed.getValue(), currentFrequentlyUsed.getAlias());
                        FrequentlyUsedDto dto = new FrequentlyUsedDto(freq);
                        FrequentlyUsedManager.getInstance().save(dto);
                        buttonView.setVisibility(View.GONE);
                    } catch (Exception ignore) {
                        buttonView.setChecked(false);
                    }
                }
            }

        }
    }

}
