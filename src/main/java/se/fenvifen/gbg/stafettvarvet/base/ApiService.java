/*
 * Retrofit interface for the race results API: three GET endpoints, each taking an apiKey query
 * parameter and returning an RxJava Observable of a Gson-parsed response. The paths are relative
 * and resolve against the base URL set in ApiModule.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import se.fenvifen.gbg.stafettvarvet.lists.result.ResultsResponse;
import se.fenvifen.gbg.stafettvarvet.lists.result.SplitsResult;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamsResponse;

/**
 * ApiService
 * <p>
 * The StafettVarvet API interface.
 */
public interface ApiService {

    /**
     * These path constants embed the same identifiers as the 2019 constants below, and only these
     * two appear in request paths. They must stay compile-time constants, because annotation
     * values require constant expressions.
     */
    String MEETING_URL = "meetinginfo/meeting/00001723EEE0300000000003";
    String RACE_URL = "meetinginfo/race/00001723EEE0300000000004";

    String STAFETTVARVET_2019_MEETING = "00001723EEE0300000000003";
    String STAFETTVARVET_2019_RACE = "00001723EEE0300000000004";

    String STAFETTVARVET_2018_MEETING = "9999991A136FCC0000000691";
    String STAFETTVARVET_2018_RACE = "9999991A136FCC0000000655";

    String STAFETTVARVET_2017_MEETING = "9999991A136FC700000005B8";
    String STAFETTVARVET_2017_RACE = "9999991A136FC70000000556";

    @GET(MEETING_URL + "/results/splits")
    Observable<SplitsResult> getSplits(@Query("apiKey") String key,
                                       @Query("idParticipants") String participants);

    /**
     * Results and teams take the paging query parameters pageStart and pageMaxCount, which are
     * passed through unchanged.
     */
    @GET(RACE_URL + "/results")
    Observable<ResultsResponse> getResults(@Query("apiKey") String key,
                                           @Query("pageStart") int pageStart,
                                           @Query("pageMaxCount") int pageMaxCount);

    @GET(MEETING_URL + "/participations")
    Observable<TeamsResponse> getTeams(@Query("apiKey") String key,
                                       @Query("pageStart") int pageStart,
                                       @Query("pageMaxCount") int pageMaxCount);
}
