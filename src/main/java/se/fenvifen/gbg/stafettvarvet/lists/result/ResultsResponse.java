/*
 * Gson wrapper whose "results" array becomes the TeamResult list; sorting that returned list
 * changes the response itself.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultsResponse {

    @SerializedName("results")
    private List<TeamResult> mTeamResults;

    public List<TeamResult> getTeamResults() {
        return mTeamResults;
    }
}
