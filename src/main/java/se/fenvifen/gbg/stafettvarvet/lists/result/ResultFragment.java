/*
 * Shows race results as a ListSearchFragment with group-type, favourites and search filters. It
 * gets the shared ResultDataSource from the app component, then either shows data already held or
 * starts a download. The adapter keeps no copy: each count and bind asks the data source for the
 * currently filtered list, so refreshing only needs a notify. Tapping a row opens a detail
 * fragment through the page listener, and the star toggles the favourite state in the data source.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.lists.AbstractTeamViewHolder;
import se.fenvifen.gbg.stafettvarvet.lists.ITeam;
import se.fenvifen.gbg.stafettvarvet.lists.ListSearchFragment;
import se.fenvifen.gbg.stafettvarvet.lists.Team;

public class ResultFragment extends ListSearchFragment {

    private ResultDataSource mResultDataSource;
    private ResultsAdapter mResultsAdapter;

    @Override
    protected String getName() {
        return ResultFragment.class.getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mResultDataSource = getAppComponent().getResultDataSource();
        mToolbarTitle.setText(R.string.top_list_2018);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This check passes false for favourites, so it ignores the favourites switch. A non-null
        // list shows at once; otherwise a download starts.
        if (mResultDataSource.getDataList(mCurrentType, false, mSearchET.getText().toString()) != null) {
            showList();
        } else {
            fetchList();
        }
    }

    @Override
    protected void fetchList() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Disposes any running download first, so only the newest request reports to
        // mResultsListener.
        dispose(mDisposable);
        mDisposable = mResultDataSource.downloadResults(mResultsListener);
    }

    @Override
    protected void showList() {
        // A null or empty filtered list shows the "not ready" text in place of the rows.
        if (getDataList() == null || getDataList().isEmpty()) {
            showEmptyView();
        } else {
            mEmptyViewTV.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is made once and reused. It is set on the RecyclerView again before
            // notifying, because the view may hold no adapter after the empty view was shown.
            if (mResultsAdapter == null) {
                mResultsAdapter = new ResultsAdapter();
                mRecyclerView.setAdapter(mResultsAdapter);
            } else {
                mRecyclerView.setAdapter(mResultsAdapter);
                mResultsAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyViewTV.setText(R.string.results_are_not_ready);
        mEmptyViewTV.setVisibility(View.VISIBLE);
    }

    private List<ITeam> getDataList() {
        return mResultDataSource.getDataList(mCurrentType, mFavoriteSwitch.isChecked(), mSearchET.getText().toString());
    }

    /**
     * Each filter callback refreshes only once an adapter exists. Until then, the first showList
     * reads the current filters anyway.
     */
    @Override
    protected void onAllSelected() {
        if(mResultsAdapter != null) showList();
    }

    @Override
    protected void onMenSelected() {
        if (mResultsAdapter != null) showList();
    }

    @Override
    protected void onWomenSelected() {
        if (mResultsAdapter != null) showList();
    }

    @Override
    protected void onMixedSelected() {
        if (mResultsAdapter != null) showList();
    }

    @Override
    protected void onFavoriteSelected(final boolean isChecked) {
        if (mResultsAdapter != null) showList();
    }

    @Override
    public void onSelected() {
        // Only rebinds the rows; it does not switch between the empty view and the list.
        if (mResultsAdapter != null) mResultsAdapter.notifyDataSetChanged();
    }

    private void showTeamResults(final TeamResult teamResult) {
        mPageListener.showFragment(TeamResultsDetailsFragment.newInstance(teamResult));
    }

    private class ResultsAdapter extends RecyclerView.Adapter<ResultsViewHolder> {

        @Override
        public ResultsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team_result, parent, false);
            return new ResultsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ResultsViewHolder holder, final int position) {
            // The position indexes the freshly filtered list. The cast relies on the data source
            // holding TeamResult items, which downloadResults supplies.
            final List<ITeam> list = getDataList();
            if (list != null) {
                holder.onBindView((TeamResult) list.get(position));
            }
        }

        @Override
        public int getItemCount() {
            final List<ITeam> list = getDataList();
            if (list != null) {
                return list.size();
            }

            return 0;
        }
    }

    public class ResultsViewHolder extends AbstractTeamViewHolder {

        private TeamResult mTeamResult;

        @BindView(R.id.item_team_result_timeTV)
        TextView mTimeTV;

        ResultsViewHolder(final View view) {
            super(view);
        }

        void onBindView(final TeamResult teamResult) {
            mTeamResult = teamResult;
            showTeamNameAndPlace(mTeamResult);
            // With a specific group selected the number shown is getPlaceAgeGroup; with ALL it is
            // getPlaceNoSex.
            if (mCurrentType != Team.GroupType.ALL) {
                mNumberTV.setText(String.valueOf(mTeamResult.getPlaceAgeGroup()));
            } else {
                mNumberTV.setText(String.valueOf(mTeamResult.getPlaceNoSex()));
            }

            mTimeTV.setText(mTeamResult.getFinishTimeFormat());
            // The star shows the favourite state as it was at bind time.
            mStarCB.setChecked(mResultDataSource.isFavorite(teamResult));
            // The click reads mTeamResult when it happens, so it follows whichever result this
            // holder was last bound to. The list is shown again, as favourites-only may now hold
            // other rows.
            mStarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mResultDataSource.isFavorite(mTeamResult)) {
                        mResultDataSource.removeFromFavorites(mTeamResult.getId());
                        mStarCB.setChecked(false);
                    } else {
                        mResultDataSource.addToFavorites(mTeamResult.getId());
                        mStarCB.setChecked(true);
                    }
                    showList();
                }
            });
        }

        @Override
        protected void showDetails() {
            // Opens details for the result this holder was last bound to.
            showTeamResults(mTeamResult);
        }
    }

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }
}
