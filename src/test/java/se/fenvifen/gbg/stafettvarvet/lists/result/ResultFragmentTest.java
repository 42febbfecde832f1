/*
 * Drives the result list inside a running MainActivity under Robolectric. It covers ordering by
 * place, class filters, favourites, the empty state, refresh errors and a favourite star shared
 * with the team list. Each test first sets what the server answers with the ListScreens helpers,
 * then starts the activity and opens the result tab. The column helpers read one text view per row
 * in list order, so each assertion compares a whole column at once.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamFragment;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.fenvifen.gbg.stafettvarvet.lists.ListScreens.*;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    private static final int LIST = R.id.fragment_search_list_recyclerView;
    private static final int STAR = R.id.layout_team_item_start_starCB;

    /**
     * Team names of the shown rows, in list order.
     */
    private static List<String> names(ResultFragment page) {
        return column(page, LIST, R.id.layout_team_item_start_nameTV);
    }

    /**
     * Reads a row's star check box. Tests tap the star container to change it and use this to see
     * the resulting state.
     */
    private static boolean starred(Fragment page, int position) {
        return ((CheckBox) row(page, LIST, position).findViewById(STAR)).isChecked();
    }

    @Test
    public void resultsSortByPlaceShowTheClassPlaceWhenAClassIsChosenAndAFailedRefreshShowsTheError() throws Exception {
        serveAll();
        MainActivity activity = AppRun.startMain();
        ResultFragment page = page(activity, R.id.action_result, ResultFragment.class);
        View root = page.getView();
        // Rows come in place order, with places 1 to 3 and finish times, not in name order.
        assertEquals(asList("Bruna IK", "Alfa Löpare", "Dam B"), names(page));
        assertEquals(asList("1", "2", "3"), column(page, LIST, R.id.layout_team_item_start_numberTV));
        assertEquals(asList("01:01:40", "01:14:00", "01:23:20"), column(page, LIST, R.id.item_team_result_timeTV));

        click(root, R.id.fragment_search_list_womenBtn);
        assertEquals(asList("Bruna IK", "Dam B"), names(page));
        // With the women class chosen, the place column restarts at 1, showing the place within
        // the class rather than overall.
        assertEquals(asList("1", "2"), column(page, LIST, R.id.layout_team_item_start_numberTV));
        click(root, R.id.fragment_search_list_allBtn);

        // Stars the third row, Dam B, before turning on favourites only.
        row(page, LIST, 2).findViewById(R.id.layout_team_item_start_starContainer).performClick();
        click(root, R.id.fragment_search_list_favoritesSwitch);
        assertEquals(singletonList("Dam B"), names(page));
        assertEquals(true, starred(page, 0));
        // Unstarred under favourites-only, the row leaves the list.
        row(page, LIST, 0).findViewById(R.id.layout_team_item_start_starContainer).performClick();
        // With no favourite left, the empty text is shown and the list view is hidden rather than
        // left empty.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_search_list_emptyViewTV).getVisibility());
        assertEquals(View.GONE, root.findViewById(LIST).getVisibility());

        // A meeting key other than MEETING is expected to make the server answer 404. The refresh
        // must then show exactly one snackbar quoting that code.
        serve("UNKNOWN", DAM_B);
        pullToRefresh(page);
        List<String> snackbars = snackbars(activity);
        assertTrue(snackbars.toString(), snackbars.size() == 1 && snackbars.get(0).contains("404"));
    }

    @Test
    public void aStarSetInOneListShowsInTheOther() throws Exception {
        serveAll();
        MainActivity activity = AppRun.startMain();
        TeamFragment teams = page(activity, R.id.action_team, TeamFragment.class);
        row(teams, LIST, 0).findViewById(R.id.layout_team_item_start_starContainer).performClick();

        ResultFragment results = page(activity, R.id.action_result, ResultFragment.class);
        // The star set on Alfa Löpare in the team list shows at index 1 here, because in place
        // order that team is second.
        assertEquals(asList(false, true, false), asList(starred(results, 0), starred(results, 1), starred(results, 2)));
        // Unstarring from the results must also clear the star in the team list, which is checked
        // after switching back.
        row(results, LIST, 1).findViewById(R.id.layout_team_item_start_starContainer).performClick();

        page(activity, R.id.action_team, TeamFragment.class);
        assertEquals(false, starred(teams, 0));
    }

    @Test
    public void withoutResultsTheListSaysTheyAreNotReady() throws Exception {
        // Only Cirkeln is served, still active with status A, and the result list treats that as
        // results not being ready.
        serve(MEETING, cirkeln("A", 2));
        MainActivity activity = AppRun.startMain();
        View root = page(activity, R.id.action_result, ResultFragment.class).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_search_list_emptyViewTV).getVisibility());
        assertEquals(activity.getString(R.string.results_are_not_ready), text(root, R.id.fragment_search_list_emptyViewTV));
    }
}
