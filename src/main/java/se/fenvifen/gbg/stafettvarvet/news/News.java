/*
 * Holds one news entry: public url, body and title text and a date in Unix seconds, plus constants
 * naming a "news" table and its fields. A key is set apart from the fields and is all that equals
 * and hashCode use, so NewsAdapter's contains and indexOf match entries by key. getDate turns the
 * timestamp into a relative label using the current clock and the default time zone.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import se.fenvifen.gbg.stafettvarvet.R;

public class News {

    // Table
    public static final String NEWS_TABLE_NAME = "news";

    // Fields
    public static final String URL_FIELD_NAME = "url";
    public static final String BODY_FIELD_NAME = "body";
    public static final String TITLE_FIELD_NAME = "title";
    public static final String DATE_FIELD_NAME = "date";

    /**
     * 3600 seconds, used both as the one-hour limit and as the divisor for whole hours.
     */
    private static final long AN_HOUR_IN_SEC = 60 * 60;

    private String mKey;

    public String url;
    public String body;
    public String title;
    public long date;

    @SuppressWarnings("WeakerAccess")
    public News() {}

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Two entries are equal when their keys are equal, whatever their text; for any other type
     * this falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof News) {
            News news = (News) obj;
            return news.getKey().equals(mKey);
        }
        return super.equals(obj);
    }

    /**
     * Uses only the key, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + mKey.hashCode();
    }

    public String getDate(Context context) {

        // The stored date is in seconds and Date takes milliseconds, hence the factor 1000.
        Date newsDate = new Date(date * 1000);
        Date currDate = new Date();

        Calendar newsCalendar = Calendar.getInstance();
        newsCalendar.setTime(newsDate);
        int newsYear = newsCalendar.get(Calendar.YEAR);
        int newsDay = newsCalendar.get(Calendar.DAY_OF_YEAR);
        int newsHour= newsCalendar.get(Calendar.HOUR_OF_DAY);
        int newsMin = newsCalendar.get(Calendar.MINUTE);

        Calendar currCalendar = Calendar.getInstance();
        currCalendar.setTime(currDate);
        int currYear = currCalendar.get(Calendar.YEAR);
        int currDay = currCalendar.get(Calendar.DAY_OF_YEAR);
        int currHour= currCalendar.get(Calendar.HOUR_OF_DAY);
        int currMin = currCalendar.get(Calendar.MINUTE);

        long secondsAgo = (currDate.getTime() - newsDate.getTime()) / 1000;
        // Under an hour, minutes come from the clock fields: 10:50 to 11:05 spans two hours, so 60
        // - (50 - 5) = 15; 11:02 to 11:40 is in one hour, so 38; a result of 0 gives the "now"
        // text.
        if (secondsAgo < AN_HOUR_IN_SEC) {
            int minutes = newsHour == currHour ? (currMin - newsMin) :
                    (60 - (newsMin - currMin));
            return minutes == 0 ?
                    context.getString(R.string.now) :
                    context.getString(R.string.min_value, minutes);
        } else {
            // Same calendar day but an hour or more old: whole hours by integer division, for
            // example 7250 s / 3600 = 2.
            if (newsYear == currYear && newsDay == currDay) {
                // Today
                long hoursAgo = secondsAgo / AN_HOUR_IN_SEC;
                return context.getString(R.string.hour_value, hoursAgo);

            } else {
                // The previous day of the same year gives the yesterday text with HH:mm; anything
                // older gives the date as yyyy-MM-dd.
                if (newsYear == currYear && newsDay + 1 == currDay) {
                    // Yesterday
                    String newTimeStr = new SimpleDateFormat("HH:mm").format(newsDate);
                    return context.getString(R.string.yesterday_time, newTimeStr);

                } else {
                    return new SimpleDateFormat("yyyy-MM-dd").format(newsDate);
                }
            }
        }
    }
}
