/*
 * Binds the start time view of a team row holder on top of the bindings the parent class makes,
 * and clears it again on unbind.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.lists.AbstractTeamViewHolder_ViewBinding;

public class TeamFragment$ParticipantViewHolder_ViewBinding extends AbstractTeamViewHolder_ViewBinding {
  private TeamFragment.ParticipantViewHolder target;

  @UiThread
  public TeamFragment$ParticipantViewHolder_ViewBinding(TeamFragment.ParticipantViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the inflated row has no view with this id, or if that view is not a TextView.
    target.mStartTimeTV = Utils.findRequiredViewAsType(source, R.id.team_item_startTimeTV, "field 'mStartTimeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamFragment.ParticipantViewHolder target = this.target;
    // A second unbind fails here, before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTV = null;

    super.unbind();
  }
}
