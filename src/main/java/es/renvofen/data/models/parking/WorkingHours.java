/*
 * Stores a working period as a start and end day plus a start and end time. All four are plain
 * ints defaulting to 0, with no range check and no ordering enforced between start and end.
 */
package es.renvofen.data.models.parking;

import java.io.Serializable;

/**
 * It is Serializable and holds only int fields, so it serializes as part of ParkingDetailedInfo
 * with no extra work.
 */
public final class WorkingHours implements Serializable {
    private int workingStartDay;
    private int workingStartTime;
    private int workingEndDay;
    private int workingEndTime;

    public final int getWorkingStartDay() {
        return workingStartDay;
    }

    public final int getWorkingEndDay() {
        return workingEndDay;
    }

    public final int getWorkingStartTime() {
        return workingStartTime;
    }

    public final int getWorkingEndTime() {
        return workingEndTime;
    }

    public final void setWorkingStartDay(int workingStartDay) {
        this.workingStartDay = workingStartDay;
    }

    public final void setWorkingEndDay(int workingEndDay) {
        this.workingEndDay = workingEndDay;
    }

    public final void setWorkingStartTime(int workingStartTime) {
        this.workingStartTime = workingStartTime;
    }

    public final void setWorkingEndTime(int workingEndTime) {
        this.workingEndTime = workingEndTime;
    }
}
