/*
 * Shifts the bottom margin of a CoordinatorLayout child by the gap between its bottom and the
 * coordinator's bottom on screen. findCoordinatorAncestor picks that child first. setEnabled
 * switches the work on or off, and adjustForAnchor redoes the shift each time it is called.
 */
package snackbar

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BottomInsetAdjuster {
    private var anchorView: View? = null
    private var coordinator: CoordinatorLayout? = null
    private var lastAnchorTop: Int? = null
    private var enabled = false

    /**
     * The anchor is the given view, or its nearest ancestor, whose parent is a CoordinatorLayout;
     * if there is none, later calls do nothing.
     */
    fun findCoordinatorAncestor(from: View) {
        anchorView = null
        coordinator = null
        lastAnchorTop = null

        var current: View? = from
        while (current != null) {
            if (coordinator != null) break
            val parent = current.parent as? View ?: break
            if (parent is CoordinatorLayout) {
                coordinator = parent
                anchorView = current
                break
            }
            current = parent
        }
    }

    fun setEnabled(enabled: Boolean) {
        // Turning off clears the cached top, so the next enable measures again, and sets the
        // margin back to zero.
        if (this.enabled && !enabled) {
            lastAnchorTop = null
            resetBottomMargin()
        }
        this.enabled = enabled
        adjustForAnchor()
    }

    fun adjustForAnchor() {
        val anchor = anchorView ?: return
        val coordinator = coordinator ?: return
        if (!enabled) return

        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        // Skips the work when the anchor's screen top has not moved since the last pass.
        if (anchorLocation[1] == lastAnchorTop) return
        lastAnchorTop = anchorLocation[1]

        val anchorBottom = anchorLocation[1] + anchor.height
        val coordinatorLocation = IntArray(2)
        coordinator.getLocationOnScreen(coordinatorLocation)
        val sbBottom = coordinatorLocation[1] + coordinator.height
        // For example, anchor top 1000 plus height 100 gives a bottom of 1100, and coordinator top
        // 0 plus height 1080 gives 1080, so a delta of 20 is added to the margin.
        val delta = anchorBottom - sbBottom
        if (delta == 0) return

        // The cast holds because the anchor is a direct child of the coordinator.
        val layoutParams = anchor.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.bottomMargin += delta
        anchor.layoutParams = layoutParams
    }

    fun resetBottomMargin() {
        val anchor = anchorView ?: return
        val layoutParams = anchor.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.bottomMargin = 0
        anchor.layoutParams = layoutParams
    }
}
