/*
 * Drives the team list in a running MainActivity. It covers class buttons, a text search over
 * names and start numbers, favourites with their start time, pull-to-refresh with new data or a
 * failed download, and how a reused row is bound again. Each test serves the teams first, starts
 * the activity, opens the team tab and compares whole columns of row texts. One test forces an 800
 * by 1280 dp screen, because the start time only shows on a wide screen.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.fenvifen.gbg.stafettvarvet.lists.ListScreens.*;

@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

    private static final int LIST = R.id.fragment_search_list_recyclerView;
    /**
     * A team with no club and an empty start group. Its name Sena sorts last, and its row gets no
     * start time.
     */
    private static final String NO_START_TIME = "{'idParticipant':'T6','club':'','team':'Sena',"
            + "'startGroup':'','startNo':'66','ageGroup':'M'}";

    private static List<String> names(TeamFragment page) {
        return column(page, LIST, R.id.layout_team_item_start_nameTV);
    }

    /**
     * The wide-screen qualifiers are needed for the start time checked near the end of this test.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void teamsFilterByClassAndSearchAndAStarMarksAFavourite() throws Exception {
        serveAll();
        MainActivity activity = AppRun.startMain();
        TeamFragment page = page(activity, R.id.action_team, TeamFragment.class);
        View root = page.getView();
        // Teams are listed by name, with their start numbers beside them.
        assertEquals(asList("Alfa Löpare", "Bruna IK", "Cirkeln", "Dam B"), names(page));
        assertEquals(asList("11", "22", "33", "55"), column(page, LIST, R.id.layout_team_item_start_numberTV));

        click(root, R.id.fragment_search_list_womenBtn);
        assertEquals(asList("Bruna IK", "Dam B"), names(page));
        // Each class button replaces the previous filter rather than narrowing it, so mix keeps
        // only Cirkeln and men only Alfa Löpare.
        click(root, R.id.fragment_search_list_mixBtn);
        assertEquals(singletonList("Cirkeln"), names(page));
        click(root, R.id.fragment_search_list_menBtn);
        assertEquals(singletonList("Alfa Löpare"), names(page));

        // A class with no match shows the no-match text until a class with a match is chosen.
        EditText search = root.findViewById(R.id.fragment_search_list_searchET);
        // The search text Dam together with the men class matches nothing.
        search.setText("Dam");
        AppRun.settle();
        View empty = root.findViewById(R.id.fragment_search_list_emptyViewTV);
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(root, R.id.fragment_search_list_womenBtn);
        // Choosing the women class with the same search brings Dam B back and hides the empty
        // text.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(singletonList("Dam B"), names(page));
        click(root, R.id.fragment_search_list_allBtn);

        // Lower-case dam still finds Dam B, so matching ignores case.
        search.setText("dam");
        AppRun.settle();
        assertEquals(singletonList("Dam B"), names(page));
        // 33 matches Cirkeln by its start number.
        search.setText("33");
        AppRun.settle();
        assertEquals(singletonList("Cirkeln"), names(page));
        search.setText("zzz");
        AppRun.settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_search_list_emptyViewTV).getVisibility());
        // With no match, the empty text is the no-match message.
        assertEquals(activity.getString(R.string.results_vc_no_match), text(root, R.id.fragment_search_list_emptyViewTV));
        // Clears the search so all four rows are back for the favourite checks.
        search.setText("");
        AppRun.settle();

        // On a wide screen the start time shows for favourites only.
        View bruna = row(page, LIST, 1);
        View startTime = bruna.findViewById(R.id.team_item_startTimeTV);
        assertEquals(View.GONE, startTime.getVisibility());
        // Starring shows the start time at once in the same row view, without rebuilding the list.
        bruna.findViewById(R.id.layout_team_item_start_starContainer).performClick();
        assertTrue(((CheckBox) bruna.findViewById(R.id.layout_team_item_start_starCB)).isChecked());
        assertEquals(View.VISIBLE, startTime.getVisibility());
        assertEquals("Start 18:05", text(bruna, R.id.team_item_startTimeTV));
        click(root, R.id.fragment_search_list_favoritesSwitch);
        assertEquals(singletonList("Bruna IK"), names(page));

        // A second tap removes the favourite, and the row leaves the favourites-only list.
        row(page, LIST, 0).findViewById(R.id.layout_team_item_start_starContainer).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_search_list_emptyViewTV).getVisibility());
        // Turning favourites off shows all four teams again, with Bruna IK unstarred.
        click(root, R.id.fragment_search_list_favoritesSwitch);
        assertEquals(4, names(page).size());
        assertFalse(((CheckBox) row(page, LIST, 1).findViewById(R.id.layout_team_item_start_starCB)).isChecked());
    }

    @Test
    public void pullToRefreshLoadsNewTeamsAndAFailedDownloadShowsTheError() throws Exception {
        serve(MEETING, ALFA);
        MainActivity activity = AppRun.startMain();
        TeamFragment page = page(activity, R.id.action_team, TeamFragment.class);
        assertEquals(singletonList("Alfa Löpare"), names(page));

        // A refresh that serves three teams replaces the single one shown.
        serve(MEETING, ALFA, DAM_B, NO_START_TIME);
        pullToRefresh(page);
        assertEquals(asList("Alfa Löpare", "Dam B", "Sena"), names(page));

        // A failed refresh shows one snackbar with 404 and keeps the rows from the last good
        // download.
        serve("UNKNOWN", ALFA);
        pullToRefresh(page);
        List<String> snackbars = snackbars(activity);
        assertTrue(snackbars.toString(), snackbars.size() == 1 && snackbars.get(0).contains("404"));
        assertEquals(asList("Alfa Löpare", "Dam B", "Sena"), names(page));

        // A row bound again for a team without a start time drops the earlier team's time.
        RecyclerView list = page.getView().findViewById(LIST);
        // Creates a holder straight from the adapter and binds it twice, as happens to a reused
        // row. The first bind is Alfa Löpare at index 0, with start 18:00, and the second is Sena
        // at index 2.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Start 18:00", text(holder.itemView, R.id.team_item_startTimeTV));
        list.getAdapter().bindViewHolder(holder, 2);
        // The text must be cleared here, not left at 18:00 from the earlier bind.
        assertEquals("", text(holder.itemView, R.id.team_item_startTimeTV));
    }
}
