package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase instance id: with no push server the token is made here, once per
 * process, when it is first asked for.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private String token;

    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
