/*
 * Stand-in for TouchImageView (com.github.MikeOrtiz:TouchImageView), which is not served here: an
 * ImageView that keeps the zoom it is given; pan and pinch gestures are not simulated.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private float currentZoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setMinZoom(float min) {
        minZoom = min;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    public void setZoom(float scale, float focusX, float focusY) {
        currentZoom = Math.max(minZoom, Math.min(maxZoom, scale));
    }

    public void resetZoom() {
        currentZoom = 1f;
    }
}
