/*
 * Builds one list row per purchased charge, reusing rows through a view holder kept in each row
 * view's tag. getView inflates the item layout only when no recycled view is passed in and
 * otherwise takes the holder back from the tag. It then always fills the pin line, and fills
 * serial, amount, trace, date and description only when they are non-empty, hiding each one
 * otherwise. The holder looks up the six text views once and start-aligns them when the app
 * language is anything but "fa".
 */
package quabevio;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.other.PurchasedCharge;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.List;

import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;
import persiandate.PersianDateFormatter;

/**
 * Adapter for charge listview.
 */
public class PurchasedChargeAdapter extends ListBaseAdapter<PurchasedCharge> {

    /**
     * Constructor.
     */
    public PurchasedChargeAdapter(Context context, List<PurchasedCharge> list) {
        super(context, list);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view handed back by the list always carries the holder set on it when it was first
        // inflated, so the cast on the else branch holds as long as only this method creates rows.
        ChargeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge, parent, false);
            holder = new ChargeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChargeViewHolder) convertView.getTag();
        }

        // getItem comes from the base adapter and indexes the list given to the constructor.
        PurchasedCharge purchasedCharge = getItem(position);

        // The pin line has no empty check, so it shows even when the pin text is empty.
        holder.pinView.setText(context.getResources().getString(R.string.charge_pin) + ": " + purchasedCharge.getPin());
        // Each optional field sets its visibility in both branches because a recycled row may
        // still be hidden or shown from the item it held before. A field is hidden only when its
        // text is exactly "", and whitespace still counts as content.
        if (!purchasedCharge.getSerial().equals("")) {
            holder.serialView.setVisibility(View.VISIBLE);
            holder.serialView.setText(context.getResources().getString(R.string.charge_serial) + ": " + purchasedCharge.getSerial());
        } else {
            holder.serialView.setVisibility(View.GONE);
        }
        if (!purchasedCharge.getAmount().equals("")) {
            holder.amountView.setVisibility(View.VISIBLE);
            holder.amountView.setText(context.getResources().getString(R.string.charge_amount) + ": " + purchasedCharge.getAmount());
        } else {
            holder.amountView.setVisibility(View.GONE);
        }
        if (!purchasedCharge.getTrace().equals("")) {
            holder.traceView.setVisibility(View.VISIBLE);
            holder.traceView.setText(context.getResources().getString(R.string.charge_trace) + ": " + purchasedCharge.getTrace());
        } else {
            holder.traceView.setVisibility(View.GONE);
        }

        String date = purchasedCharge.getPurchaseDate();

        // An empty date hides the line; any other value goes through the fixed-position parse
        // below.
        if (!date.equals("")){
            holder.dateView.setVisibility(View.VISIBLE);

            PersianDateFormatter dateFormat = new PersianDateFormatter();

            // The date is read as four year digits, two month digits, then the rest as the day.
            // For example, "14020315" gives setDate(1402, 3, 15). The string needs at least seven
            // characters, and each part must be digits, or parseInt or substring throws and the
            // row is not built.
            dateFormat.setDate(Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6)));

            holder.dateView.setText(context.getResources().getString(R.string.charge_date)
                    + ": "+ dateFormat.getFormattedDate());
        }else {
            holder.dateView.setVisibility(View.GONE);
        }

        if (!purchasedCharge.getChargeDescription().equals("")) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(context.getResources().getString(R.string.charge_description)
                    + ": " + purchasedCharge.getChargeDescription());
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // Every row gets the same background colour, whatever its content.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.green_accent_transparent));

        return convertView;
    }

    /**
     * Charge view holder.
     */
    public class ChargeViewHolder extends BaseViewHolder {

        /**
         * The fields are public and filled once in the constructor, and getView writes to them
         * directly.
         */
        public CustomTextView pinView;
        public CustomTextView serialView;
        public CustomTextView amountView;
        public CustomTextView traceView;
        public CustomTextView dateView;
        public CustomTextView descriptionView;

        /**
         * Constructor.
         * Initialize and makeup single item of charge.
         * @param itemView item view
         */
        public ChargeViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in item_charge. findViewById returns null for a missing id, and
            // the setGravity calls below would then fail.
            pinView = itemView.findViewById(R.id.txt_pin_charge_item);
            serialView = itemView.findViewById(R.id.txt_serial_roll_item);
            amountView = itemView.findViewById(R.id.txt_amount_roll_item);
            traceView = itemView.findViewById(R.id.txt_trace_roll_item);
            dateView = itemView.findViewById(R.id.txt_date_roll_item);
            descriptionView = itemView.findViewById(R.id.txt_desc_roll_item);

            // Only a non-"fa" language changes the gravity, so for "fa" the alignment stays as the
            // layout defines it.
            if (!AppSettings.getLanguage().equals("fa")) {
                pinView.setGravity(Gravity.START);
                serialView.setGravity(Gravity.START);
                amountView.setGravity(Gravity.START);
                traceView.setGravity(Gravity.START);
                dateView.setGravity(Gravity.START);
                descriptionView.setGravity(Gravity.START);
            }
        }
    }
}
