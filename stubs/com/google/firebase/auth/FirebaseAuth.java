// Stand-in for Firebase Authentication (firebase-auth is not served here): email and password
// accounts kept in memory for the process, answered with play-services-tasks Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> uids = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        if (!uids.containsKey(email))
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        if (!passwords.get(email).equals(password))
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        currentUser = new FirebaseUser(uids.get(email));
        // The real client's task holds an AuthResult, not the user.
        return Tasks.forResult(currentUser);
    }

    /** Creates the account and signs it in, as the real client does. */
    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (uids.containsKey(email))
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "The email address is already in use by another account."));
        uids.put(email, UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        // Unlike the real client, a password under 6 characters is accepted here.
        passwords.put(email, password);
        currentUser = new FirebaseUser(uids.get(email));
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }

    /** The server side's password change, used by the functions stand-in: null when done, else why not. */
    public String setPassword(String email, String password) {
        if (!uids.containsKey(email)) return "NOT_FOUND: no user with email " + email;
        if (password.length() < 6) return "INVALID_ARGUMENT: the password must be at least 6 characters";
        passwords.put(email, password);
        return null;
    }
}
