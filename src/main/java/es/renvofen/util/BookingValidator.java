/*
 * Checks a booking against the current time and a parking's working hours and days through one
 * shared instance. isBookingValid compares the start and end dates and times, and
 * isWithinWorkingDays walks each day between them.
 */
package es.renvofen.util;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.WorkingHours;

import java.util.Calendar;

import kotlin.text.StringsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class BookingValidator {

	public static final BookingValidator instance = new BookingValidator();

	private BookingValidator() {
	}

	public final boolean isBookingValid(BookingInfo bookingInfo, ParkingDetailedInfo parkingDetailedInfo) {
		Calendar calendar = Calendar.getInstance();

		// Start of yesterday in epoch seconds; because the start date must be strictly greater, a
		// booking starting yesterday fails and one starting today passes.
		long yesterdaySeconds = (TimeUtils.getStartOfDay(calendar.getTimeInMillis()) / 1000L) - 24 * 60 * 60;

		Calendar todayCalendar = Calendar.getInstance();

		int todaySeconds = (int) (TimeUtils.getStartOfDay(todayCalendar.getTimeInMillis()) / 1000L);

		Calendar nowCalendar = Calendar.getInstance();
		long nowSeconds = nowCalendar.getTime().getTime() / 1000L;
		// Takes the hour as the text before the first colon of the formatted time; a result of
		// "09:30" gives 9, which is then compared with the parking's hours.
		int bookingStart = Integer.parseInt(StringsKt.split(TimeUtils.formatTime(bookingInfo.getStartTime()), new String[]{":"}, false, 0).get(0));
		int bookingEnd = Integer.parseInt(StringsKt.split(TimeUtils.formatTime(bookingInfo.getEndTime()), new String[]{":"}, false, 0).get(0));
		int parkingOpen = parkingDetailedInfo.getWorkingHours().getWorkingStartTime();
		int parkingClose = parkingDetailedInfo.getWorkingHours().getWorkingEndTime();

		// All conditions must hold: a same-day booking needs its start time before its end time,
		// and a booking starting today must not start before now. A working start or end of 0
		// lifts the limit on that side; with open 8 and close 20, a booking from 7 or until 21 is
		// rejected.
		return bookingInfo.getStartDate() > yesterdaySeconds &&
				bookingInfo.getStartDate() <= bookingInfo.getEndDate()
				&& (bookingInfo.getStartDate() != bookingInfo.getEndDate() || bookingInfo.getStartTime() < bookingInfo.getEndTime())
				&& (todaySeconds != bookingInfo.getStartDate() || nowSeconds <= bookingInfo.getStartTime())
				&& (parkingOpen == 0 || parkingOpen <= bookingStart)
				&& (parkingClose== 0 || parkingClose >= bookingEnd);
	}

	/**
	 * Returns false if any calendar day from start to end, stepping in the device's time zone (where
	 * the dates are the starts of days), falls outside the
	 * parking's working-day range.
	 */
	public final boolean isWithinWorkingDays(BookingInfo bookingInfo, ParkingDetailedInfo parkingDetailedInfo) {
		long dayMillis = 1000L * 60L * 60L * 24L;
		long currentMillis = bookingInfo.getStartDate() * 1000L;

		DateTimeZone timeZone = DateTimeZone.forTimeZone(java.util.TimeZone.getDefault());

		WorkingHours hours = parkingDetailedInfo.getWorkingHours();
		if (hours == null) return true;
		int start = hours.getWorkingStartDay();
		int end = hours.getWorkingEndDay();

		//no working-day range set
		if (start >= 0 && start <= 1 && end == 0){
			return true;
		}
		//booking on one day
		if (bookingInfo.getStartDate() == bookingInfo.getEndDate()){
			return true;
		}

		//else loop from start date to end date
		while (currentMillis <= bookingInfo.getEndDate() * 1000L) {
			DateTime currentDate = new DateTime(currentMillis, timeZone);
			start = hours.getWorkingStartDay();
			end = hours.getWorkingEndDay();

			// Joda's day of week runs from 1 for Monday to 7 for Sunday; with a range of 1 to 5, a
			// Saturday (6) returns false.
			if (start > currentDate.getDayOfWeek()|| end < currentDate.getDayOfWeek()) {
				return false;
			}
			currentMillis += dayMillis;
		}

		return true;
	}
}
