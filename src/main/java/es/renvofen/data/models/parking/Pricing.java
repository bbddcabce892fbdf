/*
 * Holds a parking's prices per hour, day and minute, each as a plain float and a Euro-named float,
 * plus a currency and a free-text otherPrices. parsePrices splits that text into label and price
 * pairs for display.
 */
package es.renvofen.data.models.parking;

import kotlin.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class Pricing implements Serializable {
    private float pricePerHourEuro;
    private float pricePerDay;
    private String otherPrices = "";
    /**
     * pricePerHour is a boxed Float that starts at 0 and may be set to null, while the other
     * amounts are primitive floats defaulting to 0. currency starts null and has no setter.
     */
    private Float pricePerHour = 0.0F;
    private float pricePerDayEuro;
    private float pricePerMinuteEuro;
    private float pricePerMinute;
    private String currency;

    public final String getOtherPrices() {
        return otherPrices;
    }

    public final void setOtherPrices(String otherPrices) {
        this.otherPrices = otherPrices;
    }

    public final Float getPricePerHour() {
        return pricePerHour;
    }

    public final void setPricePerHour(Float pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    public final float getPricePerHourEuro() {
        return pricePerHourEuro;
    }

    public final float getPricePerMinuteEuro() {
        return pricePerMinuteEuro;
    }

    public final void setPricePerHourEuro(float pricePerHourEuro) {
        this.pricePerHourEuro = pricePerHourEuro;
    }

    public final void setPricePerMinuteEuro(float pricePerMinuteEuro) {
        this.pricePerMinuteEuro = pricePerMinuteEuro;
    }

    public final float getPricePerDay() {
        return pricePerDay;
    }

    public final void setPricePerDay(float pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public final float getPricePerDayEuro() {
        return pricePerDayEuro;
    }

    public final void setPricePerDayEuro(float pricePerDayEuro) {
        this.pricePerDayEuro = pricePerDayEuro;
    }

    public final String getCurrency() {
        return currency;
    }

    public final float getPricePerMinute() {
        return pricePerMinute;
    }

    public final void setPricePerMinute(float pricePerMinute) {
        this.pricePerMinute = pricePerMinute;
    }

    // Splits otherPrices into (label, price) pairs; falls back to the whole text as a single label.
    public final List<Pair<String, String>> parsePrices() {
        List prices = new ArrayList();
        // Newline and '|' both split tokens, and StringTokenizer skips empty tokens. So
        // "Night\n5|Weekend\n8" gives (Night,5) and (Weekend,8), and "A||3" gives (A,3).
        String delims = "\n|";
        if (otherPrices != null) {
            StringTokenizer st = new StringTokenizer(otherPrices, delims);

            while(st.hasMoreTokens()) {
                String first = st.nextToken();
                // Tokens are taken two at a time. An odd last token has no partner and is dropped,
                // so "A|1|B" gives only (A,1).
                if (st.hasMoreTokens()) {
                    String second = st.nextToken();
                    Pair pair = new Pair(first, second);
                    prices.add(pair);
                }
            }

            // Reached when no pair formed. For example, "Free" gives [(Free, "")], and an empty
            // string gives a single pair of two empty strings.
            if (prices.size() == 0) {
                Pair[] single = new Pair[1];
                single[0] = new Pair<>(otherPrices, "");
                prices = kotlin.collections.CollectionsKt.listOf(single);
            }
        }

        // If otherPrices is null, the whole block is skipped and the empty list is returned.
        return prices;
    }
}
