/*
 * Binds NewsFragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor fills all six fields from the source view with required
 * lookups, so a missing id or a view of the wrong type fails at bind time with a message naming
 * the field.
 */
package se.fenvifen.gbg.stafettvarvet.news;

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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_news_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.fragment_news_rootView, "field 'mRootView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_news_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be released while the fragment instance lives
    // on.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRootView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
