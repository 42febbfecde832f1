/*
 * Hosts the team list inside a main-screen container. It inflates the shared layout, binds its
 * views and, when the child back stack is empty, shows the team list fragment. Because the list
 * fragment is kept in a field, a recreated view reuses the same instance instead of making a new
 * one.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainFragment;

public class TeamFragmentHolder extends MainFragment {
    private TeamFragment mTeamFragment;

    public static Fragment newInstance() {
        return new TeamFragmentHolder();
    }

    @Override
    protected String getName() {
        return TeamFragmentHolder.class.getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, root);

        // A non-empty child back stack means another screen is already showing, and it is left in
        // place.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            if (mTeamFragment == null) {
                mTeamFragment = TeamFragment.newInstance();
            }

            showFragment(mTeamFragment);
        }

        return root;
    }
}
