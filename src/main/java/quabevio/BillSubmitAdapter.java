/*
 * Shows a batch of BillInfo entries as cards with a payment status line and an optional delete
 * button. onBindViewHolder fills each card and picks its status look from getPayResultStatusCode.
 * Clicking delete goes through the holder's onDeleteClick to removeItem, which changes the shared
 * bills list. The delete button appears only when the adapter was built with deleteEnabled true,
 * SMS mode is off and the bill has not been paid successfully.
 */
package quabevio;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.List;

public class BillSubmitAdapter extends RecyclerView.Adapter<BillSubmitAdapter.BillSubmitViewHolder> {
    /**
     * Removed from directly by removeItem, so the caller's list shrinks too.
     */
    public List<BillInfo> bills;
    /**
     * Read both when a holder is built and on each bind.
     */
    public boolean deleteEnabled;

    public BillSubmitAdapter(List<BillInfo> bills, boolean deleteButtonEnabled) {
        this.bills = bills;
        this.deleteEnabled = deleteButtonEnabled;
    }

    @Override
    public void onBindViewHolder(final BillSubmitViewHolder holder, int position) {
        BillInfo billInfo = bills.get(position);

        int billLogoResId = billInfo.getBillLogoResId();
        if (billLogoResId > 0) {
            holder.logoView.setImageResource(billLogoResId);
        } else {
            holder.logoView.setImageDrawable(null);
        }

        holder.billTypeView.setText(billInfo.getBillType());
        holder.billIdView.setValue(billInfo.getBillId());
        holder.payIdView.setValue(billInfo.getPayId());

        String billAmount = Global.formatAmount(billInfo.getBillAmount()) + " " + MyApplication.context.getString(R.string.rial);
        holder.amountView.setValue(billAmount);

        // Status and delete visibility are reset before the switch. A recycled holder may carry
        // GONE from a bill with code -1 or code 0, and these lines bring it back.
        holder.paidStatusView.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(deleteEnabled && !AppSettings.isSmsMethod() ? View.VISIBLE : View.GONE);
        // Code -1 hides the status. Code 0 shows the paid label in green and hides delete. Any
        // other code, for example 3, shows the bill's own result message in red and leaves delete
        // as set above.
        switch (billInfo.getPayResultStatusCode()) {
            // پیشفرض
            case -1:
                holder.paidStatusView.setVisibility(View.GONE);
                break;
            //موفق
            case 0:
                holder.paidStatusView.setValue(MyApplication.context.getString(R.string.has_paid));
                holder.deleteButton.setVisibility(View.GONE);
                holder.paidStatusView.setTextColor(Color.GREEN);
                break;
            //ناموفق
            default:
                holder.paidStatusView.setValue(billInfo.getPayResultMessage());
                holder.paidStatusView.setTextColor(Color.RED);
        }

    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public BillSubmitViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_batch_bill, viewGroup, false);

        return new BillSubmitViewHolder(v);
    }

    /**
     * Takes an adapter position. It removes the bill from the shared list and then notifies the
     * RecyclerView.
     */
    public void removeItem(int index) {
        bills.remove(index);
        notifyItemRemoved(index);
        notifyDataSetChanged();
    }

    public class BillSubmitViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView, deleteButton;
        public CustomTextView billTypeView;
        public KeyValueView billIdView, payIdView, amountView, paidStatusView;

        public BillSubmitViewHolder(View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.img_bill_logo_bill_submit);

            this.deleteButton = (ImageView) itemView.findViewById(R.id.img_btn_delete);
            // In SMS mode no click listener is set, so the button stays inert even if a later bind
            // were to show it.
            if (AppSettings.isSmsMethod())
                this.deleteButton.setVisibility(View.GONE);
            else
                this.deleteButton.setOnClickListener(this::onDeleteClick);

            billTypeView = (CustomTextView) itemView.findViewById(R.id.txt_bill_type_bill_submit);

            billIdView = (KeyValueView) itemView.findViewById(R.id.kv_bill_id_bill_submit);

            payIdView = (KeyValueView) itemView.findViewById(R.id.kv_payment_id_bill_submit);

            amountView = (KeyValueView) itemView.findViewById(R.id.kv_amount_bill_submit);

            paidStatusView = (KeyValueView) itemView.findViewById(R.id.kv_has_paid_status);

            // The button is shown only when deleteEnabled is set and SMS mode is off.
            // The click listener is attached only outside SMS mode.
            this.deleteButton.setVisibility(deleteEnabled && !AppSettings.isSmsMethod() ? View.VISIBLE : View.GONE);

        }

        /**
         * getAdapterPosition gives the holder's current place in the list, not the one it had when
         * it was bound. NO_POSITION, for example during a pending removal, is ignored so that
         * remove gets no invalid index.
         */
        private void onDeleteClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                removeItem(position);
        }
    }
}
