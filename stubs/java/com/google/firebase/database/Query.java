// Stand-in for Firebase Realtime Database: a location with optional ordering and limit.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    /**
     * Child to order by; null orders by key.
     */
    final String mOrderBy;
    /**
     * Keep only the last this many children; 0 keeps all.
     */
    final int mLimit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, int limit) {
        mDatabase = database;
        mPath = path;
        mOrderBy = orderBy;
        mLimit = limit;
    }

    /**
     * Replaces any earlier ordering; real Firebase throws when orderBy calls are combined.
     */
    public Query orderByChild(String key) {
        return new Query(mDatabase, mPath, key, mLimit);
    }

    /**
     * Accepts any limit, with 0 or less keeping all, and overwrites an earlier one; real Firebase
     * throws unless the limit is positive and none was set before.
     */
    public Query limitToLast(int limit) {
        return new Query(mDatabase, mPath, mOrderBy, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.register(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDatabase.register(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        mDatabase.unregister(this, listener);
    }

    String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    boolean sameSpec(Query other) {
        return mPath.equals(other.mPath) && mLimit == other.mLimit
                && (mOrderBy == null ? other.mOrderBy == null : mOrderBy.equals(other.mOrderBy));
    }

    /**
     * The node at this location; an object node is rebuilt with its children sorted (by the order
     * child, ties and default by key) and cut to the limit.
     */
    JsonElement view() {
        JsonElement node = mDatabase.get(mPath);
        if (node == null || !node.isJsonObject()) {
            return node;
        }
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(node.getAsJsonObject().entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, JsonElement>>() {
            @Override
            public int compare(Map.Entry<String, JsonElement> a, Map.Entry<String, JsonElement> b) {
                int c = mOrderBy == null ? 0 : compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
                // Keys compare as plain strings, so "10" sorts before "9"; real Firebase puts keys
                // that parse as 32-bit integers first, in numeric order.
                return c != 0 ? c : a.getKey().compareTo(b.getKey());
            }
        });
        JsonObject view = new JsonObject();
        int from = mLimit > 0 ? Math.max(0, entries.size() - mLimit) : 0;
        for (Map.Entry<String, JsonElement> e : entries.subList(from, entries.size())) {
            view.add(e.getKey(), e.getValue());
        }
        return view;
    }

    private JsonElement orderValue(JsonElement child) {
        return child.isJsonObject() ? child.getAsJsonObject().get(mOrderBy) : null;
    }

    /**
     * Missing first, then booleans, numbers, strings, objects.
     */
    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = rank(a);
        if (rank != rank(b)) {
            return rank - rank(b);
        }
        switch (rank) {
            case 1: return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2: return Double.compare(a.getAsDouble(), b.getAsDouble());
            case 3: return a.getAsString().compareTo(b.getAsString());
            default: return 0;
        }
    }

    private static int rank(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (!e.isJsonPrimitive()) {
            return 4;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? 1 : p.isNumber() ? 2 : 3;
    }
}
