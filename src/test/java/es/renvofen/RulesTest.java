/*
 * Checks the validators and the error mapper directly, without any screen. Booking times are built
 * as epoch seconds on coming weekdays and judged against one parking's weekday hours. Field checks
 * run InputValidator on real EditTexts. Retrofit errors made from a status and a body are mapped
 * to error actions. The booking tests change the default time zone, and an @After method puts the
 * device zone back.
 */
package es.renvofen;

import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.util.BookingValidator;
import es.renvofen.util.ErrorMapper;
import es.renvofen.util.InputValidator;
import es.renvofen.util.TimeUtils;
import kotlin.Pair;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: booking times, input fields and the server's errors. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * One day in seconds, which matches the seconds the bookings use.
     */
    private static final int DAY = 24 * 60 * 60;
    /**
     * Gson's fromJson(String) reads leniently, which is what lets the JSON below use unquoted
     * names.
     */
    private static final Gson GSON = new Gson();

    /** A weekday parking open 8 to 20, Monday (1) to Friday (5). */
    private final ParkingDetailedInfo parking = GSON.fromJson(
            "{workingHours:{workingStartDay:1,workingEndDay:5,workingStartTime:8,workingEndTime:20}}",
            ParkingDetailedInfo.class);

    /**
     * Captured when the instance is made, before next() changes the default zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        // Restoring the zone keeps Madrid from leaking into later tests in the same JVM.
        TimeZone.setDefault(deviceZone);
    }

    private static BookingInfo booking(int startDay, int startHour, int endDay, int endHour) {
        // Each time is its day start plus whole hours. For example, booking(M, 10, M, 12) starts
        // at M + 36000 and ends at M + 43200.
        return GSON.fromJson("{dateFrom:" + startDay + ",dateTo:" + endDay + ",startTime:" + (startDay + startHour * 3600)
                + ",endTime:" + (endDay + endHour * 3600) + "}", BookingInfo.class);
    }

    /** The start of the next day that is the given weekday (Calendar.MONDAY, ...), in seconds. */
    private static int next(int weekday) {
        // Spain's time zone, ahead of UTC: the start of a day there is still the day before in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        // getInstance uses the default zone just set, so the day fields are Madrid's.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(TimeUtils.getStartOfDay(System.currentTimeMillis()));
        // The do-while always moves at least one day, so a Monday asked for on a Monday is next
        // week's. The result is never today or in the past.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        // Milliseconds to seconds. The result fits an int until 2038.
        return (int) (day.getTimeInMillis() / 1000);
    }

    @Test
    public void bookingTimes() {
        BookingValidator validator = BookingValidator.instance;
        int monday = next(Calendar.MONDAY);
        assertTrue(validator.isBookingValid(booking(monday, 10, monday, 12), parking));
        // Each refused case changes one value of the valid 10 to 12 Monday booking.
        assertFalse("ends before it starts", validator.isBookingValid(booking(monday, 12, monday, 10), parking));
        assertFalse("ends on an earlier day", validator.isBookingValid(booking(monday, 10, monday - DAY, 12), parking));
        assertFalse("starts before opening", validator.isBookingValid(booking(monday, 6, monday, 12), parking));
        assertFalse("ends after closing", validator.isBookingValid(booking(monday, 10, monday, 22), parking));
        // Two days before today's start, with next() having already set Madrid as the zone.
        int past = (int) (TimeUtils.getStartOfDay(System.currentTimeMillis()) / 1000) - 2 * DAY;
        assertFalse("in the past", validator.isBookingValid(booking(past, 10, past, 12), parking));
    }

    @Test
    public void bookingDays() {
        BookingValidator validator = BookingValidator.instance;
        int monday = next(Calendar.MONDAY);
        assertTrue(validator.isWithinWorkingDays(booking(monday, 10, monday + 2 * DAY, 12), parking));
        int friday = next(Calendar.FRIDAY);
        // Friday plus three days ends on Monday, crossing Saturday and Sunday, which are outside
        // days 1 to 5.
        assertFalse("over the weekend", validator.isWithinWorkingDays(booking(friday, 10, friday + 3 * DAY, 12), parking));
    }

    private static List<EditText> wrongFields(String type, String... values) {
        EditText[] fields = new EditText[values.length];
        // An array of the raw Pair type, since Java cannot create an array of a generic type.
        // Every value is checked with the same rule.
        Pair<String, EditText>[] checks = new Pair[values.length];
        for (int i = 0; i < values.length; i++) {
            fields[i] = new EditText(RuntimeEnvironment.getApplication());
            fields[i].setText(values[i]);
            checks[i] = new Pair<>(type, fields[i]);
        }
        // Returns the fields that failed, so each assertion counts the values refused.
        return InputValidator.instance.validate(Arrays.asList(checks), RuntimeEnvironment.getApplication());
    }

    @Test
    public void inputFields() {
        assertEquals(0, wrongFields("EMAIL", "ana@mail.example").size());
        assertEquals(2, wrongFields("EMAIL", "", "ana.mail.example").size());
        assertEquals(0, wrongFields("PASSWORD", "secret1").size());
        assertEquals(2, wrongFields("PASSWORD", "secret", "s1").size());
        assertEquals(1, wrongFields("NOT_EMPTY", "a", "").size());
        // As checked here, NUMBER accepts 1234ABC but refuses 12.
        assertEquals(0, wrongFields("NUMBER", "1234ABC").size());
        assertEquals(1, wrongFields("NUMBER", "12").size());
        assertEquals(1, wrongFields("YEAR", "19").size());
    }

    private static ErrorMapper.ErrorAction error(int status, String body) throws Exception {
        // Retrofit's Response.error needs a status of 400 or more, which every case here uses.
        return ErrorMapper.instance.toErrorAction(new HttpException(Response.error(status,
                ResponseBody.create(MediaType.parse("application/json"), body))));
    }

    @Test
    public void serverErrors() throws Exception {
        // A 401 gives its action type even with an empty body.
        assertEquals("UNAUTHORIZED_STATE", error(401, "").getActionType());
        assertEquals(R.string.error_email_or_password_are_incorrect,
                (int) error(400, "{\"error\":\"invalid_grant\",\"code\":51}").getMessageResId());
        assertEquals(R.string.error_car_data_not_found, (int) error(404, "{\"code\":1401}").getMessageResId());
        // An unknown code and a body-less 502 both fall back to error_empty.
        assertEquals(R.string.error_empty, (int) error(400, "{\"code\":7}").getMessageResId());
        assertEquals("no body", R.string.error_empty, (int) error(502, "").getMessageResId());
    }
}
