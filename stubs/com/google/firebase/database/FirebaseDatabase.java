// Stand-in for Firebase Realtime Database (firebase-database is not served here): one in-memory
// JSON tree per process. Writes go straight into the tree; every listener is answered on the main
// thread, after the call that registered it or the write that changed its data has returned.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            // A value that is not a map empties the root here; the real database stores it there.
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                if (!(next instanceof Map)) node.put(key, next = new LinkedHashMap<String, Object>());
                node = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (value == null) node.remove(last);
            else node.put(last, value);
            // empty nodes vanish, as in the real database
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        }
        for (Query.Registration registration : new ArrayList<>(registrations)) registration.post();
    }
}
