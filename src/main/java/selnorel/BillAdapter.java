/*
 * RecyclerView adapter that shows an array of paid bills, one row per element, filling three
 * KeyValueViews in each row with the bill's amount, date and reference number.
 */
package selnorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.dto.PaidBillDto;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    public PaidBillDto[] bills;
    public Context context = null;

    public BillAdapter(PaidBillDto[] bills) {
        this.bills = bills;
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {

        PaidBillDto paidBillDto = bills[position];

        holder.amountView.setValue(paidBillDto.getAmount());
        holder.dateView.setValue(paidBillDto.getDate());
        holder.refNoView.setValue(paidBillDto.getRefNo());
    }

    @Override
    public BillAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Keeps the parent's context; attachToRoot is false because RecyclerView attaches the row
        // itself.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_paid_bill, parent, false);

        return new BillViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // One row per array element; the array must not be null.
        return bills.length;
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {

        public KeyValueView amountView;
        public KeyValueView refNoView;
        public KeyValueView dateView;

        /**
         * Finds the three value views once per inflated row, so onBindViewHolder only has to set
         * values.
         */
        public BillViewHolder(View itemView) {
            super(itemView);

            dateView = (KeyValueView) itemView.findViewById(R.id.kv_date);
            amountView = (KeyValueView) itemView
                    .findViewById(R.id.kv_amount);
            refNoView = (KeyValueView) itemView.findViewById(R.id.kv_ref_no);

        }
    }
}
