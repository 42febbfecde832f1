/*
 * Generated ButterKnife binder for NewsAdapter.NewsViewHolder: the constructor looks up the title,
 * body, date and arrow views of one news row by id and stores them in the holder's fields, and
 * unbind clears those fields and the target.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsViewHolder target;

  @UiThread
  public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.item_news_titleTV, "field 'mTitleTV'", TextView.class);
    target.mBodyTV = Utils.findRequiredViewAsType(source, R.id.item_news_bodyTV, "field 'mBodyTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.item_news_dateTV, "field 'mDateTV'", TextView.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.item_news_arrowIV, "field 'mArrowIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mBodyTV = null;
    target.mDateTV = null;
    target.mArrowIV = null;
  }
}
