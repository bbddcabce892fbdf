/*
 * Holds a day, month and year with no range checks and no setters, so the values are fixed after
 * construction. equals compares all three fields, and hashCode mixes them with the factor 31, so
 * equal dates always share a hash.
 */
package es.renvofen.util;

public final class SimpleDate {

	private int day;
	private int month;
	private int year;

	public SimpleDate(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public final int getDay() {
		return this.day;
	}

	public final int getMonth() {
		return this.month;
	}

	public final int getYear() {
		return this.year;
	}

	public boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else {
			if (other instanceof SimpleDate) {
				SimpleDate otherDate = (SimpleDate) other;
				if (this.day == otherDate.day && this.month == otherDate.month && this.year == otherDate.year) {
					result = true;
					return result;
				}
			}

			result = false;
		}

		return result;
	}

	public int hashCode() {
		// For example, day 1, month 2 and year 2000 give (31 + 2) * 31 + 2000 = 3023.
		return (this.day * 31 + this.month) * 31 + this.year;
	}

	public String toString() {
		return "Date(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
	}
}
