/*
 * Lists bank branches with name, city and address, branch code, and optional phone and fax, and
 * narrows them by a text query. For an empty query, getFilter's performFiltering returns the full
 * branches list. Otherwise it returns the rows from BranchInfoDao's searchBranches rather than
 * scanning the list in memory. publishResults replaces filteredBranches, which getCount, getItem,
 * getItemId and getView all read, so the shown rows come from the last published result.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;

import app.db.dao.BranchInfoDao;
import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import adapters.BaseViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BranchInfoAdapter extends BaseAdapter implements Filterable {

    public List<BranchInfo> branches;
    public Context context;
    /**
     * Starts as the same list object as branches, so before any filtering the adapter shows the
     * full list.
     */
    public List<BranchInfo> filteredBranches;
    public ListView listView;
    public BranchInfoDao branchDb;

    public BranchInfoAdapter(ListView li, Context context, List<BranchInfo> branches) {
        this.context = context;
        this.branches = branches;
        listView = li;
        filteredBranches = this.branches;
        branchDb = BranchInfoDao.getInstance();
    }

    @Override
    public int getCount() {
        return filteredBranches.size();
    }

    @Override
    public BranchInfo getItem(int i) {
        return filteredBranches.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the branch's own id, read from the filtered list so it matches the
        // position being shown.
        return filteredBranches.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BranchInfoHolder branchInfoHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_branch_info, parent, false);
            branchInfoHolder = new BranchInfoHolder(view);
            view.setTag(branchInfoHolder);
        } else {
            branchInfoHolder = (BranchInfoHolder) view.getTag();
        }
        BranchInfo branch = getItem(position);

        branchInfoHolder.nameView.setText(branch.getName());

        branchInfoHolder.addressView.setText(branch.getCity() + " - " + branch.getAddress());

        branchInfoHolder.codeView.setText(MyApplication.context.getString(R.string.branch_code) + ": " + branch.getMgCode());

        // Tel and fax lines are hidden when the value is null or only whitespace; for example a
        // fax of "  " trims to empty and is set GONE. Both branches set visibility, so a recycled
        // row never keeps the previous branch's state.
        if (branch.getTel1() != null && !branch.getTel1().trim().isEmpty()) {
            branchInfoHolder.telView.setVisibility(View.VISIBLE);
            branchInfoHolder.telView.setText(MyApplication.context.getString(R.string.tel) + ":" + branch.getTel1());
        } else {
            branchInfoHolder.telView.setVisibility(View.GONE);
        }
        if (branch.getFax() != null && !branch.getFax().trim().isEmpty()) {
            branchInfoHolder.faxView.setVisibility(View.VISIBLE);
            branchInfoHolder.faxView.setText(MyApplication.context.getString(R.string.fax) + ":" + branch.getFax());
        } else {
            branchInfoHolder.faxView.setVisibility(View.GONE);
        }

        return view;
    }

    public static class BranchInfoHolder extends BaseViewHolder {

        public CustomTextView nameView;
        public CustomTextView addressView;
        public CustomTextView codeView;
        public CustomTextView telView;
        public CustomTextView faxView;

        public BranchInfoHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_name_branch);
            addressView = view.findViewById(R.id.txt_address_branch);
            codeView = view.findViewById(R.id.txt_code_branch);
            telView = view.findViewById(R.id.txt_tel_branch);
            faxView = view.findViewById(R.id.txt_fax_branch);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<BranchInfo> filterList = new ArrayList<>();

                // If branches is null, it is rebuilt as a copy of the current filtered list so
                // that an empty query still has a list to return.
                if (branches == null)
                    branches = new ArrayList<>(filteredBranches);
                if (charSequence != null && charSequence.length() != 0) {
                    String query = charSequence.toString();
                    filterList.clear();
                    // A SQLException leaves filterList empty, so the result is zero rows with
                    // count 0.
                    try {
                        filterList.addAll(branchDb.searchBranches(charSequence.toString()));
                    } catch (SQLException ignored) {
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    // A null or empty query restores the original list, with its count.
                    results.count = branches.size();
                    results.values = branches;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both paths in performFiltering store a List<BranchInfo> in values, which is what
                // this cast expects.
                filteredBranches = (List<BranchInfo>) filterResults.values;
                notifyDataSetChanged();
                notifyDataSetInvalidated();
                // re-attach the adapter so the list is rebuilt from the filtered data
                listView.setAdapter(null);
                listView.setAdapter(BranchInfoAdapter.this);
            }
        };
    }
}
