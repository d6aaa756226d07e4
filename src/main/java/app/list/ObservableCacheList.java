/*
 * Exposes an ordered list of DataSnapshot items as a java.util.List. Its get turns each snapshot
 * into an object of the configured value class and memoises the result in an LruCache keyed by the
 * snapshot's key string. dispatchEvent first evicts that key's cached object for event types 2 and
 * 3, then passes the event to every registered SnapshotChangeListener. As a ResultCallback, it
 * forwards cancellation errors to the same listeners.
 */
package app.list;

import adapter.SnapshotChangeListener;

import android.util.LruCache;

import com.google.android.gms.common.internal.m_2;

import database.DataSnapshot;
import database.DatabaseError;
import database.DatabaseQuery;
import database.ResultCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import parser.ClassParser;

public final class ObservableCacheList extends AbstractList implements ResultCallback {

    public final DatabaseQuery source;
    public final ArrayList items;
    public final m_2 cache;
    public final CopyOnWriteArrayList observers;

    public ObservableCacheList(DatabaseQuery databaseQuery, ClassParser cacheConfig) {
        this.observers = new CopyOnWriteArrayList();
        m_2 cacheWrapper = new m_2(cacheConfig);
        this.cache = cacheWrapper;
        this.items = new ArrayList();
        this.source = databaseQuery;
    }

    /**
     * Scans linearly for the first snapshot whose key equals key. With keys "a", "b", "c" and key
     * "b" the result is 1; an absent key throws IllegalArgumentException instead of returning -1.
     */
    public final int indexOfKey(String key) {
        ArrayList arrayList = this.items;
        Iterator iterator = arrayList.iterator();
        int counter = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DataSnapshot data = (DataSnapshot) iterator.next();
            if (data.b.n().equals(key)) {
                return counter;
            }
            counter++;
        }
        throw new IllegalArgumentException("Key not found");
    }

    @Override
    public final void clear() {
        this.items.clear();
        // Observers are only null-checked here.
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((SnapshotChangeListener) it.next()).getClass();
        }
    }

    public final void dispatchEvent(Object obj, int eventType, int newIndex, int oldIndex) {
        // Eviction comes before notification, so a listener that calls get for this key reconverts
        // the current snapshot rather than receiving the cached object. In this branch obj must be
        // a DataSnapshot.
        if (eventType == 2 || eventType == 3) {
            ((LruCache) this.cache.b).remove(((DataSnapshot) obj).b.n());
        }
        // CopyOnWriteArrayList iterates over a snapshot of the list, so listeners added or removed
        // during a callback do not disturb this loop.
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((SnapshotChangeListener) it.next()).onChildChanged(obj, eventType, newIndex, oldIndex);
        }
    }

    @Override
    public final Object get(int index) {
        Object obj = this.items.get(index);
        m_2 cacheWrapper = this.cache;
        cacheWrapper.getClass();
        DataSnapshot dataSnapshot = (DataSnapshot) obj;
        String key = dataSnapshot.b.n();
        Object result = (LruCache) cacheWrapper.b;
        Object cacheClass = ((LruCache) result).get(key);
        // On a miss, the snapshot is converted to the valueClass of the ClassParser read from the
        // wrapper.
        if (cacheClass == null) {
            ClassParser cacheItem = (ClassParser) cacheWrapper.c;
            cacheItem.getClass();
            cacheClass = dataSnapshot.c((Class) cacheItem.valueClass);
            // A null conversion is not stored, because LruCache.put rejects null values, so such
            // entries are converted again on every get.
            if (cacheClass != null) {
                ((LruCache) result).put(key, cacheClass);
            }
        }
        return cacheClass;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Observers are only null-checked here.
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((SnapshotChangeListener) it.next()).getClass();
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((SnapshotChangeListener) it.next()).onError(databaseError);
        }
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
