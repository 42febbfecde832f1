// Stand-in for Firebase Realtime Database: an immutable copy of one node, mapped with Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String mKey;
    /**
     * Null when the node does not exist. Never changed afterwards: the tree is replaced, not edited.
     */
    private final JsonElement mValue;

    DataSnapshot(String key, JsonElement value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Children in the order of the query that produced this snapshot.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue != null && mValue.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : mValue.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return mValue == null ? null : FirebaseDatabase.GSON.fromJson(mValue, valueType);
    }
}
