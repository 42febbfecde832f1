/*
 * ButterKnife binding for AbstractTeamViewHolder. The constructor finds each of the five row views
 * by id under the source view and assigns it to the holder's field, throwing if a view is missing
 * or has the wrong type. unbind nulls those fields again so the holder no longer references the
 * views.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

@SuppressWarnings("UnusedParameters")
public class AbstractTeamViewHolder_ViewBinding implements Unbinder {
  private AbstractTeamViewHolder target;

  @UiThread
  public AbstractTeamViewHolder_ViewBinding(AbstractTeamViewHolder target, View source) {
    this.target = target;

    // The text names the field in the exception thrown when the id is not found under source.
    target.mStarContainer = Utils.findRequiredView(source, R.id.layout_team_item_start_starContainer, "field 'mStarContainer'");
    // findRequiredViewAsType also checks the class, so a layout that declares a different widget
    // for this id fails here rather than later.
    target.mStarCB = Utils.findRequiredViewAsType(source, R.id.layout_team_item_start_starCB, "field 'mStarCB'", CheckBox.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.layout_team_item_start_numberTV, "field 'mNumberTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.layout_team_item_start_nameTV, "field 'mNameTV'", TextView.class);
    target.mPlaceTV = Utils.findRequiredViewAsType(source, R.id.layout_team_item_start_placeTV, "field 'mPlaceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractTeamViewHolder target = this.target;
    // unbind works only once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarContainer = null;
    target.mStarCB = null;
    target.mNumberTV = null;
    target.mNameTV = null;
    target.mPlaceTV = null;
  }
}
