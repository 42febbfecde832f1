/*
 * ButterKnife binding for ListSearchFragment. The constructor assigns the thirteen view fields
 * from the source view. It gives the four group toggles click listeners that call the fragment's
 * click methods, and gives the favorites switch a checked-change listener. The five views that get
 * listeners are also kept in this object, so unbind can detach the listeners after the fragment's
 * fields are nulled.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

@SuppressWarnings("UnusedParameters")
public class ListSearchFragment_ViewBinding implements Unbinder {
  private ListSearchFragment target;

  /**
   * This field and the four after it each keep a view that received a listener. unbind needs them
   * because it nulls the fragment's own fields first.
   */
  private View view2131296366;

  private View view2131296369;

  private View view2131296377;

  private View view2131296370;

  private View view2131296368;

  @UiThread
  public ListSearchFragment_ViewBinding(final ListSearchFragment target, View source) {
    this.target = target;

    // Reused for each view that is bound both to a field and to a method.
    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.fragment_search_list_rootView, "field 'mRootView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
    // The message names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.fragment_search_list_allBtn, "field 'mAllBtn' and method 'onAllClicked'");
    // castView checks that the view found above is a ToggleButton before assigning it.
    target.mAllBtn = Utils.castView(view, R.id.fragment_search_list_allBtn, "field 'mAllBtn'", ToggleButton.class);
    view2131296366 = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the current
    // click has been handled, so a fast double tap reaches onAllClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_list_menBtn, "field 'mMenBtn' and method 'onMenClicked'");
    target.mMenBtn = Utils.castView(view, R.id.fragment_search_list_menBtn, "field 'mMenBtn'", ToggleButton.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_list_womenBtn, "field 'mWomenBtn' and method 'onWomenClicked'");
    target.mWomenBtn = Utils.castView(view, R.id.fragment_search_list_womenBtn, "field 'mWomenBtn'", ToggleButton.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWomenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_list_mixBtn, "field 'mMixBtn' and method 'onMixClicked'");
    target.mMixBtn = Utils.castView(view, R.id.fragment_search_list_mixBtn, "field 'mMixBtn'", ToggleButton.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMixClicked();
      }
    });
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_searchET, "field 'mSearchET'", EditText.class);
    // Unlike the toggles, this view gets no click listener, only the checked-change listener
    // below.
    view = Utils.findRequiredView(source, R.id.fragment_search_list_favoritesSwitch, "field 'mFavoriteSwitch' and method 'onFavoriteSwitchChanged'");
    target.mFavoriteSwitch = Utils.castView(view, R.id.fragment_search_list_favoritesSwitch, "field 'mFavoriteSwitch'", SwitchCompat.class);
    view2131296368 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFavoriteSwitchChanged();
      }
    });
    // The remaining views are bound to fields only and get no listeners here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyViewTV = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_emptyViewTV, "field 'mEmptyViewTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSearchFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views once they are unbound.
    target.mRootView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAllBtn = null;
    target.mMenBtn = null;
    target.mWomenBtn = null;
    target.mMixBtn = null;
    target.mSearchET = null;
    target.mFavoriteSwitch = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mEmptyViewTV = null;

    // The listeners are removed through the kept views, since the fragment's button fields are
    // already null by this point.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    ((CompoundButton) view2131296368).setOnCheckedChangeListener(null);
    view2131296368 = null;
  }
}
