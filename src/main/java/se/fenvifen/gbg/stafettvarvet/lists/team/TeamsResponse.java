/*
 * Holds the participations array parsed by Gson and, on each read, removes teams whose name is
 * empty before returning that same list.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.lists.Team;

/**
 * Helper class when fetching teams from API
 */
public class TeamsResponse {
    @SerializedName("participations")
    private List<Team> mTeams;

    public List<Team> getTeams() {
        removeUnnamedTeams();
        return mTeams;
    }

    private void removeUnnamedTeams() {
        // Removing through the iterator allows the list to be changed during the loop.
        final Iterator<Team> i = mTeams.iterator();
        while (i.hasNext()) {
            final Team team = i.next();
            if (team.getTeam().equals("")) {
                i.remove();
            }
        }
    }
}
