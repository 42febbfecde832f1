package se.fenvifen.gbg.stafettvarvet.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The common questions, each with its answer.
 */
public abstract class ExpandableListData {

    /**
     * A LinkedHashMap, so the questions keep the order in which they are put here.
     */
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> data = new LinkedHashMap<>();
        data.put("Hur många springer i ett lag?",
                Arrays.asList("Ett lag består av fem löpare som springer varsin sträcka."));
        data.put("Hur lång är en sträcka?",
                Arrays.asList("Varje sträcka är 3,7 km, så hela loppet blir 18,5 km."));
        data.put("Var hämtar vi startkitet?",
                Arrays.asList("Startkitet hämtas i informationstältet vid startområdet."));
        data.put("Kan vi byta löpare i laget?",
                Arrays.asList("Ja, laget kan byta löpare fram till start."));
        return data;
    }
}
