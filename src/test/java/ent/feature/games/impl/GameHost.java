/*
 * A bare AppCompat activity that hosts a game fragment on its own. Each ResultCallback call
 * appends one string to events ("loaded", "data" plus the map, "error" or "complete"), so tests
 * can read what the game reported, in order.
 */
package ent.feature.games.impl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.reporting.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stands for GameActivity's part as a game fragment's host: it records what the game reports. */
public class GameHost extends AppCompatActivity implements ResultCallback {
    final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, where AppCompat applies the theme, so the fragment's Material
        // views can inflate.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override public void onLoaded() { events.add("loaded"); }
    @Override public void onData(Map<String, String> data) { events.add("data " + data); }
    @Override public void onError(Throwable error) { events.add("error"); }
    @Override public void onComplete() { events.add("complete"); }
}
