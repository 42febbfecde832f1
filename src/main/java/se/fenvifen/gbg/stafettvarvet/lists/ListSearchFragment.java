/*
 * Base list screen for teams, with four group toggles, a favorites switch, a search field and
 * pull-to-refresh around a RecyclerView. onCreateView binds the views, restores the chosen group,
 * builds the results listener and wires refresh and text watching. Subclasses supply fetching, the
 * per-group hooks, favorite filtering and showList. All group changes go through selectButton,
 * which records the type, restyles the four toggles and calls the matching hook. The chosen group
 * is saved as an enum ordinal, and mDisposable is handed to dispose in onStop.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainChildFragment;
import se.fenvifen.gbg.stafettvarvet.main.SelectableFragment;

public abstract class ListSearchFragment extends MainChildFragment implements SelectableFragment
{
    /**
     * Bundle key for the ordinal of mCurrentType.
     */
    private static final String CURRENT_SELECTION = "CURRENT_SELECTION";

    @BindView(R.id.fragment_search_list_rootView) protected View mRootView;
    @BindView(R.id.fragment_search_list_toolbar) protected Toolbar mToolbar;
    @BindView(R.id.layout_toolbar_titleTV) protected TextView mToolbarTitle;

    @BindView(R.id.fragment_search_list_allBtn) protected ToggleButton mAllBtn;
    @BindView(R.id.fragment_search_list_menBtn) protected ToggleButton mMenBtn;
    @BindView(R.id.fragment_search_list_womenBtn) protected ToggleButton mWomenBtn;
    @BindView(R.id.fragment_search_list_mixBtn) protected ToggleButton mMixBtn;

    @BindView(R.id.fragment_search_list_searchET) protected EditText mSearchET;
    @BindView(R.id.fragment_search_list_favoritesSwitch) protected SwitchCompat mFavoriteSwitch;
    @BindView(R.id.fragment_search_list_swipeToRefresh) protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_search_list_recyclerView) protected RecyclerView mRecyclerView;
    @BindView(R.id.fragment_search_list_progressBar) protected ProgressBar mProgressBar;
    @BindView(R.id.fragment_search_list_emptyViewTV) protected TextView mEmptyViewTV;

    /**
     * For subclasses to pass to their data source; on either outcome it hides the progress bar.
     */
    protected AbstractTeamDataSource.ResultsListener mResultsListener;
    protected Team.GroupType mCurrentType;
    /**
     * Set by subclasses; disposed when the fragment stops.
     */
    protected Disposable mDisposable;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_list, container, false);
        ButterKnife.bind(this, rootView);
        setupDefaultToolbar(mToolbar, false);
        // A type already held by this instance, for example after its view was recreated, wins
        // over the saved bundle, which is read only when no type is held yet.
        if (mCurrentType == null) {
            mCurrentType = Team.GroupType.ALL;
            if (savedInstanceState != null && savedInstanceState.containsKey(CURRENT_SELECTION)) {
                // The stored value is the enum ordinal written by onSaveInstanceState, so the
                // order of Team.GroupType must match between saving and restoring.
                mCurrentType = Team.GroupType.values()[savedInstanceState.getInt(CURRENT_SELECTION)];
            }
        }
        // This runs before mResultsListener is assigned below, so a hook called from here sees the
        // listener left from an earlier view, or null on first creation.
        selectButton(mCurrentType);

        mResultsListener = new AbstractTeamDataSource.ResultsListener() {
            @Override
            public void onGotResults() {
                // INVISIBLE keeps the bar's layout space, so the list does not shift when it
                // hides.
                mProgressBar.setVisibility(View.INVISIBLE);
                showList();
            }

            @Override
            public void onError(String errorMessage) {
                showSnackBar(errorMessage, mRootView);
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        };

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hide the swipe spinner right away before fetching again
                mSwipeRefreshLayout.setRefreshing(false);
                fetchList();
            }
        });

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters at once, one showList call per change.
                showList();
            }
        });

        return rootView;
    }

    protected abstract void fetchList();

    @OnClick(R.id.fragment_search_list_allBtn)
    public void onAllClicked() {
        selectButton(Team.GroupType.ALL);
    }

    @OnClick(R.id.fragment_search_list_menBtn)
    public void onMenClicked() {
        selectButton(Team.GroupType.MALE);

    }

    @OnClick(R.id.fragment_search_list_womenBtn)
    public void onWomenClicked() {
        selectButton(Team.GroupType.WOMAN);

    }

    @OnClick(R.id.fragment_search_list_mixBtn)
    public void onMixClicked() {
        selectButton(Team.GroupType.MIXED);
    }

    /**
     * The switch's listener fires on any checked change, including setChecked from code, not only
     * on user taps.
     */
    @OnCheckedChanged(R.id.fragment_search_list_favoritesSwitch)
    public void onFavoriteSwitchChanged() {
        onFavoriteSelected(mFavoriteSwitch.isChecked());
    }

    /**
     * A repeat call with the current type still restyles the toggles and calls that type's hook
     * again.
     */
    private void selectButton(Team.GroupType type) {
        mCurrentType = type;
        setButtonState(mAllBtn, Team.GroupType.ALL, type);
        setButtonState(mMenBtn, Team.GroupType.MALE, type);
        setButtonState(mWomenBtn, Team.GroupType.WOMAN, type);
        setButtonState(mMixBtn, Team.GroupType.MIXED, type);
        switch (type) {
            case ALL:
                onAllSelected();
                break;
            case MALE:
                onMenSelected();
                break;
            case WOMAN:
                onWomenSelected();
                break;
            case MIXED:
                onMixedSelected();
                break;
        }
    }

    private void setButtonState(ToggleButton btn, Team.GroupType btnType, Team.GroupType selectedType) {
        // Exactly one toggle ends checked. ToggleButton flips its own state on a click, so this
        // reset keeps a tapped, already selected button checked. Example: MALE gives the men
        // button checked with white text and the other three unchecked in the primary color.
        btn.setChecked(btnType == selectedType);
        @ColorRes int color = btnType == selectedType ? android.R.color.white : R.color.colorPrimary;
        btn.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onStop() {
        // Hands the current subscription to the inherited dispose helper before stopping.
        dispose(mDisposable);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // mCurrentType is set in onCreateView before this can run.
        outState.putInt(CURRENT_SELECTION, mCurrentType.ordinal());
        super.onSaveInstanceState(outState);
    }

    /**
     * Called from selectButton after the toggles are restyled, one hook per group type.
     */
    abstract protected void onAllSelected();

    abstract protected void onMenSelected();

    abstract protected void onWomenSelected();

    abstract protected void onMixedSelected();

    /**
     * Receives the switch's new checked state.
     */
    abstract protected void onFavoriteSelected(boolean favOnly);

    /**
     * Called when results arrive and after each change to the search text.
     */
    abstract protected void showList();
}
