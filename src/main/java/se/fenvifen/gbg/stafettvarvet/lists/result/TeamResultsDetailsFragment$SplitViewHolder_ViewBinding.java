/*
 * Connects a split row's three TextViews to the holder's fields when ButterKnife.bind runs on the
 * holder, and clears them again on unbind. ButterKnife finds this class by the holder's binary
 * name plus _ViewBinding.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class TeamResultsDetailsFragment$SplitViewHolder_ViewBinding implements Unbinder {
  private TeamResultsDetailsFragment.SplitViewHolder target;

  @UiThread
  public TeamResultsDetailsFragment$SplitViewHolder_ViewBinding(TeamResultsDetailsFragment.SplitViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks the id or the view
    // is not a TextView.
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.item_split_numberTV, "field 'mNumberTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.item_split_timeTV, "field 'mTimeTV'", TextView.class);
    target.mPaceTV = Utils.findRequiredViewAsType(source, R.id.item_split_paceTV, "field 'mPaceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamResultsDetailsFragment.SplitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the check above and throws
    // instead of running twice.
    this.target = null;

    target.mNumberTV = null;
    target.mTimeTV = null;
    target.mPaceTV = null;
  }
}
