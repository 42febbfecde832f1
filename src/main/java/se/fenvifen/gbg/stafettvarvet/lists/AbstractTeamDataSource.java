/*
 * Keeps the most recently delivered team list and serves filtered views of it to list screens.
 * onResponse stores the full list and drops the cached male, woman and mixed sub-lists.
 * getDataList rebuilds all three sub-lists in one pass the first time any of them is needed, then
 * applies the favorites and search filters. Favorites are read and written through
 * mConfigPreferences, which subclasses must set before any favorite call. Until onResponse has
 * run, getDataList returns null.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractTeamDataSource
{
    public interface ResultsListener {
        void onGotResults();
        void onError(String errorMessage);
    }

    protected ApiService mApiService;
    protected ConfigPreferences mConfigPreferences;

    private List<ITeam> mAllList;
    private List<ITeam> mMenList;
    private List<ITeam> mWomenList;
    private List<ITeam> mMixedList;


    /**
     * Nulling the three sub-lists makes the next getDataList rebuild them from the new list, so
     * groups from an older download are never served. The listener may be null.
     */
    protected void onResponse(List<ITeam> list, ResultsListener listener) {
        Timber.d("Teams successfully downloaded");
        mAllList = list;
        mMenList = mWomenList = mMixedList = null;
        if (listener != null) {
            listener.onGotResults();
        }
    }

    /**
     * When neither filter applies, this returns the cached list object itself rather than a new
     * list. Example: type MIXED, favoritesOnly false, search "" returns mMixedList as is.
     */
    public List<ITeam> getDataList(Team.GroupType type, boolean favoritesOnly, String search) {
        if (mAllList != null) {
            List<ITeam> list;
            switch (type) {
                case MALE:
                    // createSubGroups refills all three sub-lists at once, so any one of them
                    // being null triggers a full rebuild.
                    if (mMenList == null) {
                        createSubGroups();
                    }
                    list = mMenList;
                    break;
                case WOMAN:
                    if (mWomenList == null) {
                        createSubGroups();
                    }
                    list = mWomenList;
                    break;
                case MIXED:
                    if (mMixedList == null) {
                        createSubGroups();
                    }
                    list = mMixedList;
                    break;
                // ALL, and any other group type, uses the unsplit list.
                default:
                    list = mAllList;
                    break;
            }
            // Both filters must pass. Example: favoritesOnly true and search "ab" keeps only
            // favorite teams whose name or start number contains "ab", ignoring case.
            if (favoritesOnly || !TextUtils.isEmpty(search)) {
                List<ITeam> filterList = new ArrayList<>();
                for (ITeam team : list) {
                    if (searchHit(team, search) && (!favoritesOnly || isFavorite(team))) {
                        filterList.add(team);
                    }
                }
                list = filterList;
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Favorites are matched by team id, not by name or start number.
     */
    public boolean isFavorite(ITeam team) {
        return mConfigPreferences.getFavorites().contains(team.getId());
    }

    public void addToFavorites(String id) {
        mConfigPreferences.addTeamFavorite(id);
    }

    public void removeFromFavorites(String id) {
        mConfigPreferences.removeTeamFavorite(id);
    }

    /**
     * An empty or null search matches every team. The team name, start number and search text
     * are all lowercased, so the search ignores case.
     */
    private boolean searchHit(ITeam team, String search) {
        return TextUtils.isEmpty(search) || team.getTeam().toLowerCase().contains(search.toLowerCase()) || team.getStartNo().toLowerCase().contains(search.toLowerCase());
    }

    /**
     * A team whose group type is none of the three cases lands in no sub-list but still appears
     * under ALL.
     */
    private void createSubGroups() {
        mMenList = new ArrayList<>();
        mWomenList = new ArrayList<>();
        mMixedList = new ArrayList<>();
        for (ITeam team : mAllList) {
            switch (team.getGroupType()) {
                case MALE:
                    mMenList.add(team);
                    break;
                case WOMAN:
                    mWomenList.add(team);
                    break;
                case MIXED:
                    mMixedList.add(team);
                    break;
            }
        }
    }
}
