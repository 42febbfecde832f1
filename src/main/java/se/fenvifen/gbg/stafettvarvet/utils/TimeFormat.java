/*
 * Formats a duration in seconds as HH:MM:SS, padding each part to two digits, and shows zero as a
 * placeholder.
 */
package se.fenvifen.gbg.stafettvarvet.utils;

public abstract class TimeFormat {
    public static String formatHHMMSS(double seconds) {
        if (seconds == 0.0) {
            return "--:--:--";
        }

        // For 3725.9: hours 1, minutes floor(125.9 / 60) = 2, seconds floor(5.9) = 5, giving
        // 01:02:05; hours above 99 print in full.
        int hours = (int) Math.floor(seconds / 3600);
        int minutes = (int) Math.floor((seconds % 3600) / 60);
        int secs = (int) Math.floor(seconds % 60);

        String hoursS = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minutesS = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondsS = secs < 10 ? "0" + secs : String.valueOf(secs);

        return hoursS + ":" + minutesS + ":" + secondsS;
    }
}
