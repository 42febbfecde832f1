/*
 * Drives the info tab of MainActivity, with Firebase data loaded from the news-info.json resource.
 * The first test checks that the list rows match the string resources. It also checks that the
 * live-stream row plays the configured video until the id is deleted, and that a page opens in an
 * HtmlFragment with a back arrow that Back removes. The second test changes the stream id while a
 * page covers the list and expects the player to use it after returning.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.HtmlFragment;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    /**
     * Runs before each test so every test starts from the same Firebase data, which is read anew
     * after the reset.
     */
    @Before
    public void useTestData() throws Exception {
        AppRun.useFirebaseData("/news-info.json");
    }

    @Test
    public void playsTheLiveStreamAndOpensPagesFromTwoSections() {
        MainActivity activity = AppRun.startMain();
        FragmentManager pages = openInfoTab(activity);
        InfoFragment info = (InfoFragment) pages.findFragmentById(R.id.fragment_main_frameLayout);
        RecyclerView list = info.getView().findViewById(R.id.fragment_info_recyclerView);

        List<String> expected = new ArrayList<>();
        for (int res : new int[] {R.string.info_about_the_relay_lap, R.string.good_to_know_at_sign_up,
                R.string.expo, R.string.company_village, R.string.our_partners,
                R.string.common_questions_answers, R.string.info_about_the_race,
                R.string.when_is_the_start, R.string.start_area, R.string.start_kit,
                R.string.the_race_track, R.string.this_is_how_it_works}) {
            expected.add(activity.getString(res));
        }
        List<String> rows = new ArrayList<>();
        // The loop starts at 1 because adapter position 0 is the live-stream row, which is checked
        // separately below.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // Rows are bound through the row helper rather than taken from the laid-out list, so
            // rows that are off screen are checked too.
            rows.add(((TextView) row(list, i).itemView).getText().toString());
        }
        assertEquals(expected, rows);

        // The live-stream row plays the configured video until the id is removed.
        View liveRow = list.findViewHolderForAdapterPosition(0).itemView;
        View placeholder = liveRow.findViewById(R.id.item_live_stream_youTubeImagePlaceholder);
        StandInYouTubePlayer player = player(activity);
        // The expected id is the value of configuration/liveStreamId in the loaded resource.
        assertEquals("stream1", player.getVideoId());
        assertTrue(player.isPlaying());
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        // Deleting the id in the database must stop playback and show the placeholder again once
        // the change has been delivered, which settle allows for.
        FirebaseDatabase.getInstance().getReference().child("configuration/liveStreamId").removeValue();
        AppRun.settle();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertFalse(player.isPlaying());

        // Position 3 is the expo row: it is index 2 in the expected list plus one for the
        // live-stream row.
        row(list, 3).itemView.performClick();
        AppRun.settle();
        HtmlFragment html = (HtmlFragment) pages.findFragmentById(R.id.fragment_main_frameLayout);
        WebView web = html.getView().findViewById(R.id.fragment_html_webView);
        assertEquals("file:///android_asset/expo.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.expo),
                ((TextView) html.getView().findViewById(R.id.layout_toolbar_titleTV)).getText().toString());
        assertTrue(backArrowShown(activity));

        // Back must pop the page, bring back the same InfoFragment instance rather than a new one,
        // and hide the arrow.
        activity.onBackPressed();
        AppRun.settle();
        assertSame(info, pages.findFragmentById(R.id.fragment_main_frameLayout));
        assertTrue(info.isVisible());
        assertFalse(backArrowShown(activity));
    }

    @Test
    public void aStreamIdChangedWhileAPageIsOpenPlaysOnReturn() {
        MainActivity activity = AppRun.startMain();
        FragmentManager pages = openInfoTab(activity);
        RecyclerView list = pages.findFragmentById(R.id.fragment_main_frameLayout).getView()
                .findViewById(R.id.fragment_info_recyclerView);
        row(list, 3).itemView.performClick();
        AppRun.settle();
        // The id changes while the HtmlFragment covers the list, and the player must load the new
        // id once the list is back.
        FirebaseDatabase.getInstance().getReference().child("configuration/liveStreamId").setValue("stream2");
        AppRun.settle();
        activity.onBackPressed();
        AppRun.settle();
        assertEquals("stream2", player(activity).getVideoId());
    }

    /**
     * Selects the info tab and returns the child manager of the tab fragment implementing
     * InfoFragmentHolder, which holds both the info list and the pages it opens. The test fails if
     * no such tab exists.
     */
    private static FragmentManager openInfoTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottomNavigationView))
                .setSelectedItemId(R.id.action_info);
        AppRun.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoFragmentHolder) {
                return f.getChildFragmentManager();
            }
        }
        throw new AssertionError("no info tab");
    }

    /**
     * The player fragment is looked up in the activity's fragment manager, not the tab's, by the
     * id used in the live-stream row.
     */
    private static StandInYouTubePlayer player(MainActivity activity) {
        return ((YouTubePlayerSupportFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_live_stream_youTubeFragment)).getPlayer();
    }

    private static boolean backArrowShown(MainActivity activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Creates and binds a fresh holder for the position instead of asking the RecyclerView for its
     * own. This works for rows that are not laid out, but the holder is never attached to the
     * list.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
