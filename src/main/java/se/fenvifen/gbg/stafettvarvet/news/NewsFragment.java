/*
 * Loads the twenty newest entries of the news node from the Firebase Realtime Database, shows them
 * newest first and keeps the list in step with later changes. onCreateView either starts a load or
 * rebinds the adapter kept from an earlier view. fetchNews reads the latest entries once and hands
 * them to showNews, which fills the adapter and then attaches a child listener to the node. The
 * adapter and the database reference sit in fields that outlast the view, so the listener is
 * attached once per fragment instance and detached in onDestroy.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;

import timber.log.Timber;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.fragment_news_toolbar)           Toolbar mToolbar;
    @BindView(R.id.layout_toolbar_titleTV)          TextView mToolbarTitle;
    @BindView(R.id.fragment_news_rootView)          View mRootView;
    @BindView(R.id.fragment_news_swipeToRefresh)    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_news_recyclerView)      RecyclerView mRecyclerView;
    @BindView(R.id.fragment_news_progressBar)       ProgressBar mProgressBar;
    /**
     * Kept across onCreateView calls: a non-null adapter tells onCreateView that news was already
     * loaded, so the new view is bound to it instead of fetching again.
     */
    private NewsAdapter mNewsAdapter;

    /**
     * Stays null until the change listener is attached; a non-null value marks it attached for
     * addOnChangeListener and onDestroy.
     */
    private DatabaseReference mNewsRef;

    @Override
    protected String getName() {
        return NewsFragment.class.getSimpleName();
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        setupDefaultToolbar(mToolbar, false);
        mToolbarTitle.setText(R.string.news);

        // The layout's own spinner is stopped at once; the progress bar that fetchNews shows marks
        // the reload instead.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
                fetchNews();
            }
        });

        // On the first view of this instance an empty adapter is put in place right away, so the
        // list has one while the query runs.
        if (mNewsAdapter == null) {
            Timber.d("Init news");
            showNews(new ArrayList<News>());
            fetchNews();
        }
        else {
            Timber.d("Resuming %s news items", mNewsAdapter.getItemCount());
            // A recreated view has a new RecyclerView with no layout manager, so one is set before
            // the kept adapter is attached.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mNewsAdapter);
        }

        // subscribe to news
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        return view;
    }

    private void fetchNews() {
        Timber.d("Fetching news");
        mProgressBar.setVisibility(View.VISIBLE);

        // Ordering by date and keeping the last 20 gives the 20 latest entries, delivered in
        // ascending date order, so dates d1 < d2 < d3 arrive as [d1, d2, d3] and are shown as [d3,
        // d2, d1].
        final Query query = FirebaseDatabase.getInstance()
                .getReference()
                .child(News.NEWS_TABLE_NAME)
                .orderByChild(News.DATE_FIELD_NAME)
                .limitToLast(20);

        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Removing itself on the first delivery makes this a one-time read; later changes
                // arrive only through mNewsListener.
                query.removeEventListener(this);

                mProgressBar.setVisibility(View.GONE);
                List<News> newsList = new ArrayList<>();

                // Entries for which getNews returns null are skipped, so the list can hold fewer
                // than 20.
                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                    News news = getNews(singleSnapshot);

                    if (news != null) {
                        newsList.add(news);
                    }
                }

                Collections.reverse(newsList);  // having the last added item on top
                showNews(newsList);
            }

            // On a failed read the current list stays as it was and only a snackbar reports the
            // error.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                mProgressBar.setVisibility(View.GONE);
                showSnackBar(R.string.error_getting_news, mRootView);
            }
        });
    }

    /**
     * Either builds the adapter with the given list or swaps the list into the existing one, then
     * sets it on the RecyclerView and makes sure the change listener is on. The listener is
     * attached only after the adapter exists, so its callbacks never see a null adapter.
     */
    private void showNews(List<News> newsList) {
        if (mNewsAdapter == null) {
            Timber.d("Creating news adapter");
            mNewsAdapter = new NewsAdapter(newsList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        else {
            Timber.d("Setting news to existing adapter");
            mNewsAdapter.setNews(newsList);
        }

        mRecyclerView.setAdapter(mNewsAdapter);

        addOnChangeListener();
    }

    /**
     * Forwards each add, change and removal on the news node to the adapter as a News object
     * carrying its key; moves and cancellations are ignored.
     */
    private ChildEventListener mNewsListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            Timber.d("onChildAdded");
            News news = getNews(snapshot);
            if (news != null) {
                mNewsAdapter.add(news);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            Timber.d("onChildChanged");
            News news = getNews(snapshot);
            if (news != null) {
                mNewsAdapter.change(news);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            Timber.d("onChildRemoved");
            News news =  getNews(snapshot);
            if (news != null) {
                mNewsAdapter.remove(news);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(DatabaseError error) {

        }
    };

    /**
     * The reference is kept so onDestroy can detach mNewsListener. It is attached once: attaching
     * again would add every older entry of "news" on top of the shown ones.
     */
    private void addOnChangeListener() {
        if (mNewsRef != null) {
            return;
        }
        mNewsRef = FirebaseDatabase.getInstance()
                .getReference()
                .child(News.NEWS_TABLE_NAME);

        mNewsRef.addChildEventListener(mNewsListener);
    }

    /**
     * Returns null when the snapshot holds no value, and every caller skips that case.
     */
    private News getNews(DataSnapshot snapshot) {
        News news = snapshot.getValue(News.class);

        if (news != null) {
            news.setKey(snapshot.getKey());
        }

        return news;
    }

    /**
     * Detaches the change listener so the database stops calling into this fragment once it is
     * destroyed; if it was never attached the reference is null and nothing is detached.
     */
    @Override
    public void onDestroy() {
        if (mNewsRef != null) {
            mNewsRef.removeEventListener(mNewsListener);
        }

        super.onDestroy();
    }
}
