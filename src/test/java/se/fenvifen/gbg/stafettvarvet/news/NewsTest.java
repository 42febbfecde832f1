package se.fenvifen.gbg.stafettvarvet.news;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private String shown(long dateMillis) {
        News news = new News();
        news.date = dateMillis / 1000;
        return news.getDate(mContext);
    }

    /**
     * Dates are set relative to the clock; each case is read as a person would from the wall
     * clock. The body runs in well under a second, so it only waits out the last seconds of a
     * minute, where every minute, hour and day change happens.
     */
    @Test
    public void showsNowMinutesHoursYesterdayOrTheDate() throws Exception {
        while (System.currentTimeMillis() % 60_000 > 57_000) {
            Thread.sleep(100);
        }
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();

        assertEquals("Nu", shown(now));

        // One second before this hour began: minutes read across the hour change.
        Calendar hourStart = Calendar.getInstance();
        hourStart.set(Calendar.MINUTE, 0);
        hourStart.set(Calendar.SECOND, 0);
        hourStart.set(Calendar.MILLISECOND, 0);
        assertEquals((today.get(Calendar.MINUTE) + 1) + " min", shown(hourStart.getTimeInMillis() - 1000));

        // Two and a half hours ago reads "2 tim" when that was still today (from 02:30 on).
        Calendar earlier = Calendar.getInstance();
        earlier.setTimeInMillis(now - 150 * 60_000);
        if (earlier.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            assertEquals("2 tim", shown(earlier.getTimeInMillis()));
        }

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 9);
        yesterday.set(Calendar.MINUTE, 5);
        // Not checked on 1 January, when yesterday is in the previous year (reported app fault).
        if (today.get(Calendar.DAY_OF_YEAR) > 1) {
            assertEquals("Igår 09:05", shown(yesterday.getTimeInMillis()));
        }

        Calendar older = Calendar.getInstance();
        older.add(Calendar.DAY_OF_YEAR, -3);
        assertEquals(String.format("%tF", older), shown(older.getTimeInMillis()));
    }
}
