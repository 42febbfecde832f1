// Stand-in for Firebase Realtime Database: a location in the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    /**
     * Accepts a slash-separated path, e.g. "/configuration/liveStreamId".
     */
    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(mPath);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(mDatabase, childPath);
    }

    /**
     * Used by tests to change data as the server would; null removes.
     */
    public void setValue(Object value) {
        mDatabase.set(mPath, value == null ? null : FirebaseDatabase.GSON.toJsonTree(value));
    }

    public void removeValue() {
        mDatabase.set(mPath, null);
    }
}
