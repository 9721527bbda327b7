/*
 * Holds only a data payload; the builder ignores its recipient, which the real builder keeps for
 * the message.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (push can't be had here): the data payload the
 * run gives it.
 */
public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(Collections.unmodifiableMap(new HashMap<>(data)));
        }
    }
}
