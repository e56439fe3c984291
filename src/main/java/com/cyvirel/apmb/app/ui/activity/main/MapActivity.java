/*
 * Shows branches near the last known position on a Google map, grouped into clusters, and lets the
 * user pick one branch from a list instead. onCreate wires the toolbar and status layouts and asks
 * the user to turn on GPS when it is off. It then calls refreshBranches, which syncs the stored
 * branch table with the server and calls refreshLocation when it finishes. refreshLocation asks
 * for location permission if needed, stores a network fix in AppSettings, reads the stored
 * branches inside a square around that position and passes them to showBranches, which draws them
 * once the map fragment is ready. The last latitude and longitude in AppSettings are the state
 * that every path reads and that location callbacks overwrite.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.base.BaseActivity;

import cluster.BranchClusterRenderer;

import com.bki.mobilebanking.android.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.enums.EnumActivityRequestCode;
import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.cyvirel.apmb.app.retrofit.model.BranchesDataBaseInfo;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.BranchesApiServices;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.db.dao.BranchInfoDao;

import app.dialog.AlertDialogBuilder;

import androidx.core.content.ContextCompat;

import app.input.AppUtils;
import app.input.FontManager2;
import app.input.ToastHelper;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapActivity extends  BaseActivity
       implements
            LocationListener, View.OnClickListener{

    public Toolbar toolbar;
    public LocationManager locationManager;
    public ImageView listButton;
    public LinearLayout branchLoadingLayout;
    public LinearLayout branchErrorLayout;
    public CustomTextView loadingText;
    public CustomTextView errorText;
    /**
     * Replaced by a new instance on every showBranchesOnMap call. CameraIdleRefresher reads it
     * through the activity, so it is assigned before the idle listener is installed.
     */
    public ClusterManager<BranchInfo> clusterManager;
    public BranchInfoDao branchRepository;
    /**
     * refreshLocation uses this as the request code, and onRequestPermissionsResult only acts on
     * results that carry the same code.
     */
    public final int locationPermissionRequestCode = 13232;
    public final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void initContent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        setupHelpButton("MapActivity");
        toolbar = setupToolbar(R.id.mh_toolbar, false,false);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // The navigation icon acts as the back key through onNavigationClick.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());
        listButton = (ImageView)toolbar.findViewById(R.id.btn_list);
        listButton.setOnClickListener(this);

        branchLoadingLayout = findViewById(R.id.lyt_loading_branch);
        loadingText = findViewById(R.id.txt_loading);
        branchErrorLayout = findViewById(R.id.lyt_error_branch);
        errorText = findViewById(R.id.txt_error);
        // A tap on the error layout does something only while Global.isEnabled() is false, and
        // then it shows the connection dialog again.
        branchErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Global.isEnabled()){
                    showConnectionError(MapActivity.this);
                }
            }
        });
        // A null manager is allowed: refreshLocation and onPause both check for it, and the map is
        // then drawn from the stored position alone.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        branchRepository = BranchInfoDao.getInstance();

        // With GPS on, or with no manager, branches are drawn at once. Otherwise a dialog offers
        // the location settings, whose return reaches onActivityResult as GET_GPS_STATUS and calls
        // refreshLocation. Cancel draws from the stored position straight away.
        if (locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            refreshLocation(false);
        }else{

            new AlertDialogBuilder().setType(3).setTitle(getString(R.string.find_location)).setMessage(getString(R.string.turn_on_location))
                    .setPositiveListener(this::openLocationSettings).setNegativeText(getText(R.string.cancel).toString()).setNegativeListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                            refreshLocation(false);
                            dialogController.dismiss();
                        }
                    }).build(this)
                    .show();

        }

        // This replaces the title set from getTitle() above.
        setTitleText(getString(R.string.title_activity_nearest_branches));

        if(!Global.isEnabled()){
            showConnectionError(MapActivity.this);
        }

        // The map has already been drawn from the stored table. When refreshBranches reaches its
        // callback, refreshLocation runs again so the map reflects the synced table. If the
        // checksum reply has no body, or the download fails, the callback never runs and the
        // earlier drawing stays.
        refreshBranches(() -> refreshLocation(false));
    }

    /**
     * Brings the stored branch table up to date: the server's checksum is asked for, the list is
     * downloaded when it differs from the stored one, and then onCurrent runs. The branch list
     * calls it too, since it opens without the map when Play services are missing.
     */
    public static void refreshBranches(Runnable onCurrent) {
        // A separate Retrofit client from getRetrofitMapClient serves the branch endpoints. The
        // method is static, so it touches no activity fields and uses MyApplication.context for
        // strings.
        BranchesApiServices apiService = ApiClient.getRetrofitMapClient().create(BranchesApiServices.class);

        Call<List<BranchesDataBaseInfo>> call = apiService.getBranchesDataBaseInfo();
        call.enqueue(new Callback<List<BranchesDataBaseInfo>>() {
            @Override
            public void onResponse(Call<List<BranchesDataBaseInfo>> call, Response<List<BranchesDataBaseInfo>> response) {
                if (response.body() != null) {
                    // Only the first element of the reply is read for the checksum.
                    final String md5 = response.body().get(0).getMd5();
                    // The branch list is downloaded again only when the server's checksum differs from the stored one.
                    if (!md5.equals(AppSettings.getLastBranchMd5()))
                    {
                        // The last stored coordinates are sent as decimal strings built by
                        // concatenation, and Integer.MAX_VALUE is sent the same way.
                        Call<List<BranchInfo>> branchesCall = apiService.getBranches(""+AppSettings.getLastLat(), "" + AppSettings.getLastLon(), "" + Integer.MAX_VALUE);
                        branchesCall.enqueue(new Callback<List<BranchInfo>>() {
                            @Override
                            public void onResponse(Call<List<BranchInfo>> call, Response<List<BranchInfo>> response) {
                                try {
                                    // The new checksum is saved only after replaceAll returns. If
                                    // replaceAll throws, the catch below skips setLastBranchMd5,
                                    // and the next call downloads the list again.
                                    BranchInfoDao.getInstance().replaceAll(response.body());
                                    AppSettings.setLastBranchMd5(md5);
                                    ToastHelper.show(MyApplication.context.getString(R.string.branch_list_updated), Toast.LENGTH_LONG);
                                    onCurrent.run();

                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailure(Call<List<BranchInfo>> call, Throwable t) {

                            }


                        });
                    }else {
                        onCurrent.run();
                    }
                }


            }

            @Override
            public void onFailure(Call<List<BranchesDataBaseInfo>> call, Throwable t) {
                // offline, the stored list is drawn as is
                onCurrent.run();
            }
        });



    }

    @Override
    public void onResume(){
        super.onResume();


    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onPause(){
        super.onPause();

        // removeUpdates is skipped when neither location permission is held, the same test
        // refreshLocation makes before asking for permission.
        if (locationManager == null || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return ;
        }
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Either result being granted is enough; fine comes first and coarse second because of the
     * order in locationPermissions. Passing true makes refreshLocation skip its permission check, so the
     * user is not asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The length checks matter because the platform can deliver an empty result array, for
        // example when the request is interrupted.
        if (((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) && requestCode == locationPermissionRequestCode) {
            refreshLocation(true);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // The new fix is only stored. The map is not redrawn here, and the next refreshLocation or
        // camera placement uses it.
        AppSettings.setLastLat(location.getLatitude());
        AppSettings.setLastLon(location.getLongitude());
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_list:
                openBranchesList();
                break;
        }
    }

    public final void openBranchesList(){
        Intent intent = new Intent(this, BranchesListActivity.class);
        // The branch chosen in the list comes back through onActivityResult under GET_BRANCH.
        startActivityForResult(intent, EnumActivityRequestCode.GET_BRANCH.getValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == EnumActivityRequestCode.GET_BRANCH.getValue() && resultCode == RESULT_OK) {
            // The branch is rebuilt from separate extras. Missing numeric extras default to 0, so
            // a result without "lat" and "lon" would centre the map at 0,0.
            Long id = data.getLongExtra("id", 0);
            String mgCode = data.getStringExtra("mgCode");
            Long trCode = data.getLongExtra("trCode", 0);
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String city = data.getStringExtra("city");
            String ostan = data.getStringExtra("ostan");
            String tel1 = data.getStringExtra("tel1");
            String tel2 = data.getStringExtra("tel2");
            String fax = data.getStringExtra("fax");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);

            BranchInfo selectedBranch = new BranchInfo(id, mgCode, trCode, lat, lon ,name,address,city,ostan,tel1,tel2,fax);
            List<BranchInfo> branches = new ArrayList<>();
            branches.add(selectedBranch);
            // A one-item list makes showBranchesOnMap centre the camera on that branch rather than
            // on the last position.
            showBranches(branches);
        }else if(requestCode == EnumActivityRequestCode.GET_GPS_STATUS.getValue()){
            // Reached on return from the location settings screen, whatever the result code, so
            // the map is redrawn with whatever fix is now available.
            refreshLocation(false);
        }
    }

    public final void showBranches(List<BranchInfo> branches){
        try{
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // getMapAsync calls back later, once the map is ready, while the two status layouts
            // are hidden right away. Any exception here, such as a missing map fragment, is caught
            // and leaves the layouts as they were.
            mapFragment.getMapAsync(map -> showBranchesOnMap(branches, map));

            branchErrorLayout.setVisibility(View.GONE);
            branchLoadingLayout.setVisibility(View.GONE);
        }catch(Exception e){

        }
    }

    /**
     * Passing true skips the permission test, which is used when the grant has just arrived. When
     * the test fails on Android M or later, the permission request is made and the method returns
     * without drawing; onRequestPermissionsResult resumes it.
     */
    public final void refreshLocation(boolean requestingPermission){

        if (locationManager != null) {
            if(!requestingPermission && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(locationPermissions, locationPermissionRequestCode);
                return;
            }

            // Only the network provider's last known fix is read. If it is null, the previously
            // stored coordinates stay in use.
            Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                AppSettings.setLastLat(loc.getLatitude());
                AppSettings.setLastLon(loc.getLongitude());
            }
        }

        double lat = AppSettings.getLastLat();
        double lon = AppSettings.getLastLon();
        // Branches within this many degrees of the last known position are shown.
        double threshold = 0.02;

        // With a stored position of 35.70, 51.40, the box runs from 35.68 to 35.72 in latitude and
        // from 51.38 to 51.42 in longitude.
        LatLngBounds inBounds = new LatLngBounds(
                new LatLng(lat - threshold, lon - threshold),
                new LatLng(lat + threshold, lon + threshold));
        // The query runs against the local table kept current by refreshBranches, not against the
        // server.
        List<BranchInfo> nearBranches = branchRepository.findInBounds(inBounds);
        showBranches(nearBranches);

    }

    public final void showConnectionError(Activity activity) {
        String complaintsMessage = MyApplication.context.getString(R.string.check_internet_connection);


        // AppUtils shows the dialog on the UI thread. It cannot be cancelled, and its single OK
        // button only dismisses it.
        AppUtils.showDialogOnUiThread(activity, new AlertDialogBuilder()
                .setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                .setMessage(complaintsMessage)
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        dialogController.dismiss();
                    }
                })
                .setCancelable(false)
                .setType(3)
                .setPositiveText(MyApplication.context.getString(R.string.dialog_ok))
                .build(activity));
    }

    private void onNavigationClick(View v){
        onBackPressed();
    }

    private void openLocationSettings(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException {
        Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen is opened for a result, so returning from it triggers the
        // GET_GPS_STATUS branch of onActivityResult.
        this.startActivityForResult(intent2,
                EnumActivityRequestCode.GET_GPS_STATUS.getValue());
        controller.dismiss();
    }

    private void showBranchesOnMap(List<BranchInfo> branchList, GoogleMap map) {

        // Nothing is drawn without a location permission, because setMyLocationEnabled below needs
        // one of them.
        if ((ContextCompat.checkSelfPermission(MyApplication.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyApplication.appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        map.setMyLocationEnabled(true);

        // The final moveCamera at the end of this method replaces this zoom-15 position.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppSettings.getLastLat(),
                AppSettings.getLastLon()), 15));

        // A fresh manager per draw means the items from an earlier call are not carried over.
        clusterManager = new ClusterManager<>(MyApplication.appContext, map);
        clusterManager.setAlgorithm(new PreCachingAlgorithmDecorator<BranchInfo>(new NonHierarchicalDistanceBasedAlgorithm<>()));
        // The renderer is given its own cluster manager instance.
        clusterManager.setRenderer(new BranchClusterRenderer(MyApplication.appContext, map, new ClusterManager<>(MyApplication.appContext, map)));
        clusterManager.clearItems();
        clusterManager.addItems(branchList);
        clusterManager.cluster();
        map.setInfoWindowAdapter(new BranchInfoWindowAdapter());
        map.clear();

        // A one-element array lets the listener keep the last camera position it acted on. It
        // starts at null for each draw, so the first idle event always re-clusters.
        final CameraPosition[] previousCameraPosition = {null};
        map.setOnCameraIdleListener(new CameraIdleRefresher(this, map, previousCameraPosition));
        double lat = AppSettings.getLastLat();
        double lon = AppSettings.getLastLon();
        // A single branch, such as one chosen from the list, is centred on. An empty list or
        // several branches centre on the stored position.
        if (branchList.size() == 1) {
            lat = branchList.get(0).getLat();
            lon = branchList.get(0).getLon();
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
                lon), 14));


    }

    /**
     * When BranchInfo.fromJson yields null, getInfoContents returns null.
     */
    public class BranchInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {

        /**
         * Returning null here keeps the map's default window frame, and getInfoContents supplies
         * only the body.
         */
        @Override
        public View getInfoWindow(Marker marker) {

            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            LayoutInflater inflater = LayoutInflater.from(MapActivity.this);
            View v = null;
            // The marker snippet holds the branch as JSON and is parsed back into a BranchInfo.
            BranchInfo branchInfo = BranchInfo.fromJson(marker.getSnippet());
            if (branchInfo != null) {
                // The view is inflated with no parent, and its background is cleared so that only
                // the default frame shows.
                v = inflater.inflate(R.layout.item_branch_info, null);
                v.setBackgroundResource(android.R.color.transparent);


                TextView txtNameBranch = (CustomTextView) v.findViewById(R.id.txt_name_branch);
                TextView txtAddressBranch = (CustomTextView) v.findViewById(R.id.txt_address_branch);
                TextView txtCodeBranch = (CustomTextView) v.findViewById(R.id.txt_code_branch);
                CustomTextView txtTelBranch = (CustomTextView) v.findViewById(R.id.txt_tel_branch);
                CustomTextView txtFaxBranch = (CustomTextView) v.findViewById(R.id.txt_fax_branch);

                txtNameBranch.setText(branchInfo.getName());
                txtAddressBranch.setText(branchInfo.getAddress());
                txtCodeBranch.setText(getString(R.string.branch_code) + ": " + branchInfo.getMgCode());

                // A blank number such as "  " hides the phone row, the same as null.
                if(branchInfo.getTel1() != null && !branchInfo.getTel1().trim().isEmpty()){
                    txtTelBranch.setVisibility(View.VISIBLE);
                    txtTelBranch.setText(getString(R.string.tel) +":"+branchInfo.getTel1());
                }else{
                    txtTelBranch.setVisibility(View.GONE);
                }

            }
            return v;
        }
    }

    /**
     * A static class with an explicit activity reference. It re-clusters on the
     * first idle, and afterwards only when the zoom differs from the last position it acted on.
     */
    private static class CameraIdleRefresher implements GoogleMap.OnCameraIdleListener {

        private final MapActivity activity;
        private final CameraPosition[] previousCameraPosition;

        private final GoogleMap map;

        public CameraIdleRefresher(MapActivity activity, GoogleMap map,
                                   CameraPosition[] previousCameraPosition) {
            this.activity = activity;
            this.map = map;
            this.previousCameraPosition = previousCameraPosition;
        }

        @Override
        public void onCameraIdle() {

            CameraPosition current = map.getCameraPosition();
            // Panning at a fixed zoom changes nothing here, while a change from zoom 14 to 15
            // re-clusters and stores the new position.
            if (previousCameraPosition[0] == null || previousCameraPosition[0].zoom != current.zoom) {
                previousCameraPosition[0] = map.getCameraPosition();
                activity.clusterManager.cluster();
            }
        }

    }

}
