// Stand-in for Firebase Realtime Database's Query: ordering, equalTo and limitToLast over the
// in-memory tree of FirebaseDatabase, with value and child listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    String orderBy;
    Object equalValue;
    boolean filtered;
    int limitLast;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.equalValue = equalValue;
        query.filtered = filtered;
        query.limitLast = limitLast;
        return query;
    }

    public Query orderByChild(String key) {
        Query query = copy();
        // A second orderByChild replaces the first here; the real Query throws.
        query.orderBy = key;
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.filtered = true;
        query.equalValue = value;
        return query;
    }

    public Query equalTo(double value) {
        Query query = copy();
        query.filtered = true;
        query.equalValue = value;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        // A limit of 0 or less means no limit here; the real limitToLast throws
        // IllegalArgumentException.
        query.limitLast = limit;
        return query;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        register(listener, true, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(listener, false, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unregister(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        unregister(listener, true);
    }

    private void register(Object listener, boolean once, boolean children) {
        Registration registration = new Registration(listener, once, children);
        synchronized (database) {
            database.registrations.add(registration);
        }
        registration.post();
    }

    private void unregister(Object listener, boolean children) {
        synchronized (database) {
            database.registrations.removeIf(r -> r.listener == listener && r.children == children);
        }
    }

    /** The data this query selects: the node itself, or its children ordered, filtered and limited. */
    Object select() {
        Object value = database.read(path);
        if (orderBy == null && !filtered && limitLast == 0 || !(value instanceof Map)) return value;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        children.sort((a, b) -> {
            int byValue = orderBy == null ? 0 : Values.compare(child(a.getValue()), child(b.getValue()));
            return byValue != 0 ? byValue : Values.compareKeys(a.getKey(), b.getKey());
        });
        if (filtered) children.removeIf(e -> Values.compare(child(e.getValue()), equalValue) != 0);
        if (limitLast > 0 && children.size() > limitLast)
            children = children.subList(children.size() - limitLast, children.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) result.put(e.getKey(), e.getValue());
        return result.isEmpty() ? null : result;
    }

    private Object child(Object value) {
        if (orderBy == null) return null;
        return value instanceof Map ? ((Map<?, ?>) value).get(orderBy) : null;
    }

    final class Registration {
        final Object listener;
        final boolean once;
        final boolean children;
        boolean answered;
        Object last;

        Registration(Object listener, boolean once, boolean children) {
            this.listener = listener;
            this.once = once;
            this.children = children;
        }

        void post() {
            database.mainThread.post(this::deliver);
        }

        /**
         * onCancelled is never called here; the real client calls it when a read is refused.
         */
        private void deliver() {
            synchronized (database) {
                if (!database.registrations.contains(this)) return;
                if (once) database.registrations.remove(this);
            }
            Object now = select();
            if (answered && Objects.equals(now, last)) return;
            Object before = last;
            answered = true;
            last = now;
            DatabaseReference ref = getRef();
            if (!children) {
                ((ValueEventListener) listener).onDataChange(new DataSnapshot(ref, now));
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
            Map<String, Object> fresh = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            List<String> shown = new ArrayList<>(old.keySet());
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!fresh.containsKey(e.getKey())) {
                    shown.remove(e.getKey());
                    childListener.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
                }
            }
            String previous = null;
            int index = 0;
            for (Map.Entry<String, Object> e : fresh.entrySet()) {
                String key = e.getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                int at = shown.indexOf(key);
                if (at < 0) {
                    shown.add(index, key);
                    childListener.onChildAdded(snapshot, previous);
                } else {
                    if (at != index) {
                        shown.remove(at);
                        shown.add(index, key);
                        childListener.onChildMoved(snapshot, previous);
                    }
                    if (!Objects.equals(old.get(key), e.getValue())) childListener.onChildChanged(snapshot, previous);
                }
                previous = key;
                index++;
            }
        }
    }
}
