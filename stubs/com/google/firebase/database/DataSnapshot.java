// Stand-in for Firebase's DataSnapshot (not served here): a node of the tree, mapped to classes by Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    static final Gson gson = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : path.split("/"))
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        return new DataSnapshot(node);
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * Gson maps fields directly; Firebase's mapper also uses getters and setters.
     */
    public <T> T getValue(Class<T> type) {
        return gson.fromJson(value, type);
    }
}
