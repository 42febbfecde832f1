/*
 * Hosts five tabs (news, info, map, teams, results) in a ViewPager that is kept in step with a
 * bottom navigation bar. A tap on a bar item moves the pager, and the pager's page-change callback
 * then checks that item, swaps its icon to the filled variant and notifies the pages through
 * updateNavigationItems. Tapping the tab already shown resets that page's inner back stack
 * instead. The constants NEWS to RESULT index the pager pages, the menu items and both icon
 * arrays, so all three must stay in the same order; mCurrentItem holds the shown index and
 * survives recreation through the saved state.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedList;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseActivity;
import se.fenvifen.gbg.stafettvarvet.info.InfoFragmentHolder;
import se.fenvifen.gbg.stafettvarvet.lists.result.ResultFragmentHolder;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamFragmentHolder;
import se.fenvifen.gbg.stafettvarvet.map.MapFragment;
import se.fenvifen.gbg.stafettvarvet.news.NewsFragment;
import se.fenvifen.gbg.stafettvarvet.utils.BottomNavigationViewHelper;

public class MainActivity extends BaseActivity {
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentItem for onCreate to restore.
     */
    private static final String CURRENT_ITEM = "CURRENT_ITEM";
    private static final int NEWS = 0;
    private static final int INFO = 1;
    private static final int MAP = 2;
    private static final int TEAM = 3;
    private static final int RESULT = 4;

    @BindView(R.id.activity_main_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.activity_main_bottomNavigationView)
    BottomNavigationView mBottomNavigationView;

    /**
     * The bar item that onPageSelected checked last; null until the first page change.
     */
    private MenuItem mPrevMenuItem;
    /**
     * Index of the shown page, changed only in updateNavigationItems, where its old value picks
     * the icon to switch back.
     */
    private int mCurrentItem;

    /**
     * Outline and filled icon resources, indexed by the page constants and filled in by
     * setupBottomNavigation.
     */
    private int[] mUnselectedIcons;
    private int[] mSelectedIcons;
    
    private ViewPagerAdapter mAdapter;

    private BottomNavigationView.OnNavigationItemSelectedListener mBottomNavigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int viewPagerItem;
            switch (item.getItemId()) {
                case R.id.action_news:
                    viewPagerItem = NEWS;
                    break;
                case R.id.action_info:
                    viewPagerItem = INFO;
                    break;
                case R.id.action_map:
                    viewPagerItem = MAP;
                    break;
                case R.id.action_team:
                    viewPagerItem = TEAM;
                    break;
                case R.id.action_result:
                    viewPagerItem = RESULT;
                    break;
                default:
                    // Returning false leaves an unknown item unselected in the bar.
                    return false;
            }

            // Re-tapping the current tab leaves the pager where it is; a MainFragment page is told
            // to pop back to its first screen.
            if (viewPagerItem == mCurrentItem) {
                Fragment fragment = mAdapter.getItem(mCurrentItem);
                if (fragment instanceof MainFragment) {
                    ((MainFragment) fragment).reset();
                }
            } else {
                mViewPager.setCurrentItem(viewPagerItem);
            }

            // True marks the tapped item as selected in the bar.
            return true;
        }
    };

    private ViewPager.OnPageChangeListener mViewPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keep track of previously selected item.
            if (mPrevMenuItem != null) {
                mPrevMenuItem.setChecked(false);
            } else {
                // No previous item yet; uncheck the second menu item.
                mBottomNavigationView.getMenu().getItem(1).setChecked(false);
            }

            // Example: going from page 0 to page 2 unchecks item 0 and checks item 2, which
            // becomes mPrevMenuItem.
            mBottomNavigationView.getMenu().getItem(position).setChecked(true);
            mPrevMenuItem = mBottomNavigationView.getMenu().getItem(position);

            updateNavigationItems(position);
        }

        @Override
        public void onPageScrollStateChanged(int scrollingState) {

        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setupNotificationHandling();
        setupViewPager();
        setupBottomNavigation();

        // Starts on the news page unless the saved state holds an index.
        mCurrentItem = NEWS;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_ITEM)) {
                mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
            }
        }
        // Selects the bar item that matches mCurrentItem; the icon below is set by hand because
        // updateNavigationItems runs only from onPageSelected.
        mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(mCurrentItem).getItemId());
        // Set the initial selected icon.
        mBottomNavigationView.getMenu().getItem(mCurrentItem).setIcon(mSelectedIcons[mCurrentItem]);
    }

    private void setupNotificationHandling() {
        // Create the default notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            // Uses the channel id and name from string resources, with low importance.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
    }

    private void setupViewPager() {
        // Pages are added in the order of the page constants, so position 0 is news and position 4
        // is results.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(NewsFragment.newInstance());
        mAdapter.addFragment(InfoFragmentHolder.newInstance());
        mAdapter.addFragment(MapFragment.newInstance());
        mAdapter.addFragment(TeamFragmentHolder.newInstance());
        mAdapter.addFragment(ResultFragmentHolder.newInstance());

        mViewPager.setAdapter(mAdapter);
        // Registered here so that each page change, whether from a swipe or a bar tap, goes
        // through onPageSelected.
        mViewPager.addOnPageChangeListener(mViewPageChangeListener);
    }

    private void setupBottomNavigation() {
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);

        // Sized for the five pages; each index must match a page constant.
        mUnselectedIcons = new int[5];
        mUnselectedIcons[NEWS] = R.drawable.ic_action_news;
        mUnselectedIcons[INFO] = R.drawable.info;
        mUnselectedIcons[MAP] = R.drawable.map;
        mUnselectedIcons[TEAM] = R.drawable.icon_team;
        mUnselectedIcons[RESULT] = R.drawable.icon_result;

        mSelectedIcons = new int[5];
        mSelectedIcons[NEWS] = R.drawable.ic_action_news_filled;
        mSelectedIcons[INFO] = R.drawable.icon_info_filled;
        mSelectedIcons[MAP] = R.drawable.icon_map_filled;
        mSelectedIcons[TEAM] = R.drawable.icon_team_filled;
        mSelectedIcons[RESULT] = R.drawable.icon_results_filled;

        mBottomNavigationView.setOnNavigationItemSelectedListener(mBottomNavigationListener);
    }

    /**
     * Called with the new page after its bar item is checked. Example: going from NEWS (0) to MAP
     * (2), the map page gets onSelected(true), item 0 goes back to the outline news icon and item
     * 2 gets the filled map icon; leaving the map page later sends onSelected(false).
     */
    private void updateNavigationItems(int position) {
        int previousItem = mCurrentItem;
        mCurrentItem = position;

        // Inform the map fragment whether it is selected.
        MapFragment mapFragment = (MapFragment) mAdapter.getItem(MAP);
        // The map page is told on every page change, when it is left as well as when it is arrived
        // at.
        mapFragment.onSelected(mCurrentItem == MAP);

        // Inform the selected fragment that it has been selected.
        Fragment fragment = mAdapter.getItem(mCurrentItem);
        // Only pages that implement SelectableFragment get this call.
        if (fragment instanceof SelectableFragment) {
            ((SelectableFragment) fragment).onSelected();
        }

        // Update the navigation icons.
        mBottomNavigationView.getMenu().getItem(previousItem).setIcon(mUnselectedIcons[previousItem]);
        mBottomNavigationView.getMenu().getItem(mCurrentItem).setIcon(mSelectedIcons[mCurrentItem]);
    }

    @Override
    public void onBackPressed() {
        // Acts on the page shown now: if its child back stack has more than one entry, the top
        // entry is popped; otherwise the activity handles back as usual.
        Fragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());

        // getChildFragmentManager throws on a fragment that is not attached, so a page that has
        // not been added sends back straight to the activity.
        if (fragment.isAdded()) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            // One entry is always kept, so the page's first screen is never popped here. Example:
            // with 2 entries one pop leaves 1; with 1 entry the activity handles back.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, mCurrentItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * getItem returns stored instances instead of building new ones, so each page is created only
     * once, in setupViewPager.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the five fragments created once in setupViewPager, each replaced by the one the
         * pager restored after recreation. getCount is the number added.
         */
        private LinkedList<Fragment> mFragments = new LinkedList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Without this swap, getItem would return the unattached instance from setupViewPager
            // after recreation, and calls such as isAdded and reset would reach the wrong
            // fragment.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Five after setupViewPager; the page constants rely on that count.
            return mFragments.size();
        }

        void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }
    }
}
