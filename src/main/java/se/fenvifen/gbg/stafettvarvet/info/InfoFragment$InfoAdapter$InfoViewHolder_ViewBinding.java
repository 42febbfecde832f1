/*
 * Connects an InfoViewHolder to its row view: the constructor finds the title TextView by id in
 * the given source view and stores it in the holder's field, and unbind clears that field again.
 * Unbind may run only once per binding; a second call throws IllegalStateException.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class InfoFragment$InfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private InfoFragment.InfoAdapter.InfoViewHolder target;

  @UiThread
  public InfoFragment$InfoAdapter$InfoViewHolder_ViewBinding(
      InfoFragment.InfoAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.item_info_titleTV, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment.InfoAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
  }
}
