/*
 * One split read by Gson: a key, a time that SplitsResult treats as cumulative seconds, and an
 * estimated flag.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import com.google.gson.annotations.SerializedName;

public class Split {

    @SerializedName("key")
    private String mKey;
    @SerializedName("time")
    private double mTime;
    @SerializedName("estimated")
    protected boolean mEstimated;

    public String getKey() {
        return mKey;
    }

    public double getTime() { return mTime; }

    public boolean getEstimated() { return mEstimated; }
}
