/*
 * Downloads race results through ApiService on an I/O thread and sorts them by TeamResult's
 * natural order. It then hands them, as an ITeam list, to the inherited onResponse on the main
 * thread. Building the singleton starts a download with no listener, so data may already be there
 * when a screen first asks. Later downloads report back to a ResultsListener.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

import timber.log.Timber;

@Singleton
public class ResultDataSource extends AbstractTeamDataSource {

    @Inject
    public ResultDataSource(final ConfigPreferences configPreferences,
                     final ApiService apiService) {
        // These inherited fields must be set before downloadResults runs, because it uses
        // mApiService straight away.
        mConfigPreferences = configPreferences;
        mApiService = apiService;
        downloadResults(null);
    }

    /**
     * Returns the Disposable so the caller can cancel the request. The listener may be null; in
     * that case a failure is only logged.
     */
    Disposable downloadResults(final ResultsListener resultsListener) {
        Timber.d("Downloading results");
        return mApiService.getResults("hiq-5a85a8ea", 0, 9999)
            .map((Function<ResultsResponse, List<TeamResult>>) resultsResponse -> {
                final List<TeamResult> list = resultsResponse.getTeamResults();
                // Sorts, in place, the list held by the response.
                Collections.sort(list);
                return list;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(teamResults -> {
                Timber.d("Results successfully downloaded");
                // The results are copied because a List<TeamResult> cannot be passed where a
                // List<ITeam> is expected.
                final List<ITeam> list = new ArrayList<>();
                list.addAll(teamResults);
                onResponse(list, resultsListener);
            }, throwable -> {
                Timber.d("Failed to get results: %s", throwable.getMessage());
                if (resultsListener != null) {
                    resultsListener.onError(throwable.getMessage());
                }
            });
    }
}
