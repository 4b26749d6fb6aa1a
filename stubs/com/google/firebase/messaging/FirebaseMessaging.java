package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging: there is no push server here, so a topic subscription
 * reaches nobody.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
