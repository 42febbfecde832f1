/*
 * Holds a team's net finish time and two placings on top of the Team data, with JSON keys given by
 * the Gson annotations. It turns the time into display strings for the result detail screen, and
 * the hour, minute, second, pace and speed getters all return dashes when the time is exactly
 * zero. It is passed between components as a Parcelable, with Team's fields written first and its
 * own three after, and it sorts by mPlaceNoSex when compared with another TeamResult.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import se.fenvifen.gbg.stafettvarvet.lists.Team;
import se.fenvifen.gbg.stafettvarvet.utils.TimeFormat;

public class TeamResult extends Team implements Parcelable {

    /**
     * Net time in seconds and possibly fractional. Zero means the team has no finish time.
     */
    @SerializedName("finishTimeNetSeconds")
    private double mFinishTimeNetSeconds;

    @SerializedName("placeNoSex")
    private int mPlaceNoSex;

    @SerializedName("placeAgeGroup")
    private int mPlaceAgeGroup;

    String getFinishTimeFormat() {
        return TimeFormat.formatHHMMSS(mFinishTimeNetSeconds);
    }

    String getFinishHours() {
        if (mFinishTimeNetSeconds == 0) {
            return "--";
        }

        // Example: 5025.7 s gives floor(1.396) = 1, which is padded to "01".
        final int hours = (int) Math.floor(mFinishTimeNetSeconds / 3600);
        if (hours < 10) {
            return '0' + String.valueOf(hours);
        }
        return String.valueOf(hours);
    }

    String getFinishMin() {
        if (mFinishTimeNetSeconds == 0) {
            return "--";
        }

        // Whole minutes past the full hours: 5025.7 % 3600 = 1425.7, and 1425.7 / 60 = 23.76,
        // which shows as "23".
        final int min = (int) Math.floor((mFinishTimeNetSeconds % 3600) / 60);
        if (min < 10) {
            return '0' + String.valueOf(min);
        }
        return String.valueOf(min);
    }

    String getFinishSec() {
        if (mFinishTimeNetSeconds == 0) {
            return "--";
        }

        // The fractional part is dropped: 5025.7 % 60 = 45.7 gives "45".
        final int sec = (int) Math.floor(mFinishTimeNetSeconds % 60);
        if (sec < 10) {
            return '0' + String.valueOf(sec);
        }
        return String.valueOf(sec);
    }

    public TeamResult() {
    }

    /**
     * Reads the Team fields first, in the order writeToParcel writes them.
     */
    protected TeamResult(Parcel in) {
        super(in);
        mFinishTimeNetSeconds = in.readDouble();
        mPlaceNoSex = in.readInt();
        mPlaceAgeGroup = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the order the Parcel constructor reads, or the values end up
        // in the wrong fields.
        super.writeToParcel(out, flags);
        out.writeDouble(mFinishTimeNetSeconds);
        out.writeInt(mPlaceNoSex);
        out.writeInt(mPlaceAgeGroup);
    }

    public static final Parcelable.Creator<TeamResult> CREATOR = new Parcelable.Creator<TeamResult>() {
        public TeamResult createFromParcel(Parcel in) {
            return new TeamResult(in);
        }

        public TeamResult[] newArray(int size) {
            return new TeamResult[size];
        }
    };

    int getPlaceNoSex() {
        return mPlaceNoSex;
    }

    public int getPlaceAgeGroup() {
        return mPlaceAgeGroup;
    }

    @Override
    public int compareTo(@NonNull final Team o) {
        if (o instanceof TeamResult) {
            // Sorts ascending by mPlaceNoSex, so first place comes first. Against a plain Team,
            // Team's own ordering applies.
            return Integer.compare(mPlaceNoSex, ((TeamResult) o).getPlaceNoSex());
        }

        return super.compareTo(o);
    }

    String getPace() {
        if (mFinishTimeNetSeconds == 0) {
            return "-:--";
        }

        // Time per km over the 18.5 km course
        final double paceTotalTime = mFinishTimeNetSeconds / 18.5;

        // 5025.7 s / 18.5 = 271.66 s per km, which gives 4 min and 31 s, shown as "4:31". Only
        // minutes and seconds are formatted.
        final int paceMin = (int) Math.floor(paceTotalTime % 3600 / 60);
        final int paceSec = (int) Math.floor(paceTotalTime % 60);
        final String paceStr;
        if (paceSec < 10) {
            paceStr = paceMin + ":0" + paceSec;
        } else {
            paceStr = paceMin + ":" + paceSec;
        }
        return paceStr;
    }

    String getSpeed() {
        if (mFinishTimeNetSeconds == 0) {
            return "--";
        }

        // Course length in metres; m/s * 3.6 gives km/h
        final int TRACK_METRES = 18500;
        // 18500 / 5025.7 = 3.681 m/s, and times 3.6 that is 13.25, formatted as "13.3" with the
        // default locale's decimal separator. The zero check above keeps this from dividing by
        // zero.
        return String.format("%.1f", (TRACK_METRES / mFinishTimeNetSeconds) * 3.6);
    }

}
