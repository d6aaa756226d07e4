/*
 * Produces a version string of space-separated name/version tokens. The libraries given at
 * construction are joined once, and getVersionInfo appends any libraries held in the callback's
 * HashSet at call time.
 */
package app.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionRegistry {

    public final CallbackAdapter callback;
    public final String versionString;

    public VersionRegistry(Set<LibraryVersion> libraries, CallbackAdapter callback) {
        this.versionString = joinVersions(libraries);
        this.callback = callback;
    }

    /**
     * Set iteration order decides token order. For example, pairs (core, 1.0) and (db, 2.1) give
     * "core/1.0 db/2.1", and an empty set gives an empty string.
     */
    public static String joinVersions(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion lib = iterator.next();
            builder.append(lib.libraryName)
                    .append('/')
                    .append(lib.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String getVersionInfo() {
        CallbackAdapter registrar = this.callback;
        Set<LibraryVersion> registeredLibs;
        // The first lock serves only the emptiness check; when nothing is registered, the fixed
        // string is returned without copying.
        synchronized ((HashSet) registrar.target) {
            registeredLibs = Collections.unmodifiableSet((HashSet) registrar.target);
        }
        if (registeredLibs.isEmpty()) {
            return this.versionString;
        }
        Set<LibraryVersion> currentLibs;
        synchronized ((HashSet) registrar.target) {
            currentLibs = Collections.unmodifiableSet(new HashSet<>((HashSet<LibraryVersion>) registrar.target));
        }
        // The joining iterates a copy taken under the lock, so a concurrent change can't reach it.
        String libsString = joinVersions(currentLibs);
        // For example, the fixed string "core/1.0" with registered (db, 2.1) gives "core/1.0
        // db/2.1".
        return this.versionString + ' ' + libsString;
    }
}
