/*
 * Shows a Persian date picker dialog and hands the chosen date to a caller's callback.
 * showDatePicker builds the dialog with fixed button texts, typeface and colour, applies the
 * optional year bounds and initial date, then shows it. DateSelectionListener turns the picked
 * date into zero-padded strings and adds the device's current time, because only date parts are
 * read from the picker.
 */
package app.input

import android.content.Context
import android.graphics.Color
import app.calendar.PersianCalendar
import com.bki.mobilebanking.android.R
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import java.util.Calendar

object DatePickerHelper {

    const val ENGLISH_TAG: String = "en"
    const val PERSIAN_TAG: String = "fa"
    /**
     * Holds the resource id R.integer.TAG_VALUE, not the integer that resource resolves to;
     * getDefaultTagValue returns this same id.
     */
    val DEFAULT_TAG_VALUE: Int = R.integer.TAG_VALUE


    fun getDefaultTagValue(): Int {
        return DEFAULT_TAG_VALUE
    }

    fun showDatePicker(
        context: Context,
        maxYear: Int? = null,
        minYear: Int? = null,
        defaultDate: PersianCalendar? = null,
        onDateSelected: (
            date: String,
            enYear: String,
            enMonth: String,
            enDay: String,
            enHH: String,
            enmm: String,
            enss: String,
        ) -> Unit,
    ) {
        val datePicker = PersianDatePickerDialog(context)


            .setPositiveString(context.getString(R.string.confirm))
            .setNegativeString(context.getString(R.string.cancel))
            .setTypeFace(FontManager2.loadTypefaces(context))
            .setActionTextColor(Color.GRAY)
            .setListener(DateSelectionListener(onDateSelected))

        // Each bound and the initial date is applied only when it is non-null, so an omitted
        // argument leaves the dialog's own setting unchanged.
        maxYear?.let {
            datePicker.setMaxYear(it)
        }
        minYear?.let {
            datePicker.setMinYear(it)
        }
        defaultDate?.let {
            datePicker.setInitDate(it.year, it.month, it.day)
        }
        datePicker.show()
    }

    class DateSelectionListener(
        private val listener: (
            date: String,
            enYear: String,
            enMonth: String,
            enDay: String,
            enHH: String,
            enmm: String,
            enss: String,
        ) -> Unit,
    ) : Listener {

        override fun onDateSelected(persianCalendar: PersianCalendar) {

            // Hour, minute and second come from the device clock at the moment of selection, not
            // from the picker.
            val currentDateTime = Calendar.getInstance()

            // Year is padded to four digits and month and day to two; for example, year 1402,
            // month 7 and day 3 give "1402", "07" and "03".
            val year = persianCalendar.year.toString().padStart(4, '0')
            val month = persianCalendar.month.toString().padStart(2, '0')
            val day = persianCalendar.day.toString().padStart(2, '0')


            val hour = currentDateTime.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
            val minute = currentDateTime.get(Calendar.MINUTE).toString().padStart(2, '0')
            val second = currentDateTime.get(Calendar.SECOND).toString().padStart(2, '0')

            // Only the date goes into this string, such as "1402/07/03"; the time parts reach the
            // callback solely as separate arguments.
            val formattedDateTime =
                "$year/$month/$day"

            listener.invoke(formattedDateTime, year, month, day, hour, minute, second)
        }
    }
}
