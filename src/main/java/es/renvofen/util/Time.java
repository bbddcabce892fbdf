package es.renvofen.util;

/**
 * Holds a minute and an hour, with equality and hashing based on both fields. The constructor
 * takes the minute first, so new Time(30, 9) means 9:30 and hashes to 30*31+9 = 939.
 */
public final class Time {
    private int minute;
    private int hour;

    public final int getMinute() {
        return this.minute;
    }

    public final int getHour() {
        return this.hour;
    }

    @Override
    public String toString() {
        return "Time(minute=" + this.minute + ", hour=" + this.hour + ")";
    }

    @Override
    public int hashCode() {
        return this.minute * 31 + this.hour;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Time) {
                Time otherTime = (Time) other;
                // Equal only when both minute and hour match, consistent with hashCode.
                if ((this.minute == otherTime.minute ? 1 : 0) != 0 && (this.hour == otherTime.hour ? 1 : 0) != 0) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The argument order is minute, then hour, the reverse of the usual clock reading.
     */
    public Time(int minute, int hour) {
        this.minute = minute;
        this.hour = hour;
    }
}
