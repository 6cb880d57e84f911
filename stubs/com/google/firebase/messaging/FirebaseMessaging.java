// Stand-in for the Firebase push service, which can't be had here: nothing is ever pushed.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the topic, unlike Firebase, which subscribes this install to it.
     */
    public void subscribeToTopic(String topic) {
    }
}
