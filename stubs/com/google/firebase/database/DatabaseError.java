// Stand-in for Firebase Realtime Database's DatabaseError (the in-memory stand-in never cancels a
// listener, so none is made; FirebaseUI reads it through toException).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
