/*
 * Binds the result row's time TextView onto ResultsViewHolder after the superclass binds the
 * shared row views, and clears it again on unbind.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.lists.AbstractTeamViewHolder_ViewBinding;

public class ResultFragment$ResultsViewHolder_ViewBinding extends AbstractTeamViewHolder_ViewBinding {
  private ResultFragment.ResultsViewHolder target;

  @UiThread
  public ResultFragment$ResultsViewHolder_ViewBinding(ResultFragment.ResultsViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming mTimeTV if the layout lacks this id or holds a view of another
    // type.
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.item_team_result_timeTV, "field 'mTimeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultFragment.ResultsViewHolder target = this.target;
    // Nulling target before clearing makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTV = null;

    super.unbind();
  }
}
