package es.renvofen.presentation.booking

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import es.renvofen.R
import es.renvofen.util.ActivityNavigator
import es.renvofen.util.TimeUtils
import java.util.Calendar

/**
 * The booking's dates and times as the app keeps them (and BookingValidator reads them): a date is
 * the start of its day and a time is the moment itself, both in whole seconds since the epoch, in
 * the device's time zone. Also the plain pickers the booking screens use to change them.
 */
object BookingTimes {

    /**
     * One hour in seconds: 60 * 60 = 3600.
     */
    private const val HOUR = 60 * 60

    /** The start of the day that holds the moment. */
    fun dayOf(seconds: Int): Int = (TimeUtils.getStartOfDay(seconds * 1000L) / 1000L).toInt()

    /** The moment on the picked day (month from 0, as the pickers give it), at the same time of day. */
    fun onDay(seconds: Int, year: Int, month: Int, dayOfMonth: Int): Int {
        val calendar = calendarAt(seconds)
        // Only year, month and day change; calendarAt already set the time of day, so a moment at
        // 14:30 stays at 14:30 on the picked day.
        calendar.set(year, month, dayOfMonth)
        // An Int holds at most 2^31 - 1 seconds after the epoch; toInt wraps any later moment.
        return (calendar.timeInMillis / 1000L).toInt()
    }

    /** The moment on the day that holds [seconds], at the picked hour and minute. */
    fun atTime(seconds: Int, hourOfDay: Int, minute: Int): Int {
        val calendar = calendarAt(seconds)
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds and milliseconds are cleared so the result is a whole minute: 14:30:45 picked as
        // 09:15 gives 09:15:00.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return (calendar.timeInMillis / 1000L).toInt()
    }

    /** The next full hour from now: where a new booking starts until the user picks another time. */
    fun nextFullHour(): Int {
        val calendar = Calendar.getInstance()
        // At 14:37:12 the calendar drops to 14:00:00, and adding HOUR gives 15:00:00; at exactly
        // 14:00:00 it still gives 15:00:00, never now itself.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // HOUR is added to the seconds rather than bumping HOUR_OF_DAY, so 23:xx rolls over into
        // 00:00 of the next day.
        return (calendar.timeInMillis / 1000L).toInt() + HOUR
    }

    /** One hour after the moment: where a new booking ends. */
    fun hourAfter(seconds: Int): Int = seconds + HOUR

    /** Shows the start and end in the screen's date and time fields. */
    fun show(activity: Activity, start: Int, end: Int) {
        activity.findViewById<TextView>(R.id.textViewStartDate).text = ActivityNavigator.formatDate(start)
        activity.findViewById<TextView>(R.id.textViewStartTime).text = ActivityNavigator.formatTime(start)
        activity.findViewById<TextView>(R.id.textViewEndDate).text = ActivityNavigator.formatDate(end)
        activity.findViewById<TextView>(R.id.textViewEndTime).text = ActivityNavigator.formatTime(end)
    }

    /**
     * Wires the screen's start and end date and time fields to the pickers: a pick moves the start
     * or the end (now [start] / [end]) to the picked day or time of day.
     */
    fun pickOnClick(activity: Activity, start: () -> Int, end: () -> Int, setStart: (Int) -> Unit, setEnd: (Int) -> Unit) {
        // start() and end() are read at click time, not when wiring, so each picker opens on the
        // current value.
        activity.findViewById<View>(R.id.textViewStartDate).setOnClickListener {
            // start() is read again when the pick arrives, so the time of day kept is the one
            // current at that moment.
            pickDate(activity, start()) { year, month, day -> setStart(onDay(start(), year, month, day)) }
        }
        activity.findViewById<View>(R.id.textViewStartTime).setOnClickListener {
            pickTime(activity, start()) { hour, minute -> setStart(atTime(start(), hour, minute)) }
        }
        activity.findViewById<View>(R.id.textViewEndDate).setOnClickListener {
            pickDate(activity, end()) { year, month, day -> setEnd(onDay(end(), year, month, day)) }
        }
        activity.findViewById<View>(R.id.textViewEndTime).setOnClickListener {
            pickTime(activity, end()) { hour, minute -> setEnd(atTime(end(), hour, minute)) }
        }
    }

    /** Offers the day of the moment in a date picker; [onPicked] gets year, month (from 0) and day. */
    fun pickDate(context: Context, seconds: Int, onPicked: (Int, Int, Int) -> Unit) {
        // The picker opens on the moment's day in the device's time zone.
        val calendar = calendarAt(seconds)
        DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            onPicked(year, month, dayOfMonth)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Offers the time of day of the moment in a time picker; [onPicked] gets hour and minute. */
    fun pickTime(context: Context, seconds: Int, onPicked: (Int, Int) -> Unit) {
        val calendar = calendarAt(seconds)
        // 24-hour or AM/PM display follows the device setting.
        TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            onPicked(hourOfDay, minute)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    private fun calendarAt(seconds: Int): Calendar {
        val calendar = Calendar.getInstance()
        // The multiplication is done in Long, so it cannot overflow an Int: 1_700_000_000 s
        // becomes 1_700_000_000_000 ms.
        calendar.timeInMillis = seconds * 1000L
        return calendar
    }
}
