/*
 * Connects the detail fragment's eighteen view fields to the views in its inflated layout when
 * ButterKnife.bind(this, view) runs in onCreateView, and sets them back to null on unbind.
 * ButterKnife finds this class by the fragment's class name plus _ViewBinding. The fragment's
 * setup methods expect every field to be set before they run.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class TeamResultsDetailsFragment_ViewBinding implements Unbinder {
  private TeamResultsDetailsFragment target;

  @UiThread
  public TeamResultsDetailsFragment_ViewBinding(TeamResultsDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the layout lacks the id or the
    // view has another type. A layout change that drops a view therefore fails at bind time, not
    // later as a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
    // A plain lookup without a type check, since mRootView is declared as View. It is the view the
    // fragment passes to showSnackBar.
    target.mRootView = Utils.findRequiredView(source, R.id.fragment_team_results_details_rootView, "field 'mRootView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_nameTV, "field 'mNameTV'", TextView.class);
    target.mPlaceTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_placeTV, "field 'mPlaceTV'", TextView.class);
    target.mHourTotalTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_hourTotalTV, "field 'mHourTotalTV'", TextView.class);
    target.mMinTotalTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_minTotalTV, "field 'mMinTotalTV'", TextView.class);
    target.mSecTotalTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_secTotalTV, "field 'mSecTotalTV'", TextView.class);
    target.mRankTitleTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_rankTitleTV, "field 'mRankTitleTV'", TextView.class);
    target.mPaceTitleTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_timeTitleTV, "field 'mPaceTitleTV'", TextView.class);
    target.mSpeedTitleTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_speedTitleTV, "field 'mSpeedTitleTV'", TextView.class);
    target.mRankTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_rankTV, "field 'mRankTV'", TextView.class);
    target.mPaceTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_paceTV, "field 'mPaceTV'", TextView.class);
    target.mSpeedTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_speedTV, "field 'mSpeedTV'", TextView.class);
    // The fragment sets up this list's layout manager, divider and adapter in showResult.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Shown while the fragment waits to poll again, and hidden once the team has finished.
    target.mUpdateTV = Utils.findRequiredViewAsType(source, R.id.fragment_team_results_details_updateTV, "field 'mUpdateTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamResultsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above instead of clearing
    // twice.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no reference to the
    // old view hierarchy. After this, the fragment's view methods must not run until it binds
    // again.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRootView = null;
    target.mSwipeRefreshLayout = null;
    target.mNameTV = null;
    target.mPlaceTV = null;
    target.mHourTotalTV = null;
    target.mMinTotalTV = null;
    target.mSecTotalTV = null;
    target.mRankTitleTV = null;
    target.mPaceTitleTV = null;
    target.mSpeedTitleTV = null;
    target.mRankTV = null;
    target.mPaceTV = null;
    target.mSpeedTV = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mUpdateTV = null;
  }
}
