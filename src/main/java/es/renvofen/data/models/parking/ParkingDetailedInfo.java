/*
 * Holds the full description of one parking: capacity, name, id, height, street, image file name,
 * pricing, working hours, a map of service flags, extra text, schedule and booking URL, all as a
 * mutable bean. It implements Serializable, and so do the nested Pricing and WorkingHours, so a
 * whole instance can be written with Java serialization.
 */
package es.renvofen.data.models.parking;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class ParkingDetailedInfo implements Serializable {
    private int capacity;
    private String name = "";
    private int id;
    /**
     * height is a float with no unit or range check, and like capacity and id it defaults to 0.
     */
    private float height;
    private String street = "";
    private String imageFileName = "";
    /**
     * pricings, workingHours and services start null and their setters accept null. The String
     * fields are different: they start empty and their setters throw on null. Readers must
     * null-check these three fields.
     */
    private Pricing pricings;
    private WorkingHours workingHours;
    /**
     * A LinkedHashMap keeps insertion order, so iterating services yields the keys in the order
     * they were put. Its String keys and Boolean values are serializable, which keeps the
     * enclosing object serializable.
     */
    private LinkedHashMap<String, Boolean> services;
    private String additionalInformation = "";
    private String schedule = "";
    private String bookingUrl = "";

    public final String getName() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public final float getHeight() {
        return height;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final String getStreet() {
        return street;
    }

    public final String getSchedule() {
        return schedule;
    }

    public final String getImageFileName() {
        return imageFileName;
    }

    public final Pricing getPricings() {
        return pricings;
    }

    public final WorkingHours getWorkingHours() {
        return workingHours;
    }

    public final LinkedHashMap<String, Boolean> getServices() {
        return services;
    }

    public final String getAdditionalInformation() {
        return additionalInformation;
    }

    public final String getBookingUrl() {
        return bookingUrl;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final void setStreet(String street) {
        Intrinsics.checkParameterIsNotNull(street, "<set-?>");
        this.street = street;
    }

    public final void setSchedule(String schedule) {
        Intrinsics.checkParameterIsNotNull(schedule, "<set-?>");
        this.schedule = schedule;
    }

    public final void setImageFileName(String imageFileName) {
        Intrinsics.checkParameterIsNotNull(imageFileName, "<set-?>");
        this.imageFileName = imageFileName;
    }

    public final void setPricings(Pricing pricings) {
        this.pricings = pricings;
    }

    public final void setWorkingHours(WorkingHours workingHours) {
        this.workingHours = workingHours;
    }

    public final void setServices(LinkedHashMap<String, Boolean> services) {
        this.services = services;
    }

    public final void setAdditionalInformation(String additionalInformation) {
        Intrinsics.checkParameterIsNotNull(additionalInformation, "<set-?>");
        this.additionalInformation = additionalInformation;
    }

    public final void setBookingUrl(String bookingUrl) {
        Intrinsics.checkParameterIsNotNull(bookingUrl, "<set-?>");
        this.bookingUrl = bookingUrl;
    }
}
