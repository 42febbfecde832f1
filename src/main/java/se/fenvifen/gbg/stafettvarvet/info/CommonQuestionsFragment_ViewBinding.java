/*
 * Links the fragment's annotated view fields to views in the inflated layout. The constructor
 * finds each required view by id and expected type and stores it in the target's field. unbind
 * nulls those fields and drops the target reference, and it can run only once, because a second
 * call throws IllegalStateException.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class CommonQuestionsFragment_ViewBinding implements Unbinder {
    private CommonQuestionsFragment target;

    @UiThread
    public CommonQuestionsFragment_ViewBinding(CommonQuestionsFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_common_questions_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.fragment_common_questions_expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonQuestionsFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mExpandableListView = null;
    }
}
