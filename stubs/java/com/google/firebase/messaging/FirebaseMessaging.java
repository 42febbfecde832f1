// Stand-in for Firebase Cloud Messaging: topic subscriptions are only recorded.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();
    private final Set<String> mTopics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public void subscribeToTopic(String topic) {
        mTopics.add(topic);
    }

    /**
     * Test hook: the live set of subscribed topics (a test may clear it).
     */
    public Set<String> getTopics() {
        return mTopics;
    }
}
