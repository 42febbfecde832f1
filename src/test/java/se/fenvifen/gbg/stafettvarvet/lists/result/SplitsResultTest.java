/*
 * Checks the split times and paces of a SplitsResult parsed by Gson from JSON built with
 * ListScreens.splits. The cumulative times are 1110, 2250, 3000, 4120 and 5000 seconds, and the
 * third one is flagged as estimated.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import com.google.gson.Gson;

import org.junit.Test;

import se.fenvifen.gbg.stafettvarvet.lists.ListScreens;

import static org.junit.Assert.assertEquals;

public class SplitsResultTest {

    @Test
    public void aSplitIsTheTimeSinceThePreviousSplitAndItsPaceIsPerKilometreOfItsLeg() {
        // Only the 3000 split's estimated flag is turned on, by text replacement on the generated
        // JSON.
        SplitsResult result = new Gson().fromJson(("{'results':[{'status':'A','splits':"
                + ListScreens.splits(5, 1110, 2250, 3000, 4120, 5000).replace("3000,'estimated':false", "3000,'estimated':true")
                + "}]}").replace('\'', '"'), SplitsResult.class);
        assertEquals(SplitsResult.FinishStatus.ACTIVE, result.getStatus());
        // 1110 s is 18 min 30 s. A pace of 5:00 min/km means 300 s per km, so the leg is 3.7 km.
        assertEquals("00:18:30", result.getSplitTimeString(0));
        assertEquals("5:00 min/km", result.getSplitPace(0));
        assertEquals("00:19:00", result.getSplitTimeString(1));
        // 2250 - 1110 = 1140 s, which is 19:00, and 1140 / 3.7 ≈ 308 s, shown as 5:08.
        assertEquals("5:08 min/km", result.getSplitPace(1));
        // A split after an estimated one is measured from the estimated time.
        assertEquals("00:18:40", result.getSplitTimeString(3));
        // 4120 - 3000 = 1120 s, and 1120 / 3.7 ≈ 302.7 s, shown as 5:02.
        assertEquals("5:02 min/km", result.getSplitPace(3));
    }
}
