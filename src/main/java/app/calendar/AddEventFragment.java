/*
 * Collects a cheque reminder's title, account number, cheque number, amount, date and time in a
 * form, then writes it to the device calendar through CalendarEventHelper and removes itself.
 * onCreateView binds the views and routes all three buttons to onClick, which tells them apart by
 * view id. The date callbacks fill both the visible date text and the shared date field, and the
 * submit branch passes that field on with the time text. Which date picker appears depends on the
 * app language setting.
 */
package app.calendar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.util.Calendar;

import app.input.AppUtils;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public class AddEventFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in onCreateView and read in onClick, so they are null until the view has been created.
     */
    public CustomEditText titleInput, accountNumberInput, chequeNumberInput, chequeAmountInput, dateInput, timeInput;
    public ImageView logoImage;
    public CustomButton submitButton;
    public ImageButton setDateButton, setTimeButton;
    /**
     * The day handed to the calendar on submit. It starts from a fresh PersianCalendar and only
     * the two date callbacks change it, so submitting uses whatever they last stored.
     */
    public PersianCalendar date = new PersianCalendar();

    /**
     * Callback for the Gregorian dialog, whose monthOfYear is zero-based. Adding one gives the
     * usual month number for both the text and the stored date: picking 14 March 2024 arrives as
     * (2024, 2, 14) and is shown as 2024/3/14.
     */
    private void setDateFromPicker(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dateInput.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
        date.setGregorianDate(year, monthOfYear + 1, dayOfMonth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_event, container, false);
        this.titleInput = (CustomEditText) view.findViewById(R.id.edt_title);
        this.accountNumberInput = (CustomEditText) view.findViewById(R.id.edt_account_number);
        this.chequeNumberInput = (CustomEditText) view.findViewById(R.id.edt_cheque_number);
        this.chequeAmountInput = (CustomEditText) view.findViewById(R.id.edt_cheque_amount);
        this.dateInput = (CustomEditText) view.findViewById(R.id.edt_date);
        this.timeInput = (CustomEditText) view.findViewById(R.id.edt_time);
        this.logoImage = (ImageView) view.findViewById(R.id.img_logo);
        Global.tintImageView(logoImage);
        this.submitButton = (CustomButton) view.findViewById(R.id.btn_submit);
        this.setDateButton = (ImageButton) view.findViewById(R.id.btn_set_date);
        this.setTimeButton = (ImageButton) view.findViewById(R.id.btn_set_time);
        // Formats the amount while it is typed. The formatted text is later copied into the event
        // description, trimmed but otherwise unchanged.
        this.chequeAmountInput.addTextChangedListener(new DecimalTextWatcher(chequeAmountInput));
        this.submitButton.setOnClickListener(this);
        this.setDateButton.setOnClickListener(this);
        this.setTimeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        boolean isError;
        switch (v.getId()) {
            case R.id.btn_submit:
                // The && chain stops at the first field that fails, so later fields go unchecked.
                // Any failure leaves isError true, and nothing is saved.
                isError = !(InputValidator.validateNonZeroValue(titleInput) && InputValidator.validateNonZeroValue(accountNumberInput) && InputValidator.validateNonZeroValue(chequeNumberInput) && InputValidator.validateNonZeroValue(chequeAmountInput) && InputValidator.validateNonZeroValue(dateInput) && InputValidator.validateNonZeroValue(timeInput));
                if (!isError) {
                    AppUtils.hideCurrentKeyboard(getActivity());
                    // Builds three lines of label:value pairs, for example
                    // "label:123\nlabel:45\nlabel:1,000".
                    String description = getString(R.string.account_number) + ":" + accountNumberInput.getText().toString().trim() + "\n" +
                            getString(R.string.cheque_number) + ":" + chequeNumberInput.getText().toString().trim() + "\n" +
                            getString(R.string.cheque_amout) + ":" + chequeAmountInput.getText().toString().trim();

                    // The date comes from the shared date field, not from the date text box. The
                    // time is passed as typed text and is parsed together with the date inside the
                    // helper.
                    CalendarEventHelper.addCalendarEvent(getActivity(),
                            titleInput.getText().toString().trim(),
                            description,
                            this.date,
                            timeInput.getText().toString());
                    // Once the event is written, removes the last fragment the manager lists and
                    // pops the back stack, which returns the user to the previous screen.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fm.getFragments().get(fm.getFragments().size() - 1));
                    transaction.commit();
                    fm.popBackStack();
                }
                break;
            case R.id.btn_set_date:
                // With the language set to "fa", the Persian dialog is shown, and its callback
                // stores year, month and day through set. Any other language uses the Gregorian
                // dialog below.
                if (AppSettings.getLanguage().equals("fa")) {
                    PersianDatePickerDialog picker = new PersianDatePickerDialog(getActivity());
                    picker.setPositiveString(getString(R.string.confirm))
                            .setNegativeString(getString(R.string.cancel))
                            .setTypeFace(FontManager2.loadTypefaces(getActivity()))
                            .setActionTextColor(Color.GRAY)
                            .setListener(new Listener() {
                                @Override
                                public void onDateSelected(PersianCalendar selectedDate) {
                                    dateInput.setText(selectedDate.getYear() + "/" + selectedDate.getMonth() + "/" + selectedDate.getDay());
                                    date.set(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());
                                }
                            }).show();
                } else {
                    // The Gregorian dialog opens on today's date. Calendar.MONTH is zero-based,
                    // which is the form DatePickerDialog expects.
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                            (view, year, monthOfYear, dayOfMonth) -> setDateFromPicker(view, year, monthOfYear, dayOfMonth),
                            mYear, mMonth, mDay);
                    dialog.show();
                }
                break;
            case R.id.btn_set_time:
                // Opens a 24-hour time picker preset to 08:30 on a transparent window background.
                // The chosen time is written as hour:minute without zero padding, so 9:05 becomes
                // "9:5".
                TimePickerDialog tpd = new TimePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timeInput.setText(hourOfDay + ":" + minute);
                    }
                }, 8, 30, true);
                tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                tpd.show();
                break;
            default:
                break;
        }
    }
}
