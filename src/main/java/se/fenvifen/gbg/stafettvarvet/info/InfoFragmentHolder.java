/*
 * A container screen whose own work is choosing its first child: when the child fragment back
 * stack is empty it shows an InfoFragment, creating it once and reusing the same instance on later
 * view creations. The layout and the showing of children come from MainFragment.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.fenvifen.gbg.stafettvarvet.main.MainFragment;

public class InfoFragmentHolder extends MainFragment {
    private InfoFragment mInfoFragment;

    public static InfoFragmentHolder newInstance() {
        return new InfoFragmentHolder();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The default child is shown only when the child back stack is empty; otherwise the
        // existing stack is left as it is.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            // Default child fragment
            if (mInfoFragment == null) {
                mInfoFragment = InfoFragment.newInstance();
            }
            showFragment(mInfoFragment);
        }
        return rootView;
    }

    @Override
    protected String getName() {
        return InfoFragmentHolder.class.getSimpleName();
    }
}
