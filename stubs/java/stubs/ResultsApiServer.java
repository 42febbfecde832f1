// Stand-in for the results API server: answers the app's teams, results and splits calls from a JSON data file.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage: ResultsApiServer PORT DATA_FILE (port 0 picks a free one). The data file is
 * {"meeting": id, "race": id, "teams": [team, ...]} and is read again on every request, so a
 * test can change it while the server runs. A team has the participation fields below; it is
 * also a result when it has "finishTimeNetSeconds", and it has splits when it has "status"
 * and "splits".
 */
public class ResultsApiServer {

    private static final String PREFIX = "/ah/rest/appapi/meetinginfo/";
    private static final String[] TEAM_FIELDS = {"idParticipant", "club", "team", "relayName",
            "addressCity", "startGroup", "startNo", "ageGroup"};
    private static final String[] RESULT_FIELDS = {"finishTimeNetSeconds", "placeNoSex", "placeAgeGroup"};

    public static void main(String[] args) throws IOException {
        final String dataFile = args[1];
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, dataFile));
        server.start();
        System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, String dataFile) throws IOException {
        final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        final String path = exchange.getRequestURI().getPath();
        if (query.get("apiKey") == null) {
            send(exchange, 401, "{\"error\":\"missing apiKey\"}");
            return;
        }
        final JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        final String meeting = PREFIX + "meeting/" + data.get("meeting").getAsString();
        final String race = PREFIX + "race/" + data.get("race").getAsString();
        final JsonArray teams = data.getAsJsonArray("teams");
        final JsonObject body = new JsonObject();
        if (path.equals(meeting + "/participations")) {
            body.add("participations", page(teams, query, false));
        } else if (path.equals(race + "/results")) {
            body.add("results", page(teams, query, true));
        } else if (path.equals(meeting + "/results/splits")) {
            final JsonObject team = findTeam(teams, query.get("idParticipants"));
            if (team == null || !team.has("splits")) {
                send(exchange, 404, "{\"error\":\"no splits for participant\"}");
                return;
            }
            final JsonObject holder = new JsonObject();
            holder.add("status", team.get("status"));
            holder.add("splits", team.get("splits"));
            final JsonArray results = new JsonArray();
            results.add(holder);
            body.add("results", results);
        } else {
            send(exchange, 404, "{\"error\":\"unknown path\"}");
            return;
        }
        send(exchange, 200, body.toString());
    }

    /**
     * Teams (or only those with a result) from pageStart, at most pageMaxCount of them, holding
     * only the fields of a participation or a result.
     */
    private static JsonArray page(JsonArray teams, Map<String, String> query, boolean results) {
        final int start = Integer.parseInt(query.getOrDefault("pageStart", "0"));
        final int max = Integer.parseInt(query.getOrDefault("pageMaxCount", String.valueOf(Integer.MAX_VALUE)));
        final JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement element : teams) {
            final JsonObject team = element.getAsJsonObject();
            if (results && !team.has("finishTimeNetSeconds") || index++ < start || page.size() >= max) {
                continue;
            }
            final JsonObject out = new JsonObject();
            copy(team, out, TEAM_FIELDS);
            if (results) {
                copy(team, out, RESULT_FIELDS);
            }
            page.add(out);
        }
        return page;
    }

    private static void copy(JsonObject from, JsonObject to, String[] fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
    }

    private static JsonObject findTeam(JsonArray teams, String id) {
        for (JsonElement element : teams) {
            if (element.getAsJsonObject().get("idParticipant").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        final Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                final int i = pair.indexOf('=');
                if (i > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
