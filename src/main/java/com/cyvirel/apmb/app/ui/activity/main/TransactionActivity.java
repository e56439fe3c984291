package com.cyvirel.apmb.app.ui.activity.main;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.bki.mobilebanking.android.R;

import java.util.ArrayList;

import app.input.AppUtils;
import app.ui.base.BaseActivity;
import quabevio.TransactionAdapter;
import quabevio.TransactionAdapter2;

/**
 * The operations sent from this phone (menu 70), newest first, a page at a time from the local
 * Transaction table. A row's image is shared (12976) or saved (13232) once storage access is
 * granted.
 */
public class TransactionActivity extends BaseActivity implements TransactionAdapter.ImagePermissionRequester {

    private Bitmap pendingBitmap;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_transaction);
        setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getString(R.string.title_activity_transaction));
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new TransactionAdapter2(this, new TransactionAdapter(this, new ArrayList<>(), this)));
    }

    @Override
    public void requestStoragePermission(String[] permission, int requestCode, Bitmap bitmap) {
        pendingBitmap = bitmap;
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 12976) {
                AppUtils.shareBitmap(pendingBitmap);
            } else if (requestCode == 13232) {
                AppUtils.saveBitmapToMediaStore(pendingBitmap);
            }
        }
    }
}
