/*
 * Checks that TeamsResponse drops each participation whose club, team and relay name are all blank
 * or absent, and keeps the rest in order.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.lists.Team;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TeamsResponseTest {

    @Test
    public void teamsWithoutAnyNameAreDropped() {
        // Team b has a dash for club, a blank team and an empty relay name, which all count as no
        // name. Team d has no name fields at all.
        TeamsResponse response = new Gson().fromJson(("{'participations':[{'idParticipant':'a','club':'A'},"
                + "{'idParticipant':'b','club':'-','team':' ','relayName':''},{'idParticipant':'c','relayName':'C'},"
                + "{'idParticipant':'d'}]}").replace('\'', '"'), TeamsResponse.class);
        List<String> ids = new ArrayList<>();
        for (Team team : response.getTeams()) {
            ids.add(team.getId());
        }
        // a keeps its club, and c falls back to its relay name.
        assertEquals(asList("a", "c"), ids);
    }
}
