// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (tokens come from Google's
// servers through Play services, which no machine here has): one random token for this install,
// made on first use and kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
