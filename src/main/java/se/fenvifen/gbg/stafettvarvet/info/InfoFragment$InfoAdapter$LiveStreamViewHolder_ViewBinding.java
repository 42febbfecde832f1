/*
 * Connects a LiveStreamViewHolder to its row view by finding the player container and the
 * placeholder image by id and storing them in the holder's fields, and unbind nulls both. The
 * lookup fails with an exception when either id is missing from the source view.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class InfoFragment$InfoAdapter$LiveStreamViewHolder_ViewBinding implements Unbinder {
  private InfoFragment.InfoAdapter.LiveStreamViewHolder target;

  @UiThread
  public InfoFragment$InfoAdapter$LiveStreamViewHolder_ViewBinding(
      InfoFragment.InfoAdapter.LiveStreamViewHolder target, View source) {
    this.target = target;

    target.mYouTubeFragmentHolder = Utils.findRequiredView(source, R.id.item_live_stream_youTubeFragmentHolder, "field 'mYouTubeFragmentHolder'");
    target.mYouTubeImagePlaceholder = Utils.findRequiredView(source, R.id.item_live_stream_youTubeImagePlaceholder, "field 'mYouTubeImagePlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment.InfoAdapter.LiveStreamViewHolder target = this.target;
    // A null target marks an earlier unbind, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYouTubeFragmentHolder = null;
    target.mYouTubeImagePlaceholder = null;
  }
}
