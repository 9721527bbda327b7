/*
 * Base for tracker events. Each event keeps a video id, a timestamp in milliseconds and the
 * tracker used to turn both into JSON.
 */
package com.dailymotion.player.android.sdk.tracker;

import org.json.JSONObject;

public abstract class h_2 {
    public final String a;
    public final long b;
    public final i_2 c;

    public h_2(String videoId, long timestamp, i_2 tracker, int mask) {
        // The mask argument is ignored; all three values are stored as given.
        this(videoId, timestamp, tracker);
    }

    public JSONObject a() {
        return c.a(a, b).a();
    }

    public h_2(String videoId, long timestamp, i_2 tracker) {
        this.a = videoId;
        this.b = timestamp;
        this.c = tracker;
    }

    public h_2(String videoId, i_2 tracker) {
        // Stamps the event with the current epoch time in milliseconds.
        this(videoId, System.currentTimeMillis(), tracker, 0);
    }
}
