/*
 * Runs the news tab end to end: it starts MainActivity on the news-info.json data and finds its
 * NewsFragment. It then edits the in-memory stub database and calls AppRun.settle before each read
 * of the RecyclerView. Rows are read by binding fresh holders through the adapter, so off-screen
 * rows count as well. The first test depends on step order, because each step relies on the
 * listener state the previous one left.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void useTestData() throws Exception {
        AppRun.useFirebaseData("/news-info.json");
        // Clearing the topics ensures the check below proves that this run's fragment subscribed,
        // not an earlier test.
        FirebaseMessaging.getInstance().getTopics().clear();
    }

    @Test
    public void showsNewsLiveOpensLinksReloadsAndReportsAFailedRead() throws Exception {
        MainActivity activity = AppRun.startMain();
        NewsFragment fragment = newsFragment(activity);
        RecyclerView list = fragment.getView().findViewById(R.id.fragment_news_recyclerView);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news"));
        // Position 0 is the header image, so titles start at position 1.
        assertTrue(list.getChildAt(0) instanceof ImageView);
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), titles(list));

        // Live: one added, one changed, one removed.
        DatabaseReference news = FirebaseDatabase.getInstance().getReference().child("news");
        // Removing key "a" drops "Newest", and "c" changes "Middle" in place. The new "d" lands on
        // top, which gives Latest, Middle again, Oldest.
        news.child("d").setValue(entry("Latest", 1781900000));
        news.child("c").setValue(entry("Middle again", 1781700000));
        news.child("a").removeValue();
        AppRun.settle();
        assertEquals(Arrays.asList("Latest", "Middle again", "Oldest"), titles(list));

        // Only the entry with a url opens it.
        row(list, 1).itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(list, 3).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/oldest", opened.getDataString());

        // With the live listener gone, only a pull to refresh picks up the new entry.
        FirebaseDatabase.getInstance().cancel("news", "offline");
        AppRun.settle();
        news.child("e").setValue(entry("Unseen", 1782000000));
        AppRun.settle();
        assertEquals("Latest", titles(list).get(0));
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener(fragment);
        // The refresh reads "news" again, so "Unseen" comes first, followed by the three rows
        // already shown.
        refresh.onRefresh();
        AppRun.settle();
        assertEquals(Arrays.asList("Unseen", "Latest", "Middle again", "Oldest"), titles(list));

        // This refresh's read is cancelled with "denied" before settle runs. Its data event is
        // dropped, and only onCancelled reaches the fragment, which shows the snackbar text
        // checked below.
        refresh.onRefresh();
        FirebaseDatabase.getInstance().cancel("news", "denied");
        AppRun.settle();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals(activity.getString(R.string.error_getting_news), snackbar.getText().toString());
    }

    @Test
    public void showsOnlyTheTwentyNewest() {
        DatabaseReference news = FirebaseDatabase.getInstance().getReference().child("news");
        List<String> expected = new ArrayList<>(Arrays.asList("Newest", "Middle", "Oldest"));
        // Writes twenty entries dated 1781000019 down to 1781000000 before the activity starts, so
        // they come with the first load. Each one is appended to expected in that order.
        for (int i = 19; i >= 0; i--) {
            news.child("old" + i).setValue(entry("Old " + i, 1781000000 + i));
            expected.add("Old " + i);
        }
        RecyclerView list = newsFragment(AppRun.startMain()).getView()
                .findViewById(R.id.fragment_news_recyclerView);
        // Of the 23 entries only the first 20 show, so Old 2, Old 1 and Old 0 are left out.
        assertEquals(expected.subList(0, 20), titles(list));
    }

    private static NewsFragment newsFragment(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                return (NewsFragment) f;
            }
        }
        // Fails the test when MainActivity holds no NewsFragment.
        throw new AssertionError("no news tab");
    }

    /**
     * The entry has no url key, so rows built from it open nothing when clicked.
     */
    private static Map<String, Object> entry(String title, long date) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("title", title);
        entry.put("date", date);
        return entry;
    }

    /**
     * A freshly bound holder for the adapter position, independent of what is laid out on screen.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the position's own view type, so the holder's layout matches what bindViewHolder
        // expects for that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).itemView.findViewById(R.id.item_news_titleTV);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(NewsFragment fragment) throws Exception {
        // mListener is the support library's private field name. Reading it gets the fragment's
        // own refresh listener without needing a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(
                fragment.getView().findViewById(R.id.fragment_news_swipeToRefresh));
    }
}
