/*
 * Shows the details of one team's result: a header built from the TeamResult in the arguments, and
 * a table of five splits fetched from ApiService. onCreateView binds the views, reads the
 * argument, fills the header and starts fetchResults. Each successful fetch stores the response in
 * mSplitsResult, which the row holders read, and redraws the table. Until the response reports
 * FINISHED, and after any failure, the fetch is repeated five seconds later through one reused
 * Handler and Runnable. onDestroyView cancels both the request and the pending repeat.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;
import se.fenvifen.gbg.stafettvarvet.main.SelectableFragment;

import timber.log.Timber;

public class TeamResultsDetailsFragment extends BaseFragment implements SelectableFragment {
    /**
     * newInstance writes this Bundle key and getExtras reads it, so both must use the same key.
     */
    private static final String TEAM_RESULT_EXTRA = "TEAM_RESULT_EXTRA";

    /**
     * Adapter view types: row 0 is the header and every other row is a split.
     */
    protected static final int HEADER_VIEW_TYPE = 0;
    protected static final int SPLIT_VIEW_TYPE = 1;

    @BindView(R.id.fragment_team_results_details_rootView)
    protected View mRootView;

    @BindView(R.id.fragment_team_results_details_toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.layout_toolbar_titleTV)
    protected TextView mToolbarTitle;

    @BindView(R.id.fragment_team_results_details_swipeToRefresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fragment_team_results_details_nameTV)
    protected TextView mNameTV;

    @BindView(R.id.fragment_team_results_details_placeTV)
    protected TextView mPlaceTV;

    @BindView(R.id.fragment_team_results_details_hourTotalTV)
    protected TextView mHourTotalTV;

    @BindView(R.id.fragment_team_results_details_minTotalTV)
    protected TextView mMinTotalTV;

    @BindView(R.id.fragment_team_results_details_secTotalTV)
    protected TextView mSecTotalTV;

    @BindView(R.id.fragment_team_results_details_rankTitleTV)
    protected TextView mRankTitleTV;

    @BindView(R.id.fragment_team_results_details_timeTitleTV)
    protected TextView mPaceTitleTV;

    @BindView(R.id.fragment_team_results_details_speedTitleTV)
    protected TextView mSpeedTitleTV;

    @BindView(R.id.fragment_team_results_details_rankTV)
    protected TextView mRankTV;

    @BindView(R.id.fragment_team_results_details_paceTV)
    protected TextView mPaceTV;

    @BindView(R.id.fragment_team_results_details_speedTV)
    protected TextView mSpeedTV;

    @BindView(R.id.fragment_team_results_details_recyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.fragment_team_results_details_progressBar)
    protected ProgressBar mProgressBar;

    @BindView(R.id.fragment_team_results_details_updateTV)
    protected TextView mUpdateTV;

    /**
     * The request in flight, if any. It is disposed before each new fetch and in onDestroyView.
     */
    protected Disposable mDisposable;

    protected ApiService mApiService;

    /**
     * The latest splits response, null until the first fetch succeeds. The adapter is first
     * created at that same point, so row holders only bind once a response is held.
     */
    protected SplitsResult mSplitsResult;

    /**
     * Created lazily on the main thread in startDelayForNextFetch and reused for every delayed
     * fetch, together with mRunnable.
     */
    protected Handler mHandler;

    protected Runnable mRunnable;

    protected SplitAdapter mSplitAdapter;

    protected TeamResult mTeamResult;

    @Override
    protected String getName() {
        return TeamResultsDetailsFragment.class.getSimpleName();
    }

    /**
     * The team goes into the arguments Bundle rather than a plain field, so a fragment recreated
     * by the system still has it.
     */
    public static TeamResultsDetailsFragment newInstance(@NonNull final TeamResult teamResult) {
        final TeamResultsDetailsFragment fragment = new TeamResultsDetailsFragment();

        Bundle b = new Bundle();
        b.putParcelable(TEAM_RESULT_EXTRA, teamResult);
        fragment.setArguments(b);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_team_results_details, container, false);
        // Views must be bound before any of the calls below, since each of them touches views.
        // getExtras must also run before showTeamBasics and fetchResults, which both read
        // mTeamResult.
        ButterKnife.bind(this, view);
        mApiService = getAppComponent().getApiService();
        getExtras();
        setupToolbar();
        showTeamBasics();
        fetchResults();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and fetchResults shows mProgressBar instead
                // while loading.
                mSwipeRefreshLayout.setRefreshing(false);
                fetchResults();
            }
        });

        return view;
    }

    protected void getExtras() {
        mTeamResult = getArguments().getParcelable(TEAM_RESULT_EXTRA);
    }

    private void fetchResults() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Disposing the previous subscription first means a swipe or a timed retry replaces a
        // pending request instead of running beside it.
        dispose(mDisposable);
        // The call runs on the io scheduler and both callbacks run on the main thread, where they
        // can touch views and create the Handler.
        mDisposable = mApiService.getSplits("hiq-5a85a8ea", getTeamId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SplitsResult>() {
                @Override
                public void accept(final SplitsResult splitsResult) throws Exception {
                    mProgressBar.setVisibility(View.GONE);
                    Timber.d("Got splits");
                    mSplitsResult = splitsResult;
                    showResult();

                    // Keep polling until the team has finished
                    if (mSplitsResult.getStatus() != SplitsResult.FinishStatus.FINISHED) {
                        startDelayForNextFetch();
                    }
                    else {
                        // A finished result is final: no further fetch is scheduled and the update
                        // notice is hidden.
                        mUpdateTV.setVisibility(View.GONE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Exception {
                    mProgressBar.setVisibility(View.GONE);
                    Timber.e("Unable to get splits %s", throwable.getMessage());
                    // A failure also schedules a retry, so polling keeps going after errors.
                    showSnackBar(R.string.error_getting_results_details, mRootView);
                    startDelayForNextFetch();
                }
            });
    }

    protected String getTeamId() {
        return mTeamResult.getId();
    }

    private void startDelayForNextFetch() {
        mUpdateTV.setVisibility(View.VISIBLE);
        // The Handler takes the calling thread's Looper. Since this is reached from the
        // main-thread callbacks, the delayed fetch also runs on the main thread.
        if (mHandler == null || mRunnable == null) {
            mHandler = new Handler();
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    fetchResults();
                    // This removes any other queued post of the same runnable, so only the fetch
                    // just started schedules the next one, once its response arrives.
                    clearHandler();
                }
            };
        }

        // The same runnable is posted every time, so removeCallbacks(mRunnable) cancels whatever
        // is pending.
        mHandler.postDelayed(mRunnable, 5000);
    }

    private void showResult() {
        // Layout manager and divider are set up only on the first call for a view. Adding the
        // decoration again would stack dividers. Later calls just redraw with the new mSplitsResult.
        if (mSplitAdapter == null) {
            mSplitAdapter = new SplitAdapter();

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            final DividerItemDecoration decoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
            mRecyclerView.addItemDecoration(decoration);
        }
        else {
            // Rebinds every row from the new mSplitsResult.
            mSplitAdapter.notifyDataSetChanged();
        }
        // Set on every call; on the first call this attaches the newly created adapter.
        mRecyclerView.setAdapter(mSplitAdapter);
    }

    @SuppressLint("SetTextI18n")
    protected void showTeamBasics() {
        // Header values come only from the TeamResult argument, and later fetches do not update
        // them.
        mNameTV.setText(mTeamResult.getTeam());
        mPlaceTV.setText(mTeamResult.getAddressCity());
        // The total time is spread over three views, for example "01:", "23" and ":45". With no
        // finish time each part shows dashes.
        mHourTotalTV.setText(mTeamResult.getFinishHours() + ":");
        mMinTotalTV.setText(mTeamResult.getFinishMin());
        mSecTotalTV.setText(":" + mTeamResult.getFinishSec());
        // Rank shows getPlaceNoSex, the same value TeamResult sorts by.
        mRankTV.setText(String.valueOf(mTeamResult.getPlaceNoSex()));
        mPaceTV.setText(mTeamResult.getPace());
        mSpeedTV.setText(mTeamResult.getSpeed());
    }

    @Override
    public void onSelected() {
        // Reapplies this fragment's toolbar and title when it becomes selected again.
        setupToolbar();
    }

    protected void setupToolbar() {
        setupDefaultToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.result);
    }

    @Override
    public void onDestroyView() {
        // Both must stop before the views go away, since the subscriber and the delayed runnable
        // write to bound views.
        dispose(mDisposable);
        removeHandler();
        // A new view gets its own layout manager and divider on its first showResult.
        mSplitAdapter = null;
        super.onDestroyView();
    }

    private void removeHandler() {
        if (mHandler != null) {
            // This drops only a pending delayed fetch; a request already started is cancelled by
            // dispose.
            mHandler.removeCallbacks(mRunnable);
        }
    }

    protected void clearHandler() {
        removeHandler();
    }

    /**
     * Not static, so a row reads the fragment's current mSplitsResult each time it is bound.
     */
    public class SplitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_split_numberTV)
        TextView mNumberTV;

        @BindView(R.id.item_split_timeTV)
        TextView mTimeTV;

        @BindView(R.id.item_split_paceTV)
        TextView mPaceTV;

        private int mSplitIndex;

        SplitViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBindSplit(final int splitIndex) {
            mSplitIndex = splitIndex;
            // The row label is one-based, so split index 0 shows 1.
            mNumberTV.setText(String.valueOf(mSplitIndex + 1));

            // Only show times for splits that have actually been recorded
            if (splitIndex < mSplitsResult.getSplits().size() && !mSplitsResult.getSplitEstimated(mSplitIndex)) {
                // Reached only for indexes the response covers that are not estimated. The adapter
                // always asks for five splits, so a missing or estimated split keeps whatever text
                // the row already had.
                mTimeTV.setText(mSplitsResult.getSplitTimeString(mSplitIndex));
                mPaceTV.setText(mSplitsResult.getSplitPace(mSplitIndex));
            }
        }
    }

    private class SplitHeaderViewHolder extends RecyclerView.ViewHolder {
        SplitHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Always lists a header and five split rows, whatever the response holds. Adapter position p
     * maps to split index p - 1.
     */
    private class SplitAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view;
            switch (viewType) {
                case HEADER_VIEW_TYPE:
                    view = inflater.inflate(R.layout.item_split_header, parent, false);
                    return new SplitHeaderViewHolder(view);
                case SPLIT_VIEW_TYPE:
                // Any unknown view type is treated as a split row.
                default:
                    view = inflater.inflate(R.layout.item_split, parent, false);
                    return new SplitViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SplitViewHolder) {
                ((SplitViewHolder) holder).onBindSplit(position - 1);
            }
        }

        // Five splits plus the header row
        @Override
        public int getItemCount() {
            return 5 + 1;
        }

        @Override
        public int getItemViewType(final int position) {
            if (position == 0) {
                return HEADER_VIEW_TYPE;
            }
            else {
                return SPLIT_VIEW_TYPE;
            }
        }

    }

}
