/*
 * Checks the team details page opened from the team list. It reuses the result details layout,
 * with the rank, pace and speed fields holding the start number, start group and start time. The
 * page polls the team's splits, fills rows as they arrive and stops fetching once the team's
 * status is F.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.fenvifen.gbg.stafettvarvet.lists.ListScreens.*;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailsFragmentTest {

    /**
     * Split time texts of the details list, one per leg, blank where no split exists yet.
     */
    private static List<String> splitTimes(TeamDetailsFragment details) {
        return column(details, R.id.fragment_team_results_details_recyclerView, R.id.item_split_timeTV);
    }

    @Test
    public void tappingATeamShowsItsStartAndPollsItsSplitsUntilItHasFinished() throws Exception {
        serveAll();
        MainActivity activity = AppRun.startMain();
        TeamFragment list = page(activity, R.id.action_team, TeamFragment.class);
        row(list, R.id.fragment_search_list_recyclerView, 2).performClick();
        AppRun.settle();
        TeamDetailsFragment details = page(activity, TeamDetailsFragment.class);
        View root = details.getView();
        assertEquals("Cirkeln", text(root, R.id.fragment_team_results_details_nameTV));
        assertEquals("Kungälv", text(root, R.id.fragment_team_results_details_placeTV));
        // The rank title is swapped for the start number label, so the rank field shows 33.
        assertEquals(activity.getString(R.string.start_number), text(root, R.id.fragment_team_results_details_rankTitleTV));
        assertEquals("33", text(root, R.id.fragment_team_results_details_rankTV));
        assertEquals("Grupp3", text(root, R.id.fragment_team_results_details_paceTV));
        assertEquals("18:10", text(root, R.id.fragment_team_results_details_speedTV));
        // All five leg rows exist from the start, and legs without a split show empty text.
        assertEquals(asList("00:15:00", "00:15:00", "", "", ""), splitTimes(details));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_team_results_details_updateTV).getVisibility());

        serve(MEETING, cirkeln("A", 3));
        nextPoll(details);
        // A third split arrives at the next poll, and the earlier rows stay unchanged.
        assertEquals(asList("00:15:00", "00:15:00", "00:15:30", "", ""), splitTimes(details));

        serve(MEETING, cirkeln("F", 5));
        nextPoll(details);
        assertEquals(asList("00:15:00", "00:15:00", "00:15:30", "00:15:30", "00:15:30"), splitTimes(details));
        // Status F hides the update notice.
        assertEquals(View.GONE, root.findViewById(R.id.fragment_team_results_details_updateTV).getVisibility());

        // Finished: no more fetches, so a team gone from the server shows no error.
        serve(MEETING, ALFA);
        nextPoll(details);
        assertTrue(snackbars(activity).isEmpty());
    }
}
