package se.fenvifen.gbg.stafettvarvet.lists;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the team and result screens: data for the results API stand-in, and what they show. */
public final class ListScreens {

    public static final String MEETING = ApiService.STAFETTVARVET_2019_MEETING;

    public static final String ALFA = "{'idParticipant':'T1','club':'-','team':'Alfa Löpare','relayName':'',"
            + "'addressCity':'Borås','startGroup':'Grupp 1 (18:00)','startNo':'11','ageGroup':'M',"
            + "'finishTimeNetSeconds':4440,'placeNoSex':2,'placeAgeGroup':1,'status':'F','splits':"
            + splits(5, 870, 1776, 2664, 3552, 4440) + "}";
    /** Has a result but no splits yet. */
    public static final String BRUNA = "{'idParticipant':'T2','club':'Bruna IK','team':'Lag B','addressCity':'Ale',"
            + "'startGroup':'Grupp 2 (18:05)','startNo':'22','ageGroup':'W','finishTimeNetSeconds':3700,"
            + "'placeNoSex':1,'placeAgeGroup':1}";
    public static final String DAM_B = "{'idParticipant':'T5','club':'','team':'Dam B','addressCity':'Lerum',"
            + "'startGroup':'Grupp 1 (18:00)','startNo':'55','ageGroup':'W','finishTimeNetSeconds':5000,"
            + "'placeNoSex':3,'placeAgeGroup':2}";

    /** A running team without a result; the first {@code measured} of its splits are measured. */
    public static String cirkeln(String status, int measured) {
        return "{'idParticipant':'T3','club':'','team':'','relayName':'Cirkeln','addressCity':'Kungälv',"
                + "'startGroup':'Grupp 3 (18:10)','startNo':'33','ageGroup':'X','status':'" + status
                + "','splits':" + splits(measured, 900, 1800, 2730, 3660, 4590) + "}";
    }

    public static String splits(int measured, int... times) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < times.length; i++) {
            json.append(i == 0 ? "" : ",").append("{'key':'split").append(i + 1).append("','time':")
                    .append(times[i]).append(",'estimated':").append(i >= measured).append('}');
        }
        return json.append(']').toString();
    }

    /** Serves the teams (JSON with single quotes); a meeting id other than MEETING is also the race id. */
    public static void serve(String meeting, String... teams) throws Exception {
        String race = meeting.equals(MEETING) ? ApiService.STAFETTVARVET_2019_RACE : meeting;
        AppRun.serveResults(("{'meeting':'" + meeting + "','race':'" + race
                + "','teams':[" + String.join(",", teams) + "]}").replace('\'', '"'));
    }

    public static void serveAll() throws Exception {
        String unnamed = "{'idParticipant':'T4','club':' - ','team':'','relayName':'-','ageGroup':'M'}";
        serve(MEETING, DAM_B, cirkeln("A", 2), ALFA, unnamed, BRUNA);
    }

    /** Selects a tab and returns the page of the given type it shows. */
    public static <T extends Fragment> T page(MainActivity activity, int tabId, Class<T> type) {
        ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottomNavigationView)).setSelectedItemId(tabId);
        AppRun.settle();
        return page(activity, type);
    }

    /** The shown page of the given type, once its download has arrived. */
    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // A rebuilt activity may list a fragment that is not attached; it has no pages.
            if (!tab.isAdded()) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.isVisible()) {
                    awaitDownload(page);
                    return type.cast(page);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Settles until the page's progress bar is hidden (at most about 20 s). */
    private static void awaitDownload(Fragment page) {
        for (int i = 0; i < 40 && (loading(page, R.id.fragment_search_list_progressBar)
                || loading(page, R.id.fragment_team_results_details_progressBar)); i++) {
            AppRun.settle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading(Fragment page, int progressBarId) {
        View bar = page.getView().findViewById(progressBarId);
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppRun.settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View row(Fragment page, int recyclerId, int position) {
        RecyclerView list = page.getView().findViewById(recyclerId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The given text of each shown row, in list order; rows without that view are skipped. */
    public static List<String> column(Fragment page, int recyclerId, int textId) {
        List<String> texts = new ArrayList<>();
        int count = ((RecyclerView) page.getView().findViewById(recyclerId)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(page, recyclerId, i);
            if (row.findViewById(textId) != null) {
                texts.add(text(row, textId));
            }
        }
        return texts;
    }

    public static void pullToRefresh(Fragment page) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(
                page.getView().findViewById(R.id.fragment_search_list_swipeToRefresh))).onRefresh();
        awaitDownload(page);
    }

    /** Lets the page's 5 s poll fire and its download arrive. */
    public static void nextPoll(Fragment page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitDownload(page);
    }

    /** Texts of the snack bars shown in the activity. */
    public static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
