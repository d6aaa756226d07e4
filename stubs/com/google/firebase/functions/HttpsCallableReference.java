// Stand-in for Firebase Cloud Functions' HttpsCallableReference. The app calls only its own server
// function "passwordReset" ({email, newPassword}); this does that function's work on the
// Firebase Authentication stand-in and fails for an unknown email or a password under 6 characters.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /**
     * The real call gives a Task<HttpsCallableResult>, and its failures are
     * FirebaseFunctionsException.
     */
    public Task<Void> call(Object data) {
        if (!name.equals("passwordReset"))
            return Tasks.forException(new Exception("NOT_FOUND: no function " + name));
        Map<?, ?> args = (Map<?, ?>) data;
        String refused = FirebaseAuth.getInstance().setPassword((String) args.get("email"), (String) args.get("newPassword"));
        if (refused != null) return Tasks.forException(new Exception(refused));
        return Tasks.forResult(null);
    }
}
