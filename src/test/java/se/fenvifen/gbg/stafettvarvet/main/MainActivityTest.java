/*
 * Checks the main screen, where a bottom navigation bar stays in step with a view pager of tabs.
 * Each tab keeps its own stack of pages in a child fragment manager. Selecting a tab or swiping
 * the pager moves the other one and switches that tab's icon to its filled form, while Back and
 * reselecting a tab pop that tab's pages. It also checks that starting creates the default
 * notification channel, and that the shown tab and its pages survive recreation from saved state.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.info.InfoFragmentHolder;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamFragmentHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.activity_main_viewPager);
    }

    private static BottomNavigationView navigation(MainActivity activity) {
        return activity.findViewById(R.id.activity_main_bottomNavigationView);
    }

    /**
     * Robolectric's shadow of the icon drawable reports the resource it was created from, which
     * tells filled and outlined icons apart.
     */
    private static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchAndTheShownTabPopsBackToItsFirstPage() {
        MainActivity activity = AppRun.startMain();
        // Starting the activity must have registered the default notification channel.
        assertNotNull(activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.default_notification_channel_id)));
        BottomNavigationView navigation = navigation(activity);
        assertEquals(0, pager(activity).getCurrentItem());
        // The first tab starts selected, with its filled icon.
        assertEquals(R.drawable.ic_action_news_filled, iconOf(navigation.getMenu().getItem(0)));

        navigation.setSelectedItemId(R.id.action_info);
        AppRun.settle();
        assertEquals(1, pager(activity).getCurrentItem());
        // Selecting info fills its icon and returns the first tab's icon to the outlined one.
        assertEquals(R.drawable.icon_info_filled, iconOf(navigation.getMenu().getItem(1)));
        assertEquals(R.drawable.ic_action_news, iconOf(navigation.getMenu().getItem(0)));

        // Two pages pushed on the info tab: Back pops one, reselecting the tab pops the rest.
        MainFragment infoTab = tab(activity, InfoFragmentHolder.class);
        infoTab.showHtml("expo.html", R.string.expo);
        infoTab.showHtml("start.html", R.string.when_is_the_start);
        AppRun.settle();
        FragmentManager pages = infoTab.getChildFragmentManager();
        // The tab's first page plus the two pushed pages make three back stack entries.
        assertEquals(3, pages.getBackStackEntryCount());
        activity.onBackPressed();
        AppRun.settle();
        assertEquals(2, pages.getBackStackEntryCount());
        // Reselecting the tab already shown pops down to its first page without moving the pager.
        navigation.setSelectedItemId(R.id.action_info);
        AppRun.settle();
        assertEquals(1, pages.getBackStackEntryCount());
        assertEquals(1, pager(activity).getCurrentItem());

        // Swiping the pager moves the selection too.
        pager(activity).setCurrentItem(4);
        AppRun.settle();
        assertTrue(navigation.getMenu().getItem(4).isChecked());
        assertEquals(R.drawable.icon_results_filled, iconOf(navigation.getMenu().getItem(4)));
    }

    @Test
    public void theShownTabAndItsPagesSurviveRecreation() {
        MainActivity activity = AppRun.startMain();
        navigation(activity).setSelectedItemId(R.id.action_team);
        AppRun.settle();
        tab(activity, TeamFragmentHolder.class).showHtml("expo.html", R.string.expo);
        AppRun.settle();
        Bundle state = new Bundle();
        // The state bundle is handed straight to the new activity, without passing through a
        // Parcel.
        activity.onSaveInstanceState(state);
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppRun.settle();
        // Team is the fourth tab, at index 3, and after recreation its menu item is checked with
        // the filled icon.
        assertEquals(3, pager(recreated).getCurrentItem());
        assertTrue(navigation(recreated).getMenu().getItem(3).isChecked());
        assertEquals(R.drawable.icon_team_filled, iconOf(navigation(recreated).getMenu().getItem(3)));

        // Back still pops the tab's own page first.
        recreated.onBackPressed();
        AppRun.settle();
        // Back pops the restored html page instead of finishing the activity, which leaves only
        // the tab's first page.
        assertFalse(recreated.isFinishing());
        assertEquals(1, tab(recreated, TeamFragmentHolder.class).getChildFragmentManager().getBackStackEntryCount());
    }

    /**
     * Returns the first attached fragment of the given tab type and fails the test when none is
     * attached.
     */
    private static MainFragment tab(MainActivity activity, Class<? extends MainFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
