/*
 * Holds one relay team entry that Gson fills from JSON and derives display values from its raw
 * strings. The title is the first non-blank of club, team and relay name. Start group, hour and
 * minute are all parsed out of the single start-group text, and the group type comes from the
 * first letter of the age group. Instances move between Android components as Parcelables, with
 * every field written and read in one fixed order, and they sort by their derived title.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import se.fenvifen.gbg.stafettvarvet.R;

public class Team implements ITeam, Parcelable, Comparable<Team> {

    public enum GroupType {
        /**
         * ALL and UNDEFINED carry -1 instead of a string resource, so they have no title to show.
         */
        ALL(-1),
        MALE(R.string.male),
        WOMAN(R.string.women),
        MIXED(R.string.mix),
        UNDEFINED(-1);

        public final int groupTitleResId;

        GroupType(final int groupTitleResId) {
            this.groupTitleResId = groupTitleResId;
        }

        /**
         * Only the exact upper-case codes M, W and X map to a group; anything else gives
         * UNDEFINED, and ALL never comes from here. A null code throws NullPointerException in the
         * switch.
         */
        public static GroupType fromTypeCode(final String typeCode) {
            switch (typeCode) {
                case "M":
                    return MALE;

                case "W":
                    return WOMAN;

                case "X":
                    return MIXED;

                default:
                    return UNDEFINED;
            }
        }
    }

    @SerializedName("idParticipant")
    private String mId;
    @SerializedName("club")
    private String mClub;
    @SerializedName("team")
    private String mTeam;
    @SerializedName("relayName")
    private String mRelayName;
    @SerializedName("addressCity")
    private String mAddressCity;
    @SerializedName("startGroup")
    private String mStartGroup;
    @SerializedName("startNo")
    private String mStartNo;
    @SerializedName("ageGroup")
    private String mAgeGroup;

    public Team() {}

    public String getId() {
        return mId;
    }

    public String getTeam() {
        // A field counts as blank when it is empty after trimming and dropping hyphens, but the
        // returned text is the raw field, trimmed with hyphens kept; e.g. club "-" and team " Lag
        // A " give "Lag A". Null fields are skipped because TextUtils.isEmpty(null) is true.
        final String teamTitle = !TextUtils.isEmpty(removeWhiteSpaces(mClub)) ? mClub
            : !TextUtils.isEmpty(removeWhiteSpaces(mTeam)) ? mTeam
                : !TextUtils.isEmpty(removeWhiteSpaces(mRelayName)) ? mRelayName
                    : "";
        return teamTitle.trim();
    }

    /**
     * Null or empty input is returned unchanged.
     */
    private String removeWhiteSpaces(final String value) {
        if (!TextUtils.isEmpty(value)) {
            return value.trim().replace("-", "");
        }

        return value;
    }

    public String getAddressCity() {
        return mAddressCity;
    }

    public String getStartGroup() {
        // Only the blank check uses the cleaned copy; the parsing works on the raw text. It keeps
        // what lies before the character just ahead of "(", without spaces. For example, "Grupp 3
        // (10:30)" has "(" at 8, giving "Grupp 3" and then "Grupp3". Text without "(" gives "".
        if (!TextUtils.isEmpty(removeWhiteSpaces(mStartGroup))) {
            final int i = mStartGroup.indexOf("(");
            if (i != -1) {
                return mStartGroup.substring(0, i - 1).replace(" ", "");
            }
        }

        return "";
    }

    public String getStartHour() {
        if (!TextUtils.isEmpty(mStartGroup)) {
            // Takes the two characters before the first colon, so "Grupp 3 (10:30)" gives "10".
            final int i = mStartGroup.indexOf(":");
            if (i != -1) {
                return mStartGroup.substring(i - 2, i).replace(" ", "");
            }
        }

        return "";
    }

    public String getStartMin() {
        if (!TextUtils.isEmpty(mStartGroup)) {
            final int i = mStartGroup.indexOf(":");
            if (i != -1) {
                // Takes the two characters after the first colon, so "Grupp 3 (10:30)" gives "30".
                return mStartGroup.substring(i + 1, i + 3).replace(" ", "");
            }
        }

        return "";
    }

    public String getTime() {
        // With no colon both parts are empty and the result is ":".
        return getStartHour() + ":" + getStartMin();
    }

    public String getStartNo() {
        return mStartNo == null ? "" : mStartNo;
    }

    public GroupType getGroupType() {
        // Only the first character decides, e.g. "W21" gives WOMAN.
        if (TextUtils.isEmpty(mAgeGroup)) {
            return GroupType.UNDEFINED;
        }

        return GroupType.fromTypeCode(mAgeGroup.substring(0, 1));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every field.
     */
    protected Team(Parcel in) {
        mId = in.readString();
        mClub = in.readString();
        mTeam = in.readString();
        mRelayName = in.readString();
        mAddressCity = in.readString();
        mStartGroup = in.readString();
        mStartNo = in.readString();
        mAgeGroup = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mClub);
        out.writeString(mTeam);
        out.writeString(mRelayName);
        out.writeString(mAddressCity);
        out.writeString(mStartGroup);
        out.writeString(mStartNo);
        out.writeString(mAgeGroup);
    }

    /**
     * Android uses CREATOR to rebuild Team objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    @Override
    public int compareTo(@NonNull final Team team) {
        // Orders by the derived title with case-sensitive String.compareTo, so teams whose title
        // resolves to "" come first.
        return getTeam().compareTo(team.getTeam());
    }
}
