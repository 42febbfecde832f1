/*
 * Gson model of a splits response. Only the first "results" entry is used, both for the status and
 * for the split list, so an empty or absent results list makes every accessor throw. Split
 * durations are differences between cumulative times. They are formatted as HH:MM:SS or turned
 * into a pace per kilometre.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.utils.TimeFormat;

public class SplitsResult {

    public enum FinishStatus {
        ACTIVE, FINISHED, UNDEFINED;

        /**
         * "A" and "F" map to ACTIVE and FINISHED, and other codes give UNDEFINED; a null code
         * throws in the switch.
         */
        public static FinishStatus getFinishStatus(final String statusCode) {
            switch (statusCode) {
                case "A":
                    return ACTIVE;
                case "F":
                    return FINISHED;
                default:
                    return UNDEFINED;
            }
        }
    }

    private class SplitsHolder {
        @SerializedName("status")
        private String mStatus;
        @SerializedName("splits")
        private List<Split> mSplits;
    }

    @SerializedName("results")
    private List<SplitsHolder> mSplitsHolder;

    List<Split> getSplits() {
        return mSplitsHolder.get(0).mSplits;
    }

    FinishStatus getStatus() {
        return FinishStatus.getFinishStatus(mSplitsHolder.get(0).mStatus);
    }

    private double getSplitTime(int index) {
        // Estimated splits yield the split index instead of a time
        if (getSplits().get(index).getEstimated()) return index;

        // Handles the first element
        if (index == 0) {
            return getSplits().get(index).getTime();
        }
        // Handles all others by measuring diff_time
        return getSplits().get(index).getTime() - getSplits().get(index - 1).getTime();
    }

    public boolean getSplitEstimated(int index) {
        return getSplits().get(index).getEstimated();
    }

    String getSplitTimeString(int index) {
        return TimeFormat.formatHHMMSS(getSplitTime(index));
    }

    /**
     * Distance per split is 5/n of 3.7 km, where n is the number of splits. For example, with 5
     * splits each split is 3.7 km, so 1110 s gives 300 s/km, that is 5 minutes and 0 seconds,
     * shown as "5:00 min/km". Seconds below 10 get a leading zero.
     */
    String getSplitPace(int index) {
        final double timeInSec = getSplitTime(index);
        final double totalLapLength = 3.7; // In km
        final double splitLength = (5.0 / getSplits().size());
        final double approxPaceSeconds = timeInSec / (splitLength * totalLapLength);
        final double pace = approxPaceSeconds % 3600;
        final int minutes = (int) Math.floor(pace / 60);
        final int seconds = (int) Math.floor(approxPaceSeconds % 60);
        return minutes + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds)) + " min/km";
    }
}
