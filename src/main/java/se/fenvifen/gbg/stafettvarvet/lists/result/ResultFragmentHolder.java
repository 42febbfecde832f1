/*
 * Container fragment that inflates the main layout and places a ResultFragment as its first child
 * through the inherited showFragment. It does this only when the child back stack is empty, so
 * recreating the view after moving into details does not push a second list on top. The list
 * fragment is kept in a field and reused when the same holder recreates its view.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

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

public class ResultFragmentHolder extends MainFragment {

    private ResultFragment mResultFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, rootView);
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            if (mResultFragment == null) mResultFragment = ResultFragment.newInstance();
            showFragment(mResultFragment);
        }

        return rootView;
    }

    @Override
    protected String getName() {
        return ResultFragmentHolder.class.getSimpleName();
    }

    public static Fragment newInstance() {
        return new ResultFragmentHolder();
    }
}
