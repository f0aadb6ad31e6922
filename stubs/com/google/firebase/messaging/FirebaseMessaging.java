// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
// This is a stand-in: topics are only kept in a local set; no network, no server.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the topics the app subscribed to in memory.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
