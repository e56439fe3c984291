/*
 * Shows bank branches for a chosen province with a text filter, and returns the tapped branch's
 * details to the caller as an activity result. loadBranches, handed to MapActivity.refreshBranches
 * as a callback, fills the province spinner and the branch list from BranchInfoDao. Picking a
 * province stores it in AppSettings and clears the filter box. The box's watcher then refilters
 * with a key of the form province;text, so the adapter's filter gets both the province and the
 * typed text.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import quabevio.BranchInfoAdapter;
import quabevio.TextSpinnerAdapter;

import app.ui.base.BaseActivity;

import app.db.dao.BranchInfoDao;

import java.sql.SQLException;
import java.util.List;

import app.input.AppUtils;
import app.input.FontManager2;

public class BranchesListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    public Toolbar toolbar;
    public ListView branchesList;
    public CustomTextView loadingText;
    public CustomTextView errorText;
    public LinearLayout errorLayout;
    public CustomEditText filterEdit;
    public BranchInfoAdapter branchesAdapter;

    public Spinner provinceSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches_list);
        setupHelpButton("BranchesListActivity");
        toolbar = setupToolbar(R.id.mh_toolbar, false, false);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        FontManager2.traverseChildren(toolbar);

        loadingText = (CustomTextView) findViewById(R.id.txt_loading);
        errorLayout = (LinearLayout) findViewById(R.id.lyt_error_branch);
        errorText = (CustomTextView) findViewById(R.id.txt_error);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Global.isEnabled())
                {
                    AppUtils.openNetworkSettings(BranchesListActivity.this);
                }
            }
        });

        provinceSpinner = findViewById(R.id.spinner_ostan);
        branchesList = (ListView) findViewById(R.id.list_branches);
        branchesList.setOnItemClickListener(this);
        filterEdit = (CustomEditText) findViewById(R.id.edt_filter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the text fires afterTextChanged, so the list is refiltered for the new
                // province with empty search text; for a province P the key is "P;".
                AppSettings.setCurrentOstan(provinceSpinner.getSelectedItem().toString());
                filterEdit.setText("");
            }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        filterEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // getSelectedItemId is negative when nothing is selected, as before loadBranches
                // sets the spinner adapter, so no filtering happens then.
                if(provinceSpinner.getSelectedItemId()>=0) {
                    String key = provinceSpinner.getSelectedItem().toString() + ";" + s.toString();
                    // toEnglishDigits turns the key's digits into ASCII digits, and U+06CC is
                    // swapped for U+064A, before the key reaches the adapter filter.
                    filterBranches(AppUtils.toEnglishDigits(key).replaceAll("\u06cc", "\u064a"));
                }
            }
        });
        // the table is brought up to date first: without Play services the list opens without the map
        MapActivity.refreshBranches(this::loadBranches);

        setTitleText(getString(R.string.title_activity_branches_list));
    }

    @Override
    public void initContent()
    {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // With networking off, a tap opens the network settings instead of choosing the branch.
        if (!Global.isEnabled())
        {
            AppUtils.openNetworkSettings(this);
            return;
        }

        // Without Play services, or before an adapter exists, a tap returns nothing and the screen
        // stays open.
        if (branchesAdapter != null && Global.isGooglePlayServicesAvailable())
        {
            BranchInfo branchInfo = branchesAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("id", branchInfo.getId());
            intent.putExtra("mgCode", branchInfo.getMgCode());
            intent.putExtra("trCode", branchInfo.getTrCode());
            intent.putExtra("lat", branchInfo.getLat());
            intent.putExtra("lon", branchInfo.getLon());
            intent.putExtra("name", branchInfo.getName());
            intent.putExtra("address", branchInfo.getAddress());
            intent.putExtra("city", branchInfo.getCity());
            intent.putExtra("ostan", branchInfo.getOstan());
            intent.putExtra("tel1", branchInfo.getTel1());
            intent.putExtra("tel2", branchInfo.getTel2());
            intent.putExtra("fax", branchInfo.getFax());
            // The chosen coordinates are also kept in AppSettings, apart from the result extras.
            AppSettings.setLastLat(branchInfo.getLat());
            AppSettings.setLastLon(branchInfo.getLon());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * Does nothing until loadBranches has created the adapter.
     */
    public final void filterBranches(String text)
    {
        if (branchesAdapter != null) {
            branchesAdapter.getFilter().filter(text);
            branchesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs three steps whose failures are handled one by one: spinner setup, the load for the
     * selected province, and a search that may replace the list.
     */
    public void loadBranches()
    {
        try{
            List<String> provincesList = BranchInfoDao.getInstance().findProvinces();
            TextSpinnerAdapter provincesAdapter = new TextSpinnerAdapter(this,R.layout.simple_spinner_item,provincesList);
            provinceSpinner.setAdapter(provincesAdapter);
            // With no stored province the first one in the list is selected; an empty province
            // list makes get(0) throw, and the catch swallows it, leaving the spinner without a
            // selection.
            if(AppSettings.getCurrentOstan() == ""){
                provinceSpinner.setSelection(((ArrayAdapter)provinceSpinner.getAdapter()).getPosition(provincesList.get(0)));
            }else {
                provinceSpinner.setSelection(((ArrayAdapter) provinceSpinner.getAdapter()).getPosition(AppSettings.getCurrentOstan()));
            }
        }catch(Exception e){
        }
        List<BranchInfo> branches = null;
        // If no province is selected, getSelectedItem returns null and toString throws; the catch
        // then leaves branches null, and the adapter is built from null.
        try{
            branches = BranchInfoDao.getInstance().findByProvince(provinceSpinner.getSelectedItem().toString());
        }catch(Exception e){
            branches = null;
        }
        branchesAdapter = new BranchInfoAdapter(branchesList, this, branches);
        branchesList.setAdapter(branchesAdapter);
        try
        {
            // The result of the empty-string search replaces the province list whenever it is
            // non-empty; an SQLException leaves the province list in place.
            branches = BranchInfoDao.getInstance().searchBranches("");
        }
        catch (SQLException ignore) {}
        if (branches != null && branches.size() > 0)
        {
            branchesAdapter = new BranchInfoAdapter(branchesList, this, branches);
            branchesList.setAdapter(branchesAdapter);
        }
    }
}
