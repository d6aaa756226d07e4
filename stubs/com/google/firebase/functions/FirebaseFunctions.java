// Stand-in for Firebase Cloud Functions (firebase-functions is not served here): callable
// functions run in the process instead of on a server.
package com.google.firebase.functions;

public class FirebaseFunctions {

    public static FirebaseFunctions getInstance() {
        return new FirebaseFunctions();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
