// Stands in for PersianDatePickerDialog of the Persian date-picker library ir.hamsaa.persiandatepicker,
// which no registry serves: a dialog with year, month and day wheels in the Persian calendar, built
// with the setters the app calls. The dates are app.calendar.PersianCalendar, the app's one Jalali
// calendar.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.calendar.PersianCalendar;

public class PersianDatePickerDialog {

    private final Context context;
    private String positiveString = "OK";
    private String negativeString = "Cancel";
    private Typeface typeFace;
    private int actionTextColor = Color.BLACK;
    private Listener listener;
    private int minYear;
    private int maxYear;
    private final PersianCalendar initDate = new PersianCalendar();

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveString(String positiveString) {
        this.positiveString = positiveString;
        return this;
    }

    public PersianDatePickerDialog setNegativeString(String negativeString) {
        this.negativeString = negativeString;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    /**
     * The date the wheels open at (Persian, month 1..12); today when not set.
     */
    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initDate.set(year, month, day);
        return this;
    }

    /**
     * Without bounds the years run 100 back and 100 ahead of the opening date.
     */
    public void show() {
        int min = minYear > 0 ? minYear : initDate.getYear() - 100;
        int max = maxYear > 0 ? maxYear : initDate.getYear() + 100;
        if (max < min) {
            max = min;
        }
        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(min);
        yearPicker.setMaxValue(max);
        yearPicker.setValue(Math.max(min, Math.min(max, initDate.getYear())));
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(initDate.getMonth());
        final NumberPicker dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(monthLength(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(Math.min(initDate.getDay(), dayPicker.getMaxValue()));
        NumberPicker.OnValueChangeListener lengthUpdater = (picker, oldValue, newValue) ->
                dayPicker.setMaxValue(monthLength(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(lengthUpdater);
        monthPicker.setOnValueChangedListener(lengthUpdater);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(dayPicker, params);
        wheels.addView(monthPicker, params);
        wheels.addView(yearPicker, params);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(positiveString, (d, which) -> {
                    if (listener != null) {
                        PersianCalendar selected = new PersianCalendar();
                        selected.set(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                        listener.onDateSelected(selected);
                    }
                })
                .setNegativeButton(negativeString, null)
                .create();
        dialog.show();
        for (Button button : new Button[]{dialog.getButton(AlertDialog.BUTTON_POSITIVE), dialog.getButton(AlertDialog.BUTTON_NEGATIVE)}) {
            if (button != null) {
                button.setTextColor(actionTextColor);
                if (typeFace != null) {
                    button.setTypeface(typeFace);
                }
            }
        }
    }

    private static int monthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return new PersianCalendar().isLeap(year) ? 30 : 29;
    }
}
