/*
 * Tests NewsAdapter's keyed add, change and remove on a list that the adapter edits in place. An
 * observer records the start position of each notification, and the test then compares those
 * positions and the list's contents.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    /**
     * Sets only the key and the title, since the adapter's lookups and these asserts use nothing
     * else.
     */
    private static News news(String key, String title) {
        News news = new News();
        news.setKey(key);
        news.title = title;
        return news;
    }

    /**
     * Adapter positions are one below list indices, under the header.
     */
    @Test
    public void addsChangesAndRemovesByKeyBelowTheHeader() {
        // This is a mutable copy because the adapter writes into this same list, and the last
        // asserts read it back.
        List<News> list = new ArrayList<>(Arrays.asList(news("b", "B"), news("a", "A")));
        NewsAdapter adapter = new NewsAdapter(list);
        final List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start);
            }
        });

        // A new key goes to list index 0, which is position 1. A second "a" is ignored, and so are
        // the change and the remove for the unknown "x", so they send no events.
        adapter.add(news("c", "C"));
        adapter.add(news("a", "A twice"));
        // The list is now c, b, a. So "a" sits at index 2, which is position 3, and removing "b"
        // then reports index 1 as position 2.
        adapter.change(news("a", "A new"));
        adapter.change(news("x", "unknown"));
        adapter.remove(news("b", null));
        adapter.remove(news("x", null));

        assertEquals(Arrays.asList("inserted 1", "changed 3", "removed 2"), events);
        // The three items are the header plus "c" and "a".
        assertEquals(3, adapter.getItemCount());
        assertEquals("C", list.get(0).title);
        assertEquals("A new", list.get(1).title);
    }
}
