/*
 * Shows the details of one team, reusing the layout and flow of the results details screen.
 * newInstance stores the team as a parcelable argument, getExtras reads it back into mTeam, and
 * the other overrides fill the shared views from it. The rank, pace and speed slots are relabelled
 * as start number, start group and start time.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.lists.Team;
import se.fenvifen.gbg.stafettvarvet.lists.result.TeamResultsDetailsFragment;

public class TeamDetailsFragment extends TeamResultsDetailsFragment {
    private static final String TEAM_EXTRA = "TEAM_EXTRA";
    private Team mTeam;

    @Override
    protected String getName() {
        return TeamDetailsFragment.class.getSimpleName();
    }

    public static TeamDetailsFragment newInstance(final Team team) {
        final TeamDetailsFragment fragment = new TeamDetailsFragment();

        final Bundle args = new Bundle();
        args.putParcelable(TEAM_EXTRA, team);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void showTeamBasics() {
        mNameTV.setText(mTeam.getTeam());
        mPlaceTV.setText(mTeam.getAddressCity());

        mRankTitleTV.setText(R.string.start_number);
        mPaceTitleTV.setText(R.string.start_group);
        mSpeedTitleTV.setText(R.string.start_time);

        // Each slot falls back to a dash placeholder when its value is empty. The time slot needs
        // both hour and minute, and only then shows getTime.
        mRankTV.setText(TextUtils.isEmpty(mTeam.getStartNo()) ? "-" : mTeam.getStartNo());
        mPaceTV.setText(TextUtils.isEmpty(mTeam.getStartGroup()) ? "-:--" : mTeam.getStartGroup());
        mSpeedTV.setText(TextUtils.isEmpty(mTeam.getStartHour()) || TextUtils.isEmpty(mTeam.getStartMin())
                ? "--:-" : mTeam.getTime());
    }

    @Override
    protected void getExtras() {
        // mTeam stays null until this runs, and showTeamBasics and getTeamId both dereference it.
        mTeam = getArguments().getParcelable(TEAM_EXTRA);
    }

    @Override
    protected String getTeamId() {
        return mTeam.getId();
    }

    @Override
    protected void setupToolbar() {
        setupDefaultToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.team);
    }

    @Override
    protected void clearHandler() {

    }
}
