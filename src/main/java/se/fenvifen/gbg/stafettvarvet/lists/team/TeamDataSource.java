/*
 * Fetches the team list through the API service, drops unnamed teams, sorts the rest, and hands
 * the result on the main thread to the inherited onResponse together with the caller's listener.
 * The singleton starts one download as soon as it is built, with no listener. Callers such as the
 * list screen can start more downloads and keep the returned Disposable to cancel them.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;
import se.fenvifen.gbg.stafettvarvet.lists.AbstractTeamDataSource;
import se.fenvifen.gbg.stafettvarvet.lists.ITeam;
import se.fenvifen.gbg.stafettvarvet.lists.Team;

import timber.log.Timber;

@Singleton
public class TeamDataSource extends AbstractTeamDataSource {

    @Inject
    TeamDataSource(final ConfigPreferences configPreferences, final ApiService apiService) {
        // Both fields must be set before downloadTeams runs below, because it calls through
        // mApiService.
        mConfigPreferences = configPreferences;
        mApiService = apiService;

        // With a null listener, a failure of this first download is only logged.
        downloadTeams(null);
    }

    Disposable downloadTeams(final ResultsListener resultsListener) {
        Timber.d("Downloading teams");

        // The request runs on the io scheduler and its results arrive on the main thread; the
        // returned Disposable is the only handle for cancelling it.
        return mApiService.getTeams("hiq-5a85a8ea", 0, 9999)
                .map(new Function<TeamsResponse, List<Team>>() {
                    @Override
                    public List<Team> apply(final TeamsResponse teamResponse) throws Exception {
                        final List<Team> teams = teamResponse.getTeams();
                        // Collections.sort uses Team's own ordering and reorders the list in
                        // place; the unnamed teams were already removed inside getTeams.
                        Collections.sort(teams);
                        return teams;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Team>>() {
                    @Override
                    public void accept(final List<Team> teams) throws Exception {
                        onResponse(new ArrayList<ITeam>(teams), resultsListener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable t) throws Exception {
                        Timber.d("Failed to get teams: %s", t.getMessage());

                        if (resultsListener != null) {
                            resultsListener.onError(t.getMessage());
                        }
                    }
                });
    }
}
