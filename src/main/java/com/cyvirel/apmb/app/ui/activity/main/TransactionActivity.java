/*
 * Lists stored transactions through TransactionAdapter wrapped in TransactionAdapter2, filters
 * them by the text in the field above, and opens a tapped row's receipt in ReportsActivity. The
 * adapter asks this activity for storage permission and passes the row's bitmap. The bitmap waits
 * in pendingBitmap until the permission answer decides between sharing and saving it.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.util.ArrayList;
import java.util.Date;

import app.input.AppUtils;
import app.ui.base.BaseActivity;
import quabevio.TransactionAdapter;
import quabevio.TransactionAdapter2;

/**
 * The operations sent from this phone (menu 70), newest first, a page at a time from the local
 * Transaction table, filtered by the text typed above them; a row opens its receipt. A row's image
 * is shared (12976) or saved (13232) once storage access is granted.
 */
public class TransactionActivity extends BaseActivity implements TransactionAdapter.ImagePermissionRequester {

    /**
     * Set by requestStoragePermission and read in onRequestPermissionsResult. A second request
     * before the answer replaces it.
     */
    private Bitmap pendingBitmap;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_transaction);
        setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getString(R.string.title_activity_transaction));
        ListView list = findViewById(R.id.list_view);
        // Starts empty. Filtering runs on this inner adapter, while the list shows it through the
        // wrapper.
        TransactionAdapter rows = new TransactionAdapter(this, new ArrayList<>(), this);
        list.setAdapter(new TransactionAdapter2(this, rows));
        ((CustomEditText) findViewById(R.id.edt_filter)).setOnTextChange(text -> rows.getFilter().filter(text));
        // a row opens its receipt
        list.setOnItemClickListener((parent, view, position, id) -> {
            Transaction transaction = (Transaction) parent.getItemAtPosition(position);
            // A row with no item or no stored description opens nothing.
            if (transaction != null && transaction.getServiceDescription() != null) {
                // the stored description holds neither; the row keeps them in its own columns
                ServiceDescription description = transaction.getServiceDescription();
                description.status = transaction.getStatusType();
                if (transaction.getClientTime() != null) {
                    // clientTime is read as milliseconds since the epoch. The second argument is
                    // true only when the app language is "fa".
                    description.date = AppUtils.formatDateTime(new Date(transaction.getClientTime()),
                            AppSettings.getLanguage().equals("fa"));
                }
                // ReportsActivity receives a one-item list under "lst_desc". The ArrayList goes in
                // as a Serializable extra, so its item must serialize too.
                ArrayList<ServiceDescription> receipt = new ArrayList<>();
                receipt.add(description);
                startActivity(new Intent(this, ReportsActivity.class).putExtra("lst_desc", receipt));
            }
        });
    }

    @Override
    public void requestStoragePermission(String[] permission, int requestCode, Bitmap bitmap) {
        pendingBitmap = bitmap;
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, does nothing, and so does a refusal.
        // Only the first permission's result is checked, and codes other than 12976 and 13232 are
        // ignored.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 12976) {
                AppUtils.shareBitmap(pendingBitmap);
            } else if (requestCode == 13232) {
                AppUtils.saveBitmapToMediaStore(pendingBitmap);
            }
        }
    }
}
