/*
 * Generated ButterKnife binder for MapFragment: ButterKnife.bind in onCreateView creates it, which
 * fills the toolbar and title fields by view id, and unbind sets both fields back to null.
 */
package se.fenvifen.gbg.stafettvarvet.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_map_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of doing the work
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
