/*
 * Serializable carrier for a chosen booking: a date and time range, a parking id, coordinates and
 * the parking's detailed info. convertToBookingInfo builds a BookingInfo from it.
 * parkingDetailedInfo has no default, so setParkingDetailedInfo must run before
 * getParkingDetailedInfo is called, or the getter throws.
 */
package es.renvofen.data.models.booking;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.data.models.parking.ParkingDetailedInfo;

import java.io.Serializable;

public final class BookingTransferModel implements Serializable {
    private int startDate;
    private int endDate;
    private int startTime;
    private int endTime;
    private int parkingId;
    private double latitude;
    private double longitude;
    /**
     * Null until it is set, either through the null-checked setter or by direct assignment to this
     * public field; the getter treats null as "never set".
     */
    public ParkingDetailedInfo parkingDetailedInfo;

    public final BookingInfo convertToBookingInfo() {
        // Only the four date and time values are copied. The result keeps BookingInfo's defaults
        // for the rest: parkingId 0, latitude and longitude 0.0, priceEuro 0, and id and address
        // "".
        BookingInfo info = new BookingInfo();
        info.setStartDate(startDate);
        info.setEndDate(endDate);
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        return info;
    }

    public final int getEndDate() {
        return this.endDate;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final ParkingDetailedInfo getParkingDetailedInfo() {
        ParkingDetailedInfo info = this.parkingDetailedInfo;
        if (info == null) {
            // This call always throws, as an UninitializedPropertyAccessException naming the
            // field. Control reaches the return below only when info is non-null.
            Intrinsics.throwUninitializedPropertyAccessException("parkingDetailedInfo");
        }
        return info;
    }

    public final int getParkingId() {
        return this.parkingId;
    }

    public final int getStartDate() {
        return this.startDate;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public final void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setParkingDetailedInfo(ParkingDetailedInfo parkingDetailedInfo) {
        // A null argument throws here and leaves the field unchanged.
        Intrinsics.checkParameterIsNotNull(parkingDetailedInfo, "<set-?>");
        this.parkingDetailedInfo = parkingDetailedInfo;
    }

    public final void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public final void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
