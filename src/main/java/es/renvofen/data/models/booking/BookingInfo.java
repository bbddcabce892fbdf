/*
 * Serializable booking record holding coordinates, a parking id, a whole-number price, a date
 * range, a time range, and a string id and address. Gson binds the two date fields to the JSON
 * keys dateFrom and dateTo rather than to their field names. The string fields start empty, and
 * their setters refuse null, so code that goes only through the setters never sees a null id or
 * address.
 */
package es.renvofen.data.models.booking;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BookingInfo implements Serializable {
    private double latitude;
    private double longitude;
    private int parkingId;
    private int priceEuro;
    /**
     * Changing this key changes the JSON field that is read and written, but renaming the Java
     * field does not; the same holds for endDate below.
     */
    @SerializedName("dateFrom")
    private int startDate;
    @SerializedName("dateTo")
    private int endDate;
    private int startTime;
    private int endTime;
    /**
     * These start as "" so that a freshly built instance never returns null from getId or
     * getAddress before anything is set.
     */
    private String id = "";
    private String address = "";

    public final String getAddress() {
        return address;
    }

    public final int getEndDate() {
        return endDate;
    }

    public final int getEndTime() {
        return endTime;
    }

    public final String getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final int getParkingId() {
        return parkingId;
    }

    public final int getPriceEuro() {
        return priceEuro;
    }

    public final int getStartDate() {
        return startDate;
    }

    public final int getStartTime() {
        return startTime;
    }

    public final void setAddress(String address) {
        // The Kotlin runtime check throws at once on null, reporting the parameter as "<set-?>",
        // and the old value is kept; setId does the same.
        Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    public final void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public final void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public final void setPriceEuro(int priceEuro) {
        this.priceEuro = priceEuro;
    }

    public final void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
