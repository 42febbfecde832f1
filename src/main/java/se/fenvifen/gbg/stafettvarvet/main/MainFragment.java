/*
 * Tab page that hosts its screens as child fragments in one frame layout and puts each of them on
 * the child back stack. Children that extend MainChildFragment receive this page as their
 * PageListener when they attach, so they can open further screens or HTML pages. Selection is
 * passed on to visible selectable children, and reset drops back to the bottom entry.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;

public abstract class MainFragment extends BaseFragment implements PageListener, SelectableFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void showHtml(String htmlRes, @StringRes int titleRes) {
        showFragment(HtmlFragment.newInstance(htmlRes, titleRes));
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        // Every screen, the first one included, is added to the back stack, which is why back
        // handling and reset keep one entry.
        fm.beginTransaction().replace(R.id.fragment_main_frameLayout, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof MainChildFragment) {
            ((MainChildFragment) childFragment).attachPageListener(this);
        }
    }

    @Override
    public void onSelected() {
        if (isAdded()) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                // Only visible children are notified, so screens hidden further down the stack are
                // skipped.
                if (fragment.isVisible() && fragment instanceof SelectableFragment) {
                    ((SelectableFragment) fragment).onSelected();
                }
            }
        }
    }

    public void reset() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            // popBackStack only queues the pop, so the count stays fixed during the loop. Example:
            // with 3 entries the loop queues 2 pops and leaves the first screen; with 0 or 1 entry
            // it does nothing.
            for (int i=0; i<fm.getBackStackEntryCount() - 1; ++i) {
                fm.popBackStack();
            }
        }
    }
}
