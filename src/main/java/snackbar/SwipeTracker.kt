/*
 * Follows one pointer from down to up and reports whether a swipe is in progress. Any movement
 * away from the down point starts a swipe. markConsumed stops the reporting until the next down,
 * and changing enabled drops the gesture in progress.
 */
package snackbar

import android.view.MotionEvent

class SwipeTracker {
    private var startX: Float? = null
    private var startY: Float? = null
    private var pointerId: Int = MotionEvent.INVALID_POINTER_ID
    private var swiping = false
    private var consumed = false

    var enabled: Boolean = true
        set(value) {
            // Only a real change clears the gesture, so setting the same value keeps it.
            if (field != value) {
                reset()
            }
            field = value
        }

    val isActive: Boolean
        get() = swiping && !consumed

    // Mark the current swipe gesture as consumed to prevent further processing
    fun markConsumed() {
        if (enabled && swiping) {
            consumed = true
        }
    }

    // Update swipe state from a touch event
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                startX = event.x
                startY = event.y
                // Only the first pointer is followed, and MOVE looks it up again by id because its
                // index can change.
                pointerId = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(pointerId)
                val startYValue = startY
                val startXValue = startX
                // A MOVE without a matching pointer or a recorded down is ignored.
                if (pointerIndex == -1 || startYValue == null || startXValue == null) {
                    return false
                }
                val y = event.getY(pointerIndex)
                val x = event.getX(pointerIndex)
                val dx = startXValue - x
                val dy = startYValue - y
                // There is no threshold, so a dx of 0.5 with a dy of 0 already starts a swipe.
                val isStarted = dx != 0f || dy != 0f
                if (!swiping && isStarted) {
                    swiping = true
                }
                return isActive
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Read before reset, because reset clears both swiping and consumed.
                val wasActive = isActive
                reset()
                return wasActive
            }
        }
        return false
    }

    // Clear current swipe gesture state
    fun reset() {
        startX = null
        startY = null
        pointerId = MotionEvent.INVALID_POINTER_ID
        swiping = false
        consumed = false
    }
}
