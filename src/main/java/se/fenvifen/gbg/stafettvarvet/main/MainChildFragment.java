/*
 * Base for screens shown inside a MainFragment, which passes itself in as the PageListener when
 * the child attaches.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;

public abstract class MainChildFragment extends BaseFragment {

    protected PageListener mPageListener;

    public void attachPageListener(PageListener listener) {
        mPageListener = listener;
    }
}
