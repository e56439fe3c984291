/*
 * Shows a transaction receipt passed in the launching Intent under the "description" extra. It
 * fills labelled key/value rows, hides rows whose values are empty, and plays a success tick or
 * shows a warning panel depending on the receipt's status. onCreate binds and fills the views
 * once, and onStart picks the panel each time the activity becomes visible. The share button opens
 * a three-item popup that routes to text sharing, image sharing or a gallery save. The receipt
 * object is shared state: onCreate may overwrite its source with a masked value, so the shared
 * text then carries the masked form too.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bki.mobilebanking.android.R;
import android.view.animation.AnimationUtils;
import com.cyvirel.alertdialog.SuccessTickView;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.AppUtils;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.manager.navigation.HomeNavigator;
import com.cyvirel.apmb.app.manager.tracking.AnalyticsTracker;
import com.cyvirel.apmb.app.manager.useful.UsefulManager;
import com.cyvirel.apmb.app.service.message.common.TextConstants;
import com.cyvirel.apmb.app.util.ToastHelper;
import com.cyvirel.apmb.app.util.TextFormatter;
import com.cyvirel.apmb.app.util.ToolbarHelper;
import com.cyvirel.apmb.app.model.persistent.UsefulStore;
import com.cyvirel.apmb.app.ui.activity.BaseActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.PopupItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView txtStatus, txtTitle, txtDescription, txtTestVersion;
    private KeyValueView sourceCardView, destinationCardView, amountView, dateView, referenceView;
    private View btnShare;
    private LinearLayout otherContainer;


    /**
     * Receipt read from the Intent in onCreate and used again by the share and checkbox handlers;
     * its source field may be rewritten with a masked value.
     */
    private com.cyvirel.apmb.app.model.report.TransactionReceipt report;
    private Toolbar mMhToolbar;
    private com.cyvirel.apmb.app.ui.view.MHPopupListWindow shareList;
    private AppCompatCheckBox checkBox;
    private UsefulManager usefulManager;

    /**
     * Compared with report.type: TYPE_CARD formats both source and destination as card numbers,
     * TYPE_IBAN formats the destination as an IBAN, and TYPE_BILL skips analytics tracking.
     */
    public static int TYPE_DEFAULT = 0x00;
    public static int TYPE_CARD = 0x01;
    public static int TYPE_IBAN = 0x02;
    public static int TYPE_BILL = 0x03;


    /**
     * Views and animations used by showSuccess; both animations are loaded once in onCreate and
     * reused on every replay.
     */
    private SuccessTickView tick;
    private View maskLeft, maskRight;
    private AnimationSet maskAnimSet;
    private Animation tickAnimation;

    /**
     * showSuccess and showWarning make exactly one of these two panels visible at a time.
     */
    private FrameLayout successPanel, warningPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_report);

        // The code below reads report.type without a null check, so the launching Intent must
        // carry a TransactionReceipt under this key.
        Serializable serializable = getIntent().getSerializableExtra("description");
        if (serializable != null) {
            report = (com.cyvirel.apmb.app.model.report.TransactionReceipt) serializable;
        }

        // Every receipt except bills reports its source value to the analytics tracker.
        if (report.type != TYPE_BILL) {
            AnalyticsTracker.INSTANCE.track(report.source);
        }
        usefulManager = new UsefulManager(this);
        mMhToolbar = setupToolbar(R.id.mh_toolbar, false, true);

        txtTestVersion = (TextView) findViewById(R.id.txt_test_ver);
        // The test-version label is hidden only when the configured server URL equals this exact
        // string; any other URL leaves it visible.
        if (AppSettings.getServerUrl(MyApplication.context).equals("https://mpc.bank.example"))
            txtTestVersion.setVisibility(View.GONE);

        successPanel = (FrameLayout) findViewById(R.id.success_frame);
        warningPanel = (FrameLayout) findViewById(R.id.warning_frame);
        tick = (SuccessTickView) successPanel.findViewById(R.id.success_tick);
        // Tapping the tick replays the same panel switch and animation that onStart runs.
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuccess();
            }
        });

        maskLeft = successPanel.findViewById(R.id.mask_left);
        maskRight = successPanel.findViewById(R.id.mask_right);

        tickAnimation = AnimationUtils.loadAnimation(ReportActivity.this, R.anim.success_bow_roate);
        maskAnimSet = (AnimationSet) AnimationUtils.loadAnimation(ReportActivity.this, R.anim.success_mask_layout);

        ToolbarHelper.applyToolbarFont(mMhToolbar);
        setToolbarTitle(getTitle());

        btnShare = findViewById(R.id.btn_share);

        btnShare.setOnClickListener(this);

        TextView txtShare = (TextView) findViewById(R.id.txt_share);
        ToolbarHelper.applyFont(txtShare);

        txtStatus = (TextView) findViewById(R.id.txt_status_report);
        ToolbarHelper.applyFont(txtStatus);
        txtTitle = (TextView) findViewById(R.id.txt_title_report);
        ToolbarHelper.applyFont(txtTitle);
        sourceCardView = (KeyValueView) findViewById(R.id.source_report);
        destinationCardView = (KeyValueView) findViewById(R.id.destination_report);
        amountView = (KeyValueView) findViewById(R.id.amount_report);
        dateView = (KeyValueView) findViewById(R.id.date_report);
        referenceView = (KeyValueView) findViewById(R.id.reference_report);
        txtDescription = (TextView) findViewById(R.id.txt_description_report);
        ToolbarHelper.applyFont(txtDescription);

        // With the English UI, key labels shrink to 12sp; rows built later from extras get the
        // same size further down.
        if (AppSettings.getLanguage().equals("en")) {
            sourceCardView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            destinationCardView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            amountView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            dateView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            referenceView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

        }


        checkBox = (AppCompatCheckBox) findViewById(R.id.checkbox_add_to_useful);
        ToolbarHelper.applyFont(checkBox);
        //setup useful checkbox
        if (report.useful == null || report.useful.getValue() == null || report.useful.getValue().isEmpty()) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setText(getString(R.string.add_sharp_to_useful).replace("#", getString(report.useful.getTypeNameRes())));
        }
        checkBox.setOnCheckedChangeListener(this);


        otherContainer = (LinearLayout) findViewById(R.id.other_container);

        // Labels are chosen before values: a card receipt labels both ends as cards, an IBAN
        // receipt labels an account source and an IBAN destination, and every other type labels
        // both ends as accounts.
        if (report.type == TYPE_CARD) {
            sourceCardView.setKey(getString(R.string.source_card));
            destinationCardView.setKey(getString(R.string.dest_card));
        }else{
            sourceCardView.setKey(getString(R.string.source_account));
            if (report.type == TYPE_IBAN) {
                destinationCardView.setKey(getString(R.string.destination_iban));
            } else {
                destinationCardView.setKey(getString(R.string.destination_account));
            }
        }
        if(report != null){
            // Status 2 is shown as "unknown" and later greys out every row; any other status is
            // shown as success. AppUtils.getStatusColor picks the colour from the status.
            boolean isCancelled = (report.status == 2);
            txtStatus.setText(isCancelled ? getString(R.string.unknown) : getString(R.string.success));
            txtStatus.setTextColor(AppUtils.getStatusColor(this, report.status));
            txtDescription.setTextColor(AppUtils.getStatusColor(this, report.status));
            if (report.title != null && !report.title.isEmpty()) {
                txtTitle.setText(report.title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            if (report.source != null && !report.source.isEmpty()) {
                if (report.type == TYPE_CARD) {
                    sourceCardView.setValue(AppUtils.formatCardNumber(report.source));
                } else {
                    sourceCardView.setValue(report.source);
                }
            } else {
                sourceCardView.setVisibility(View.GONE);
            }
            if (report.destination != null && !report.destination.isEmpty()) {
                if (report.type == TYPE_CARD) {
                    destinationCardView.setValue(AppUtils.formatCardNumber(report.destination));
                } else if (report.type == TYPE_IBAN) {
                    destinationCardView.setValue(AppUtils.formatIban(report.destination));
                } else {
                    destinationCardView.setValue(report.destination);
                }
            } else {
                destinationCardView.setVisibility(View.GONE);
            }
            // The amount row is hidden for null, empty or exactly "0" input. For example, "0" is
            // hidden while "00" is not. Shown amounts get a space and the rial suffix.
            if (report.amount != null && !report.amount.isEmpty() && !report.amount.equals("0")) {
                String amountString = AppUtils.formatAmount(report.amount);
                amountView.setValue(amountString + " " + getString(R.string.rial));
            } else {
                amountView.setVisibility(View.GONE);
            }
            if (report.date != null && !report.date.isEmpty()) {
                dateView.setValue(report.date);
            } else {
                dateView.setVisibility(View.GONE);
            }
            if (report.reference != null && !report.reference.isEmpty()) {
                referenceView.setValue(report.reference);
            } else {
                referenceView.setVisibility(View.GONE);
            }
            if (report.description != null && !report.description.isEmpty()) {
                txtDescription.setText(report.description);
            } else {
                txtDescription.setVisibility(View.GONE);
            }

            //Cleaning "other" Container
            otherContainer.removeAllViews();
            //Fill container
            if (report.extras != null) {
                // Each extras entry becomes a row. The key, and the value too, are first looked up
                // as string resource names through AppSettings.getStringResId, and the localized
                // text is used when the id is positive. A bank_name value is mapped through
                // AppUtils.getBankName. Any other raw value has TextConstants.TOKEN_SEPARATOR
                // replaced with spaces.
                for (String key : report.extras.keySet()) {
                    KeyValueView kvv = new KeyValueView(this);
                    if (AppSettings.getStringResId(key) > 0) {
                        kvv.setKey(getString(AppSettings.getStringResId(key)));
                    } else {
                        kvv.setKey(key);
                    }

                    if (key.equals("bank_name")) {
                        kvv.setValue(AppUtils.getBankName(this, report.extras.get(key)));
                    } else {
                        if (AppSettings.getStringResId(report.extras.get(key)) > 0) {
                            kvv.setValue(getString(AppSettings.getStringResId(report.extras.get(key))));
                        } else {
                            kvv.setValue(report.extras.get(key).replace(TextConstants.TOKEN_SEPARATOR, " "));
                        }
                    }
                    if (AppSettings.getLanguage().equals("en")) {
                        kvv.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    }

                    // Each row is built before this test, but it is only attached when the raw
                    // value is non-empty and not "0", the same rule the amount row uses.
                    if (report.extras.get(key) != null && !report.extras.get(key).isEmpty() && !report.extras.get(key).equals("0")) {
                        otherContainer.addView(kvv);
                    }
                }
            }

            // The checkbox is kept only for useful types that UsefulStore supports; it starts
            // unchecked.
            if (report != null && report.useful != null && UsefulStore.isSupported(report.useful.getType())) {
                checkBox.setChecked(false);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // A status-2 receipt greys the title, the fixed rows and every KeyValueView child of
            // the extras container; other children are skipped.
            if(isCancelled){

                txtTitle.setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                sourceCardView.setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                destinationCardView.setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                amountView.setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                dateView.setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                referenceView.setTextColor(getResources().getColor(R.color.unknown_report_text_view));


                for (int i = 0; i < otherContainer.getChildCount(); i++) {
                    View oView = otherContainer.getChildAt(i);
                    if(oView == null)continue;
                    if(!(oView instanceof  KeyValueView)) continue;

                    ((KeyValueView) oView).setTextColor(getResources().getColor(R.color.unknown_report_text_view));
                }

            }

        }
        // When full card numbers are turned off, the destination row has a value, and the source
        // has at least four characters, the last four source characters are replaced. For example,
        // "1234567890" becomes "123456####". The masked text is written back to report.source, so
        // buildShareText shares it in that form.
        if (!AppSettings.isShowFullCardNumber() && !destinationCardView.getValue().equals("") && sourceCardView.getValue().length() >= 4) {
            // Mask the last four characters of the source
            sourceCardView.setValue(sourceCardView.getValue().substring(0, sourceCardView.getValue().length() - 4) + "####");
            report.source = sourceCardView.getValue();
        }
        // This replaces the activity label that was set as the toolbar title earlier.
        setToolbarTitle(getString(R.string.title_activity_report));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the activity replays the tick animation for
        // non-status-2 receipts.
        if (report != null && report.status == 2) {
            showWarning();
        } else {
            showSuccess();
        }

    }

    /**
     * All content is built in onCreate.
     */
    @Override
    protected void setupContent() {

    }


    @Override
    public void onBackPressed() {
        // The home navigator's extras are cleared with an empty array before its Intent is built.
        // Any exception is swallowed, so finish() still runs either way.
        try {
            HomeNavigator.INSTANCE.setExtras(new Serializable[0]);
            Intent intent = HomeNavigator.INSTANCE.createIntent(this);
            startActivity(intent);
        } catch (Exception e) {
        }
        finish();
    }


    /**
     * Shows the success panel and animates it. The mask animation set must hold at least two child
     * animations: the first goes to the left mask and the second to the right. The tick animation
     * starts after them, and maskRight is then given tickAnimation.
     */
    private void showSuccess() {
        warningPanel.setVisibility(View.GONE);
        successPanel.setVisibility(View.VISIBLE);

        maskLeft.startAnimation(maskAnimSet.getAnimations().get(0));
        maskRight.startAnimation(maskAnimSet.getAnimations().get(1));

        tick.startTickAnim();
        maskRight.startAnimation(tickAnimation);
    }

    private void showWarning() {
        successPanel.setVisibility(View.GONE);
        warningPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Checking the box saves the useful entry, and the id returned by UsefulManager.add is stored
     * on it so a later remove can find it. If the add fails, the listener is detached while the
     * box is reset to unchecked, so the reset does not re-enter this method and call remove.
     * Errors from remove are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (report == null || report.useful == null) return;
            try {
                int newID = usefulManager.add(report.useful.getType(), report.useful.getValue(), report.useful.getDescription());
                report.useful.setId(newID);
            } catch (Exception ex) {
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                checkBox.setOnCheckedChangeListener(this);
            }
        } else {
            if (report == null || report.useful == null) return;
            try {
                usefulManager.remove(report.useful);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share button is routed here; any other view id does nothing.
        int id = view.getId();
        switch (id) {
            case R.id.btn_share:
                showShareMenu(view);
                break;
            default:
                break;
        }
    }


    /**
     * Popup positions follow the order items are added: 0 shares text, 1 shares an image and 2
     * saves to the gallery. Reordering the items means the switch below must be reordered as well.
     */
    private void showShareMenu(View v) {
        List<PopupItem> items = new ArrayList<>();
        PopupItem item1 = new PopupItem(getString(R.string.share_text), R.drawable.ic_share);
        items.add(item1);
        PopupItem item2 = new PopupItem(getString(R.string.share_image), R.drawable.ic_share);
        items.add(item2);
        PopupItem item3 = new PopupItem(getString(R.string.save_gallery), R.drawable.ic_share);
        items.add(item3);

        shareList = new com.cyvirel.apmb.app.ui.view.MHPopupListWindow(this, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                switch (pos) {
                    case 0:
                        AppUtils.shareText(getString(R.string.report_from_agri_bank), buildShareText(), ReportActivity.this);
                        break;
                    case 1:
                        shareReportImage();
                        break;
                    case 2:
                        saveReportToGallery();
                        break;
                    default:
                        break;
                }

                // The popup is dismissed after any choice, including positions that match no case.
                shareList.dismiss();

            }
        });

        shareList.showAsPopup(v);
    }

    /**
     * Builds one line per non-empty field in the form "key: value". The keys are read back from
     * the on-screen rows, so labels match what the user sees. Values go through
     * TextFormatter.format, and the amount suffix is appended without the space the screen uses.
     */
    private String buildShareText() {
        StringBuilder textToShare = new StringBuilder();
        if (report.title != null && !report.title.isEmpty()) {
            textToShare.append(report.title + "\n");
        }
        textToShare.append(getString(R.string.status)
                + " " + ((report.status == 2) ? getString(R.string.unknown)
                : getString(R.string.success)) + "\n");
        if (report.description != null && !report.description.isEmpty()) {
            textToShare.append(getString(R.string.description)
                    + ": " + TextFormatter.format(report.description) + "\n");
        }
        if (report.source != null && !report.source.isEmpty()) {
            textToShare.append(sourceCardView.getKey() + ": " + TextFormatter.format(report.source) + "\n");
        }
        if (report.destination != null && !report.destination.isEmpty()) {
            textToShare.append(destinationCardView.getKey() + ": " + TextFormatter.format(report.destination) + "\n");
        }
        if (report.amount != null && !report.amount.isEmpty() && !report.amount.equals("0")) {
            textToShare.append(amountView.getKey() + ": " + TextFormatter.format(AppUtils.formatAmount(report.amount)) + getString(R.string.rial) + "\n");
        }
        if (report.date != null && !report.date.isEmpty()) {
            textToShare.append(dateView.getKey() + ": " + TextFormatter.format(report.date) + "\n");
        }
        if (report.reference != null && !report.reference.isEmpty()) {
            textToShare.append(referenceView.getKey() + ": " + TextFormatter.format(report.reference) + "\n");
        }

        // Extras follow the on-screen rules for resource lookup, bank_name mapping and skipping
        // empty or "0" values. A charge_pin value starts on its own line.
        if (report.extras != null) {
            for (String key : report.extras.keySet()) {
                KeyValueView kvv = new KeyValueView(this);
                kvv.setKey(key);
                String value = report.extras.get(key);

                if (AppSettings.getStringResId(report.extras.get(key)) > 0) {
                    value = getString(AppSettings.getStringResId(report.extras.get(key)));
                }
                String keyString;
                if (AppSettings.getStringResId(key) > 0) {
                    keyString = getString(AppSettings.getStringResId(key));
                } else {
                    keyString = key;
                }

                if (report.extras.get(key) != null && !report.extras.get(key).isEmpty() && !report.extras.get(key).equals("0")) {
                    if ("bank_name".equals(key)) {
                        textToShare.append(keyString + ": " + AppUtils.getBankName(this, report.extras.get(key)) + "\n");
                    } else {
                        textToShare.append(keyString + ": ");
                        if ("charge_pin".equals(key)) {
                            textToShare.append("\n");
                        }
                        textToShare.append(TextFormatter.format(value) + "\n");
                    }
                }
            }
        }
        return textToShare.toString();
    }

    /**
     * Saves a screenshot of the main report layout to a fixed file name under a tmp folder on
     * external storage, so each share overwrites the previous one. It then offers the file through
     * an ACTION_SEND chooser.
     */
    public void shareReportImage() {
        String reportName = "examplebank_report.png";
        String path = Environment.getExternalStorageDirectory().toString() + File.separator + "tmp" + File.separator + reportName;
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Take screenshot of report
        ViewGroup lytMain = (ViewGroup) findViewById(R.id.lyt_main_report_activity);
        lytMain.setDrawingCacheEnabled(true);
        lytMain.setDrawingCacheEnabled(true);
        lytMain.buildDrawingCache();

        // The drawing cache is copied into a new bitmap before the cache is disabled, because
        // disabling the cache releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(lytMain.getDrawingCache());
        lytMain.setDrawingCacheEnabled(false);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // If the file cannot be opened or written, the method returns before the share chooser
            // opens.
            return;
        } catch (IOException e) {
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {
            }
        }


        Intent share = new Intent(Intent.ACTION_SEND);
        // Add image to share
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_from_agri_bank));
        // Starts the chooser with request code 111.
        startActivityForResult(Intent.createChooser(share, getString(R.string.share_using)), 111);
    }


    /**
     * Writes the same screenshot to a timestamped file under the public Pictures directory, so
     * repeated saves never overwrite each other. It then registers the file with MediaStore.
     */
    public void saveReportToGallery() {

        String filesDirectory = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES).getAbsolutePath() +  File.separator + "Examplebank" + File.separator + "screenshot-" + System.currentTimeMillis() + ".jpg";
        File file = new File(filesDirectory);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Take screenshot of report
        ViewGroup lytMain = (ViewGroup) findViewById(R.id.lyt_main_report_activity);
        lytMain.setDrawingCacheEnabled(true);
        lytMain.setDrawingCacheEnabled(true);
        lytMain.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(lytMain.getDrawingCache());
        lytMain.setDrawingCacheEnabled(false);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // A write failure returns before the MediaStore insert and the toast, so the user sees
            // no confirmation.
            return;
        } catch (IOException e) {
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {
            }
        }


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, "Title");
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Description");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // The DATA column points the MediaStore row at the file just written, which lets gallery
        // apps list it.
        values.put(MediaStore.Images.ImageColumns.DATA, filesDirectory);

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        ToastHelper.show(getString(R.string.saved_in_gallery), Toast.LENGTH_LONG);
    }
}
