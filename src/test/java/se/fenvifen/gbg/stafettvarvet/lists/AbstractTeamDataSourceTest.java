/*
 * Tests AbstractTeamDataSource without any download: a subclass feeds teams straight into
 * onResponse, and the tests read back getDataList by class, favourites flag and search text. They
 * cover grouping by age group, replacement by a new answer, search, and favourites.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static se.fenvifen.gbg.stafettvarvet.lists.Team.GroupType.*;

@RunWith(RobolectricTestRunner.class)
public class AbstractTeamDataSourceTest {

    private static class Source extends AbstractTeamDataSource {
        Source() {
            mConfigPreferences = new ConfigPreferences(RuntimeEnvironment.getApplication()
                    .getSharedPreferences("test", Context.MODE_PRIVATE));
        }

        /** Teams as "name/startNo/ageGroup". */
        void answer(String... teams) {
            List<ITeam> list = new ArrayList<>();
            for (String team : teams) {
                // A limit of -1 keeps a trailing empty field, so "Tom/606/" yields an empty age
                // group. Without it the split gives only two parts and indexing the third fails.
                String[] parts = team.split("/", -1);
                // The name fills both idParticipant and team, so a test can refer to a team by a
                // single string.
                list.add(new Gson().fromJson("{\"idParticipant\":\"" + parts[0] + "\",\"team\":\"" + parts[0]
                        + "\",\"startNo\":\"" + parts[1] + "\",\"ageGroup\":\"" + parts[2] + "\"}", Team.class));
            }
            onResponse(list, null);
        }
    }

    private static List<String> names(List<ITeam> teams) {
        List<String> names = new ArrayList<>();
        for (ITeam team : teams) {
            names.add(team.getTeam());
        }
        return names;
    }

    @Test
    public void aClassKeepsItsTeamsAndAllKeepsEveryTeam() {
        Source source = new Source();
        // Before any answer the source returns null, not an empty list.
        assertNull(source.getDataList(ALL, false, ""));
        source.answer("Alfa/101/M", "Beta/202/W", "Gamma/303/X", "Delta/404/WA", "Okänd/505/Z", "Tom/606/");
        assertEquals(asList("Alfa", "Beta", "Gamma", "Delta", "Okänd", "Tom"), names(source.getDataList(ALL, false, null)));
        // Only M counts as male, W and WA count as woman, and X as mixed. Teams with Z or an empty
        // age group appear only under ALL.
        assertEquals(asList("Alfa"), names(source.getDataList(MALE, false, "")));
        assertEquals(asList("Beta", "Delta"), names(source.getDataList(WOMAN, false, "")));
        assertEquals(asList("Gamma"), names(source.getDataList(MIXED, false, "")));

        // A new download replaces the classes built from the previous one.
        source.answer("Epsilon/707/M");
        assertEquals(asList("Epsilon"), names(source.getDataList(MALE, false, "")));
    }

    @Test
    public void searchMatchesNameOrStartNumberAndFavouritesOnlyKeepsFavourites() {
        Source source = new Source();
        source.answer("Alfa/101/M", "Beta/202/W", "Delta/404/W");
        assertEquals(asList("Alfa"), names(source.getDataList(ALL, false, "alf")));
        // "20" matches Beta's start number 202, so search covers start numbers as well as names.
        assertEquals(asList("Beta"), names(source.getDataList(ALL, false, "20")));
        assertEquals(asList("Delta"), names(source.getDataList(WOMAN, false, "elt")));

        source.addToFavorites("Beta");
        assertEquals(asList("Beta"), names(source.getDataList(ALL, true, "")));
        // Favourites and search combine: Beta is a favourite but does not match "del", and Delta
        // matches but is not a favourite, so the list is empty.
        assertEquals(emptyList(), names(source.getDataList(WOMAN, true, "del")));
        source.removeFromFavorites("Beta");
        assertEquals(emptyList(), names(source.getDataList(ALL, true, null)));
    }
}
