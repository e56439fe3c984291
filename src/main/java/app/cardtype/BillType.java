package app.cardtype;

import com.bki.mobilebanking.android.R;

/**
 * The bills BillActivity pays by subscriber id. The service code is the MPC opcode of the bill
 * inquiry; gas is inquired over REST and water has no inquiry, so theirs is 0.
 */
public enum BillType {
    WATER_PAY(1, 0, R.drawable.bill_ab_fazelab, R.string.bill_water),
    ELECTRICITY_PAY(2, 5562, R.drawable.bill_bargh, R.string.bill_bargh),
    GAS_PAY(3, 0, R.drawable.bill_gaz, R.string.bill_gas),
    PHONE_PAY(4, 5565, R.drawable.bill_telephon, R.string.bill_phone);

    private final int type;
    private final int serviceCode;
    private final int iconResId;
    private final int titleResId;

    BillType(int type, int serviceCode, int iconResId, int titleResId) {
        this.type = type;
        this.serviceCode = serviceCode;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public int getType() {
        return type;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
