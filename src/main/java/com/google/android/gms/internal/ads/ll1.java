/*
 * Interface for an object that listens for view clicks and touches and exposes a string, maps,
 * JSON objects, views by name, a wrapper and a frame layout, plus O6 to register a named view with
 * a flag.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;

import dynamic.ObjectWrapper;

import java.util.Map;

import org.json.JSONObject;

public interface ll1 extends View.OnClickListener, View.OnTouchListener {
    ObjectWrapper h();

    String i();

    Map j();

    Map k();

    Map l();

    JSONObject n();

    JSONObject p();

    View b();

    View H(String name);

    uo_2 d();

    FrameLayout g();

    void O6(String name, View view, boolean value);
}
