/*
 * Lists service and report descriptions passed in the launching intent, using ReportAdapter, and
 * acts as the adapter's permission requester. When a permission is granted, it uses the bitmap
 * held in ReportAdapter.screenshotBitmap. Request code 12976 shares that bitmap and 13232 saves
 * it, and the Android version picks the storage route.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quabevio.ReportAdapter;

import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.ServiceDescription;

import androidx.core.app.ActivityCompat;

import app.input.AppUtils;
import app.input.FontManager2;

import java.io.Serializable;
import java.util.List;

public class ReportsActivity extends BaseActivity implements ReportAdapter.PermissionRequester, View.OnClickListener {

    /**
     * The report type codes run from 0 to 7, and 4 has no constant.
     */
    public static int reportTypeNone = 0;
    public static int reportTypeService = 1;
    public static int reportTypeTransfer = 2;
    public static int reportTypeBill = 3;
    public static int reportTypeCard = 5;
    public static int reportTypeLoan = 6;
    public static int reportTypeDeposit = 7;

    public List<ServiceDescription> serviceDescriptions;
    @Override
    public void initContent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void askPermissions(String[] permissions, int requestCode) {
        // ActivityCompat sends the answer back to onRequestPermissionsResult in this activity.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);

        setContentView(R.layout.activity_reports);
        setupHelpButton("ReportsActivity");
        Toolbar toolbar = setupToolbar(R.id.mh_toolbar,false, true);

        Intent intent = getIntent();

        // The extra is cast unchecked to a list. When it is absent, serviceDescriptions stays null
        // and the adapter is given null.
        Object data = intent.getSerializableExtra("lst_desc");
        if(data != null){
            serviceDescriptions = (List<ServiceDescription>)data;
        }

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        RecyclerView.Adapter adapter = new ReportAdapter(serviceDescriptions, this);
        recyclerView.setAdapter(adapter);

        FontManager2.traverseChildren(toolbar);
        setTitleText(getString(R.string.title_activity_report));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the request is checked.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode == 12976){
                // Android Q up to but not including Tiramisu passes true, Tiramisu and later pass
                // false, and older versions write to a file instead. For example, API 31 takes the
                // first branch with true.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                    AppUtils.sharePngViaMediaStore(ReportAdapter.screenshotBitmap, true);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    AppUtils.sharePngViaMediaStore(ReportAdapter.screenshotBitmap, false);
                }else {
                    AppUtils.shareJpegViaFile(ReportAdapter.screenshotBitmap, true);
                }
            }else if(requestCode == 13232){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                    AppUtils.saveJpegToMediaStore(ReportAdapter.screenshotBitmap, true);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    AppUtils.saveJpegToMediaStore(ReportAdapter.screenshotBitmap, false);
                }else {
                    AppUtils.saveJpegToPictures(ReportAdapter.screenshotBitmap, true);
                }
            }
        }


    }

}
