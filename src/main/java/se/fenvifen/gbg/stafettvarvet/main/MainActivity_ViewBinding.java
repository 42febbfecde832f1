/*
 * Fills MainActivity's pager and navigation bar fields from its view tree and clears them again on
 * unbind.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // When no root is given, views are looked up from the window's decor view, which contains
        // the whole layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each required view is found by id and cast; the quoted text names the field in the error
        // raised if the view is missing.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_viewPager, "field 'mViewPager'", ViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.activity_main_bottomNavigationView, "field 'mBottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind; target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mBottomNavigationView = null;
    }
}
