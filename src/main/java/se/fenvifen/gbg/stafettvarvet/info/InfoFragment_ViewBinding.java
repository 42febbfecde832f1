/*
 * Fills InfoFragment's toolbar, toolbar title and list fields from the inflated root view, using
 * the ids in the fragment's BindView annotations, and clears them on unbind. A missing id or a
 * view of another type makes construction throw, so the layout must contain all three.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_info_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_info_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
