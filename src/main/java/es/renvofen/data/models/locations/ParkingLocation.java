/*
 * Carries one parking's name, address, id, coordinates and an integer time as freely mutable
 * fields with no validation.
 */
package es.renvofen.data.models.locations;

public final class ParkingLocation {
    /**
     * Unlike most models here, the two text fields and the boxed parkingId start as null and their
     * setters accept null, so callers must check them. latitude, longitude and time start at 0.
     */
    private String parkingName;
    private String parkingAddress;
    private Integer parkingId;
    private double latitude;
    private double longitude;
    private int time;

    public final String getParkingName() {
        return parkingName;
    }

    public final String getParkingAddress() {
        return parkingAddress;
    }

    public final Integer getParkingId() {
        return parkingId;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final int getTime() {
        return time;
    }

    public final void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public final void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public final void setParkingId(Integer parkingId) {
        this.parkingId = parkingId;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setTime(int time) {
        this.time = time;
    }
}
