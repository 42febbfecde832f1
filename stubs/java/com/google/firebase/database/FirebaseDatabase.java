// Stand-in for Firebase Realtime Database: one in-memory JSON tree, events posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The tree is read on first use from the JSON file named by the system property "firebase.data"
 * (empty when unset).
 */
public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static FirebaseDatabase sInstance;

    /**
     * Null when empty. Nodes are never edited in place, so snapshots stay as they were taken.
     */
    private JsonElement mRoot;
    private final List<Registration> mRegistrations = new ArrayList<>();

    private FirebaseDatabase(JsonElement root) {
        mRoot = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            String file = System.getProperty("firebase.data");
            try {
                sInstance = new FirebaseDatabase(file == null ? null
                        : new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sInstance;
    }

    /**
     * Test hook: the next getInstance reads the data file again, with no listeners.
     */
    public static synchronized void reset() {
        sInstance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /**
     * Test hook: fails every listener at or below path with onCancelled and drops it, as a read
     * that loses permission does.
     */
    public void cancel(String path, String message) {
        List<String> prefix = getReference().child(path).mPath;
        final DatabaseError error = new DatabaseError(message);
        for (Iterator<Registration> it = mRegistrations.iterator(); it.hasNext(); ) {
            final Registration r = it.next();
            if (r.mQuery.mPath.size() >= prefix.size() && r.mQuery.mPath.subList(0, prefix.size()).equals(prefix)) {
                it.remove();
                r.mActive = false;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (r.mListener instanceof ValueEventListener) {
                        ((ValueEventListener) r.mListener).onCancelled(error);
                    } else {
                        ((ChildEventListener) r.mListener).onCancelled(error);
                    }
                });
            }
        }
    }

    JsonElement get(List<String> path) {
        JsonElement node = mRoot;
        for (String segment : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node;
    }

    void set(List<String> path, JsonElement value) {
        mRoot = put(mRoot, path, 0, value);
        for (Registration r : mRegistrations) {
            r.update(false);
        }
    }

    /**
     * Returns a copy of node with value at path; null or empty values remove, and so do objects
     * left empty.
     */
    private static JsonElement put(JsonElement node, List<String> path, int i, JsonElement value) {
        if (i == path.size()) {
            boolean empty = value == null || value.isJsonNull()
                    || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
            return empty ? null : value;
        }
        JsonObject copy = new JsonObject();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), e.getValue());
            }
        }
        JsonElement child = put(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.add(path.get(i), child);
        }
        return copy.size() == 0 ? null : copy;
    }

    void register(Query query, Object listener) {
        Registration r = new Registration(query, listener);
        mRegistrations.add(r);
        r.update(true);
    }

    /**
     * Drops every registration of this listener on an equal query; pending events are dropped too.
     */
    void unregister(Query query, Object listener) {
        for (Iterator<Registration> it = mRegistrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.mListener == listener && r.mQuery.sameSpec(query)) {
                r.mActive = false;
                it.remove();
            }
        }
    }

    private static class Registration {
        final Query mQuery;
        final Object mListener;
        boolean mActive = true;
        /**
         * The query's view as last reported.
         */
        JsonElement mLast;

        Registration(Query query, Object listener) {
            mQuery = query;
            mListener = listener;
        }

        void post(final Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mActive) {
                    event.run();
                }
            });
        }

        /**
         * Value listeners get the whole view when it changed (always on the first call); child
         * listeners get removed, then added / changed events in query order.
         */
        void update(boolean first) {
            final JsonElement old = mLast;
            final JsonElement view = mQuery.view();
            mLast = view;
            if (mListener instanceof ValueEventListener) {
                if (first || (old == null ? view != null : !old.equals(view))) {
                    final DataSnapshot snapshot = new DataSnapshot(mQuery.getKey(), view);
                    post(() -> ((ValueEventListener) mListener).onDataChange(snapshot));
                }
                return;
            }
            final ChildEventListener listener = (ChildEventListener) mListener;
            JsonObject before = old != null && old.isJsonObject() ? old.getAsJsonObject() : new JsonObject();
            JsonObject after = view != null && view.isJsonObject() ? view.getAsJsonObject() : new JsonObject();
            for (Map.Entry<String, JsonElement> e : before.entrySet()) {
                if (!after.has(e.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, JsonElement> e : after.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                final String previousKey = previous;
                if (!before.has(e.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!before.get(e.getKey()).equals(e.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = e.getKey();
            }
        }
    }
}
