/*
 * Immutable name-and-version pair with value equality, used as the element type of the sets that
 * VersionRegistry joins.
 */
package app.util;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only a null version is rejected. A null libraryName passes here, but equals and hashCode
        // on that object then throw NullPointerException.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) obj;
            if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.libraryName.hashCode();
        // Both fields feed the hash, matching equals, so equal pairs hash alike in a HashSet.
        return (((nameHash ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return builder.append(this.version).append("}").toString();
    }
}
