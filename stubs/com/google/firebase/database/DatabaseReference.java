// Working replacement for a Firebase Realtime Database location: a "/"-separated path into the
// process's JSON tree. setValue stores an object there (null removes it); a single-value read
// hands the node there, or null where there is none, to the listener.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        List<String> keys = keys();
        JsonObject parent = database.root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            JsonElement next = parent.get(key);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(key, next);
            }
            parent = next.getAsJsonObject();
        }
        String last = keys.get(keys.size() - 1);
        JsonElement tree = new Gson().toJsonTree(value);
        if (tree.isJsonNull()) {
            parent.remove(last);
        } else {
            parent.add(last, tree);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String key : keys()) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<String>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
