/*
 * Checks how a TeamResult turns its net finish seconds into padded clock parts, a pace and a
 * speed. It also checks the placeholders shown when the time is zero.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TeamResultTest {

    /**
     * Sets only finishTimeNetSeconds. A double such as 4440.0 is written straight into the JSON.
     */
    private static TeamResult result(double seconds) {
        return new Gson().fromJson("{\"finishTimeNetSeconds\":" + seconds + "}", TeamResult.class);
    }

    @Test
    public void finishTimeGivesPaddedPartsPaceAndSpeed() {
        TeamResult result = result(4440);
        assertEquals("01:14:00", result.getFinishTimeFormat());
        assertEquals("01", result.getFinishHours());
        assertEquals("14", result.getFinishMin());
        assertEquals("00", result.getFinishSec());
        // 4440 s at 4:00 min/km, that is 240 s per km, implies 18.5 km, and 18.5 km in 1.233 h is
        // 15.0 km/h. The expected speed goes through String.format so the decimal mark follows the
        // default locale.
        assertEquals("4:00", result.getPace());
        assertEquals(String.format("%.1f", 15.0), result.getSpeed());
        // 5000 / 18.5 ≈ 270.3 s per km, shown as 4:30.
        assertEquals("4:30", result(5000).getPace());
    }

    @Test
    public void noFinishTimeShowsPlaceholders() {
        // Zero seconds counts as no finish time.
        TeamResult result = result(0);
        assertEquals("--", result.getFinishHours());
        assertEquals("--", result.getFinishMin());
        assertEquals("--", result.getFinishSec());
        assertEquals("-:--", result.getPace());
        assertEquals("--", result.getSpeed());
    }
}
