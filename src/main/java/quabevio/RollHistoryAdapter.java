/*
 * Shows roll history entries as rows with a signed, colored amount, a date, a balance and an
 * optional description, and renders the whole list as plain text with localized labels. getView
 * inflates each row once, keeps its views in a RollViewHolder stored in the view tag, and rebinds
 * every field on each call so a reused row never keeps an earlier entry's values. toString walks
 * the same items and applies the same sign rule as the rows.
 */
package quabevio;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.RollHistory;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.AppUtils;
import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;

import java.util.List;

public class RollHistoryAdapter extends ListBaseAdapter<RollHistory> {

    public RollHistoryAdapter(Context context, List<RollHistory> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RollViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_roll, parent, false);
            holder = new RollViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RollViewHolder) convertView.getTag();
        }

        RollHistory rollHistory = getItem(position);

        // A null amount hides the amount view; it is made visible again here because a reused row
        // may have hidden it.
        if (rollHistory.getAmount() != null) {
            holder.amountText.setVisibility(View.VISIBLE);
            // The minus sign is stripped before formatting so the sign can be put back in front:
            // an amount of -2500 becomes "2500", is formatted by Global.formatAmount, and is shown
            // as "-" plus that text in the withdrawal color.
            String formattedAmount = Global.formatAmount(String.valueOf(rollHistory.getAmount()).replace("-", ""));

            if (rollHistory.getAmount() > 0) {
                String depositText = "+" + formattedAmount;
                holder.amountText.setText(depositText);
                holder.amountText.setTextColor(context.getResources().getColor(R.color.roll_deposit_color));
            } else {
                // Any amount not above zero takes this branch, zero included, so zero shows a
                // minus sign and the withdrawal color.
                String withdrawalText = "-" + formattedAmount;
                holder.amountText.setText(withdrawalText);
                holder.amountText.setTextColor(context.getResources().getColor(R.color.roll_withdraw_color));
            }
        } else {
            holder.amountText.setVisibility(View.GONE);
        }

        holder.dateText.setText(rollHistory.getDate());

        // A missing or empty balance is written as an empty string rather than hiding the view, so
        // a reused row drops the old balance.
        if (rollHistory.getBalance() != null && !rollHistory.getBalance().isEmpty()) {
            holder.balanceText.setText(rollHistory.getBalance());
        } else {
            holder.balanceText.setText("");
        }

        if (rollHistory.getDescription() != null && !rollHistory.getDescription().isEmpty()) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(rollHistory.getDescription());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Builds one text block per non-null entry: a dashed separator, the date, then type and amount
     * lines when an amount exists, then the description when it is non-empty. Dates, amounts and
     * descriptions pass through AppUtils.localizeNumber, and the amount is followed by the rial
     * label; an empty adapter yields an empty string.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        if (getCount() > 0) {
            for (RollHistory rollHistory : items) {
                if (rollHistory != null) {
                    result.append("-------------------------\n");
                    result.append(MyApplication.context.getString(R.string.in_date)).append(": ")
                            .append(AppUtils.localizeNumber(rollHistory.getDate())).append("\n");
                    // Uses the same rule as the row: only positive amounts are deposits. The
                    // amount line shows the absolute value, so the sign is carried by the type
                    // line alone. A null amount omits both lines, as the row hides it.
                    if (rollHistory.getAmount() != null) {
                        result.append(MyApplication.context.getString(R.string.type)).append(": ")
                                .append(rollHistory.getAmount() > 0 ? MyApplication.context.getString(R.string.deposite) : MyApplication.context.getString(R.string.withdrawal))
                                .append("\n");
                        // For -2500 the type line reads the withdrawal label and this line the
                        // localized, formatted 2500 followed by the rial label.
                        String formattedAmount = AppUtils.localizeNumber(Global.formatAmount(String.valueOf(Math.abs(rollHistory.getAmount()))));
                        result.append(MyApplication.context.getString(R.string.amount)).append(": ").append(formattedAmount).append(" ")
                                .append(MyApplication.context.getString(R.string.rial)).append("\n");
                    }

                    if (rollHistory.getDescription() != null && !rollHistory.getDescription().isEmpty()) {
                        result.append(context.getResources().getString(R.string.description)).append(": ")
                                .append(AppUtils.localizeNumber(rollHistory.getDescription())).append("\n");
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Looks up the row's views once per inflated row, so getView only rebinds values.
     */
    public class RollViewHolder extends BaseViewHolder {
        public CustomTextView amountText;
        public CustomTextView dateText;
        public CustomTextView balanceText;
        public CustomTextView descriptionText;
        public LinearLayout dataContainer;

        public RollViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.txt_amount_roll_item);
            dateText = itemView.findViewById(R.id.txt_date_roll_item);
            balanceText = itemView.findViewById(R.id.txt_balance_roll_item);
            descriptionText = itemView.findViewById(R.id.txt_desc_roll_item);

            // The 14sp size for English is applied only when the holder is created, once per
            // inflated view; a reused view keeps the size it was given then.
            if (AppSettings.getLanguage().equals("en")) {
                amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            dataContainer = itemView.findViewById(R.id.data_container);
        }
    }
}
