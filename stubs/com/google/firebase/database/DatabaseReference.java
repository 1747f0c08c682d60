// Stand-in for Firebase's DatabaseReference (not served here): a path into FirebaseDatabase's tree.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class DatabaseReference {
    private final JsonObject root;
    private final String path;

    DatabaseReference(JsonObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(root, path + "/" + name);
    }

    /**
     * Writes synchronously and returns nothing; Firebase's setValue returns a Task.
     */
    public void setValue(Object value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject))
                node.add(keys[i], new JsonObject());
            node = node.getAsJsonObject(keys[i]);
        }
        node.add(keys[keys.length - 1], DataSnapshot.gson.toJsonTree(value));
    }

    /** Answers at once with what is stored under this path now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(root).child(path));
    }
}
