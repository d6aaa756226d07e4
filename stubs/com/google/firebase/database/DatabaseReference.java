// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase that can be written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        for (String key : path.split("/")) if (!key.isEmpty()) childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores maps, lists, strings, numbers, booleans or beans (by their getters); null removes. */
    public Task<Void> setValue(Object value) {
        // No key check here; the real one refuses keys with . # $ [ ].
        database.write(path, Values.toData(value));
        return Tasks.forResult(null);
    }
}
