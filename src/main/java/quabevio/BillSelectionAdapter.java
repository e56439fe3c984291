/*
 * Shows a list of BillInfo entries in a RecyclerView, one card per bill with a checkbox for
 * choosing it for payment. onCreateViewHolder inflates the row and records the holder in
 * lastHolder, and onBindViewHolder fills it from the bill at that position. Type, term and mobile
 * number rows are hidden when their value is null. Logo, id, payment id, amount and checkbox are
 * set on every bind.
 */
package quabevio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

import java.util.List;

public class BillSelectionAdapter extends RecyclerView.Adapter<BillSelectionAdapter.BillSelectionViewHolder> {
    /**
     * Read on every bind and count, so changes to this list show only after the adapter is
     * notified.
     */
    public List<BillInfo> bills;

    public BillSelectionAdapter(List<BillInfo> bills) {
        this.bills = bills;
    }

    @Override
    public void onBindViewHolder(final BillSelectionViewHolder holder, int position) {
        BillInfo billInfo = bills.get(position);

        int billLogoResId = billInfo.getBillLogoResId();
        // A non-positive resource id clears the image, so a reused holder does not show another
        // bill's logo.
        if (billLogoResId > 0) {
            holder.logoView.setImageResource(billLogoResId);
        } else {
            holder.logoView.setImageDrawable(null);
        }

        // GONE removes the row's space entirely. The VISIBLE call is needed because a recycled
        // holder may have been hidden by an earlier bill.
        if (billInfo.getBillType() != null) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setValue(billInfo.getBillType());
        } else
            holder.typeView.setVisibility(View.GONE);

        if (billInfo.getTerm() != null) {
            holder.termView.setVisibility(View.VISIBLE);
            // Only the exact value "M" gives the middle-term label; any other non-null term, such
            // as "E", shows the end-term label.
            holder.termView.setValue(billInfo.getTerm().equals("M") ?
                    MyApplication.context.getString(R.string.middle_term) :
                    MyApplication.context.getString(R.string.end_term));
        } else
            holder.termView.setVisibility(View.GONE);

        if (billInfo.getMobileNumber() != null) {
            holder.mobileView.setVisibility(View.VISIBLE);
            holder.mobileView.setValue(billInfo.getMobileNumber());
        } else
            holder.mobileView.setVisibility(View.GONE);

        holder.idView.setValue(billInfo.getBillId());
        holder.payIdView.setValue(billInfo.getPayId());

        // The amount text is the formatted amount, then a space, then the rial label string.
        String billAmount = Global.formatAmount(billInfo.getBillAmount()) + " " + MyApplication.context.getString(R.string.rial);
        holder.amountView.setValue(billAmount);

        // Set on every bind, so a recycled holder takes this bill's selection and not the previous
        // one's.
        holder.checkBox.setChecked(billInfo.getSelectedToPay());

        billInfo.getPayResultStatusCode();

    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public BillSelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_bills_selection, viewGroup, false);

        // Holds the holder most recently created, which need not be the one most recently bound,
        // since bound holders are reused.
        lastHolder = new BillSelectionViewHolder(v);
        return lastHolder;
    }

    public BillSelectionViewHolder lastHolder;

    public class BillSelectionViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public KeyValueView typeView, idView, payIdView, amountView, termView, mobileView;
        public CheckBox checkBox;

        public BillSelectionViewHolder(View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.img_bill_logo_bill_submit);

            typeView = (KeyValueView) itemView.findViewById(R.id.kv_bill_type);

            idView = (KeyValueView) itemView.findViewById(R.id.kv_bill_id_bill_submit);

            payIdView = (KeyValueView) itemView.findViewById(R.id.kv_payment_id_bill_submit);

            amountView = (KeyValueView) itemView.findViewById(R.id.kv_amount_bill_submit);

            termView = (KeyValueView) itemView.findViewById(R.id.kv_term);
            mobileView = (KeyValueView) itemView.findViewById(R.id.kv_mobile_number);

            checkBox = (CheckBox) itemView.findViewById(R.id.chkSelectToPay);

        }
    }
}
