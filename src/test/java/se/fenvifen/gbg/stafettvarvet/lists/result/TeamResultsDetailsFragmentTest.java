/*
 * Exercises the result details page opened by tapping a row of the result list. It checks the
 * header of totals, rank, pace and speed, and the split list, which is fetched and polled on its
 * own and can fail without the header failing. It also checks that the page comes back after
 * another page is pushed over it, and after the activity is rebuilt from a parcelled saved state.
 * Tests serve data with the ListScreens helpers and call AppRun.settle so pending work runs before
 * any view is read.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;
import se.fenvifen.gbg.stafettvarvet.main.MainFragment;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static se.fenvifen.gbg.stafettvarvet.lists.ListScreens.*;

@RunWith(RobolectricTestRunner.class)
public class TeamResultsDetailsFragmentTest {

    private static final int SPLITS = R.id.fragment_team_results_details_recyclerView;

    @Test
    public void detailsShowTotalsAndAFailedSplitsFetchShowsAnErrorAndIsRetried() throws Exception {
        serveAll();
        MainActivity activity = AppRun.startMain();
        ResultFragment list = page(activity, R.id.action_result, ResultFragment.class);
        row(list, R.id.fragment_search_list_recyclerView, 0).performClick();
        AppRun.settle();
        TeamResultsDetailsFragment details = page(activity, TeamResultsDetailsFragment.class);
        View root = details.getView();
        assertEquals("Bruna IK", text(root, R.id.fragment_team_results_details_nameTV));
        assertEquals("01:", text(root, R.id.fragment_team_results_details_hourTotalTV));
        assertEquals("01", text(root, R.id.fragment_team_results_details_minTotalTV));
        assertEquals(":40", text(root, R.id.fragment_team_results_details_secTotalTV));
        assertEquals("1", text(root, R.id.fragment_team_results_details_rankTV));
        // Bruna IK's 01:01:40 is 3700 s, and a pace of 3:20, that is 200 s per km, implies 18.5
        // km. 18.5 km in about 1.028 h gives the 18.0 km/h below.
        assertEquals("3:20", text(root, R.id.fragment_team_results_details_paceTV));
        assertEquals(String.format("%.1f", 18.0), text(root, R.id.fragment_team_results_details_speedTV));
        // The stand-in has no splits for this team yet.
        assertEquals(singletonList(activity.getString(R.string.error_getting_results_details)), snackbars(activity));

        // Inserts a finished status F and five cumulative split times before the closing brace of
        // the BRUNA object.
        serve(MEETING, BRUNA.replace("}", ",'status':'F','splits':" + splits(5, 700, 1450, 2220, 2960, 3700) + "}"));
        // The next poll fetches the splits again after the earlier failure and now finds them.
        nextPoll(details);
        // Each split is the difference of consecutive cumulative times: 700, 750, 770, 740 and 740
        // s.
        assertEquals(asList("00:11:40", "00:12:30", "00:12:50", "00:12:20", "00:12:20"),
                column(details, SPLITS, R.id.item_split_timeTV));
        // Paces are per 3.7 km leg: 750 / 3.7 ≈ 202.7 s, shown as 3:22.
        assertEquals(asList("3:09 min/km", "3:22 min/km", "3:28 min/km", "3:20 min/km", "3:20 min/km"),
                column(details, SPLITS, R.id.item_split_paceTV));
        // With status F the update notice is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.fragment_team_results_details_updateTV).getVisibility());
    }

    @Test
    public void detailsComeBackUnderAClosedPageAndFromTheSavedStateOfAnEndedProcess() throws Exception {
        serve(MEETING, ALFA);
        MainActivity activity = AppRun.startMain();
        ResultFragment list = page(activity, R.id.action_result, ResultFragment.class);
        row(list, R.id.fragment_search_list_recyclerView, 0).performClick();
        AppRun.settle();
        TeamResultsDetailsFragment details = page(activity, TeamResultsDetailsFragment.class);
        // These five split times add up to 4440 s, which is Alfa Löpare's 01:14:00.
        List<String> times = asList("00:14:30", "00:15:06", "00:14:48", "00:14:48", "00:14:48");
        assertEquals(times, column(details, SPLITS, R.id.item_split_timeTV));

        ((MainFragment) details.getParentFragment()).showHtml("expo.html", R.string.expo);
        // Settling finishes pushing the html page over the details before Back is pressed. Back
        // must then bring the details back with the same split times.
        AppRun.settle();
        activity.onBackPressed();
        AppRun.settle();
        assertEquals(times, column(page(activity, TeamResultsDetailsFragment.class), SPLITS, R.id.item_split_timeTV));

        // Saves the activity state and sends it through a Parcel, the way it is kept when the
        // process ends.
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // Reads the bundle back with the test's class loader so its parcelled classes can be
        // found, then builds a new activity from it.
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class)
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        AppRun.settle();
        // The rebuilt activity restores the details page from the bundle alone, with Alfa Löpare's
        // 14 minutes and second place.
        View root = page(rebuilt, TeamResultsDetailsFragment.class).getView();
        assertEquals("Alfa Löpare", text(root, R.id.fragment_team_results_details_nameTV));
        assertEquals("14", text(root, R.id.fragment_team_results_details_minTotalTV));
        assertEquals("2", text(root, R.id.fragment_team_results_details_rankTV));
    }
}
