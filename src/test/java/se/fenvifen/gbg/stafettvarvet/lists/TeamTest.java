/*
 * Checks how a Team parsed by Gson derives its display name and its start group, hour and minute.
 * Each case builds a Team with the team helper and reads only its getters.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Lets the JSON be written with single quotes. Every single quote becomes a double quote
     * before Gson parses it, so no value here can hold an apostrophe.
     */
    private static Team team(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), Team.class);
    }

    @Test
    public void nameFallsBackFromClubToTeamToRelayNameSkippingBlankOnes() {
        // The club wins when it has text, and the surrounding spaces are trimmed away.
        assertEquals("IK Vänner", team("{'club':' IK Vänner ','team':'Lag 1','relayName':'R'}").getTeam());
        // A club of only a dash and spaces counts as blank, so the team name is used instead.
        assertEquals("Lag-1", team("{'club':' - ','team':'Lag-1','relayName':'R'}").getTeam());
        assertEquals("Stafetten", team("{'club':'','team':'--','relayName':' Stafetten '}").getTeam());
        // With every name blank or absent the result is the empty string, not null.
        assertEquals("", team("{'team':'  '}").getTeam());
    }

    @Test
    public void startGroupHourAndMinuteComeFromTheStartGroupText() {
        Team grouped = team("{'startGroup':'Grupp 3 (18:05)'}");
        // The group name loses its inner space, and the hour and minute keep their leading zero.
        assertEquals("Grupp3", grouped.getStartGroup());
        assertEquals("18", grouped.getStartHour());
        assertEquals("05", grouped.getStartMin());
        assertEquals("18:05", grouped.getTime());

        Team noTime = team("{'startGroup':'Grupp 3'}");
        // Without a time in parentheses none of the parts are filled, not even the group name.
        assertEquals("", noTime.getStartGroup());
        assertEquals("", noTime.getStartHour());
        assertEquals("", noTime.getStartMin());

        Team none = team("{}");
        assertEquals("", none.getStartGroup());
        assertEquals("", none.getStartHour());
        assertEquals("", none.getStartMin());
    }
}
