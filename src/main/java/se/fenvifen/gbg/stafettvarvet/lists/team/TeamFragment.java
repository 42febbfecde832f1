/*
 * Lists teams in a searchable, filterable recycler view and opens a team's details on tap. On view
 * creation it gets the shared TeamDataSource, then either shows cached data or starts a download.
 * The adapter keeps no copy of the data: on every count and bind it asks the data source for the
 * list filtered by the current type, the favourites switch and the search text. A row's favourite
 * star writes straight to the data source and then redraws the list.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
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

public class TeamFragment extends ListSearchFragment {
    private TeamDataSource mTeamDataSource;
    private TeamAdapter mTeamAdapter;

    /**
     * True when the display width is at most 480 pixels; on such screens updateFavorite leaves the
     * start time's visibility as the layout sets it.
     */
    private boolean mSmallScreen;

    @Override
    protected String getName() {
        return TeamFragment.class.getSimpleName();
    }

    public static TeamFragment newInstance() {
        return new TeamFragment();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            final Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // size.x is the display width in pixels, so a display 480 wide counts as small and one
            // 481 wide does not.
            mSmallScreen = size.x <= 480;
        }

        mTeamDataSource = getAppComponent().getTeamDataSource();

        mToolbarTitle.setText(R.string.team_2018);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Check if there is data already
        final List<ITeam> teams = mTeamDataSource.getDataList(mCurrentType,
                false, mSearchET.getText().toString());
        // The check passes false for favourites, so it looks for any cached data whatever the
        // switch says. A null result leads to a download, while an empty list still goes to
        // showList, which shows the no-match text.
        if (teams != null) {
            showList();
        } else {
            fetchList();
        }
    }

    @Override
    protected void fetchList() {
        mProgressBar.setVisibility(View.VISIBLE);

        // Disposing the previous request first means this fragment keeps at most one download
        // feeding mResultsListener.
        dispose(mDisposable);
        mDisposable = mTeamDataSource.downloadTeams(mResultsListener);
    }

    @Override
    protected void showList() {
        // getDataList is evaluated again on each call, so the check reflects the filters as they
        // are now.
        if (getDataList() == null || getDataList().isEmpty()) {
            showEmptyView();
        } else {
            mEmptyViewTV.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only once; later calls reattach it and notify it, so the
            // recycler asks the data source again for the count and the rows.
            if (mTeamAdapter == null) {
                mTeamAdapter = new TeamAdapter();
                mRecyclerView.setAdapter(mTeamAdapter);
            } else {
                mRecyclerView.setAdapter(mTeamAdapter);
                mTeamAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyViewTV.setText(R.string.results_vc_no_match);
        mEmptyViewTV.setVisibility(View.VISIBLE);
    }

    /**
     * Here the favourites flag comes from the switch, unlike the first cache check in
     * onViewCreated.
     */
    private List<ITeam> getDataList() {
        return mTeamDataSource.getDataList(mCurrentType,
                mFavoriteSwitch.isChecked(), mSearchET.getText().toString());
    }

    /**
     * The filter handlers only show the list again, or the no-match text. The filtering itself
     * happens in getDataList. Before the first list is shown the adapter is null and nothing
     * happens.
     */
    @Override
    protected void onAllSelected() {
        if (mTeamAdapter != null) {
            showList();
        }
    }

    @Override
    protected void onMenSelected() {
        if (mTeamAdapter != null) {
            showList();
        }
    }

    @Override
    protected void onWomenSelected() {
        if (mTeamAdapter != null) {
            showList();
        }
    }

    @Override
    protected void onMixedSelected() {
        if (mTeamAdapter != null) {
            showList();
        }
    }

    @Override
    protected void onFavoriteSelected(final boolean enabled) {
        if (mTeamAdapter != null) {
            showList();
        }
    }

    @Override
    public void onSelected() {
        // Only refreshes the rows, without the empty-view check that showList makes.
        if (mTeamAdapter != null) {
            mTeamAdapter.notifyDataSetChanged();
        }
    }

    private void showTeam(final Team team) {
        mPageListener.showFragment(TeamDetailsFragment.newInstance(team));
    }

    public class ParticipantViewHolder extends AbstractTeamViewHolder {
        @BindView(R.id.team_item_startTimeTV) TextView mStartTimeTV;

        private Team mTeam;

        ParticipantViewHolder(final View v) {
            super(v);
        }

        void onBindView(final Team team) {
            // The holder keeps the team so that the star click and showDetails act on the team
            // currently bound to this row.
            mTeam = team;

            showTeamNameAndPlace(mTeam);

            mNumberTV.setText(TextUtils.isEmpty(mTeam.getStartNo()) ? "---" : mTeam.getStartNo());

            // The time is shown only when both hour and minute are present; else the text is
            // cleared, since the row may have shown another team.
            if (!TextUtils.isEmpty(mTeam.getStartHour()) && !TextUtils.isEmpty(mTeam.getStartMin())) {
                mStartTimeTV.setText(getString(R.string.start_time_value, getString(R.string.display_time,
                        mTeam.getStartHour(), mTeam.getStartMin())));
            } else {
                mStartTimeTV.setText("");
            }

            updateFavorite();

            // Toggles the stored favourite, then redraws the star from the data source rather than
            // from the checkbox, and shows the list again, as favourites-only may now hold other
            // rows.
            mStarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mTeamDataSource.isFavorite(mTeam)) {
                        mTeamDataSource.removeFromFavorites(mTeam.getId());
                    } else {
                        mTeamDataSource.addToFavorites(mTeam.getId());
                    }

                    updateFavorite();
                    showList();
                }
            });
        }

        private void updateFavorite() {
            // On wider screens favourites show their start time and other teams hide it; on small
            // screens visibility is not changed here.
            final boolean isFavorite = mTeamDataSource.isFavorite(mTeam);

            mStarCB.setChecked(isFavorite);

            if (!mSmallScreen) {
                mStartTimeTV.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        protected void showDetails() {
            showTeam(mTeam);
        }
    }

    private class TeamAdapter extends RecyclerView.Adapter<ParticipantViewHolder> {

        @Override
        public ParticipantViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
            return new ParticipantViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ParticipantViewHolder holder, final int position) {
            final List<ITeam> data = getDataList();
            if (data != null) {
                // The cast assumes every ITeam in this list is a Team, which holds for the lists
                // that downloadTeams supplies.
                holder.onBindView((Team)data.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // With no data yet, the list shows no rows instead of failing.
            final List<ITeam> data = getDataList();
            if (data != null) {
                return data.size();
            }

            return 0;
        }
    }
}
