/*
 * Mutable holder for a booking's parking id, date range and time range, all stored as plain ints.
 * Each field is 0 until its setter runs, and no setter checks or relates the values, so a dateTo
 * earlier than dateFrom is kept as given.
 */
package es.renvofen.data.models.booking;

public final class Booking {
    private int dateFrom;
    private int dateTo;
    private int endTime;
    private int parkingId;
    private int startTime;

    public final int getDateFrom() {
        return this.dateFrom;
    }

    public final int getDateTo() {
        return this.dateTo;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final int getParkingId() {
        return this.parkingId;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final void setDateFrom(int dateFrom) {
        this.dateFrom = dateFrom;
    }

    public final void setDateTo(int dateTo) {
        this.dateTo = dateTo;
    }

    public final void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public final void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
