package utils;

import android.util.Pair;

import animation.DisplayMode;

import draw.IndicatorConfig;
import draw.Orientation;

/**
 * Pixel math for indicator items: center offsets run along the main axis, and item size sets the
 * cross axis.
 */
public class IndicatorMath {
    /**
     * Gets the x coordinate for the items in the indicator
     *
     * @param indicatorConfig Configuration values
     * @param position        Index of the item
     * @return X coordinate
     */
    public static int getXCoordinate(IndicatorConfig indicatorConfig, int position) {
        // A null config yields 0, but getItemSize and getCenterOffset both need a non-null config.
        if (indicatorConfig == null) {
            return 0;
        }
        // Horizontal items spread along x by position. Vertical items all share one x.
        return indicatorConfig.getOrientation() == Orientation.HORIZONTAL ? getCenterOffset(indicatorConfig, position) + indicatorConfig.getPaddingLeft()
                : getItemSize(indicatorConfig) + indicatorConfig.getPaddingLeft();
    }

    /**
     * Distance from the padding edge to every item's center on the cross axis.
     */
    public static int getItemSize(IndicatorConfig indicatorConfig) {
        int itemSize = indicatorConfig.getRadius();
        if (indicatorConfig.getAnimationType() == DisplayMode.DROP) {
            // DROP triples it: radius 6 gives 18.
            itemSize = itemSize * 3;
        }
        return itemSize;
    }

    /**
     * Gets the y coordinate for the items in the indicator
     *
     * @param indicatorConfig Configuration values
     * @param position        Index of the item
     * @return Y coordinate
     */
    public static int getYCoordinate(IndicatorConfig indicatorConfig, int position) {
        if (indicatorConfig == null) {
            return 0;
        }
        return indicatorConfig.getOrientation() == Orientation.HORIZONTAL ? getItemSize(indicatorConfig) + indicatorConfig.getPaddingTop()
                : getCenterOffset(indicatorConfig, position) + indicatorConfig.getPaddingTop();
    }

    /**
     * Gets the coordinate in the direction specified by the indicator orientation.
     *
     * @param indicatorConfig Configuration values
     * @param position        Index of the item
     * @return Coordinate value
     */
    public static int getCoordinate(IndicatorConfig indicatorConfig, int position) {
        if (indicatorConfig == null) {
            return 0;
        }
        return indicatorConfig.getOrientation() == Orientation.HORIZONTAL ? getXCoordinate(indicatorConfig, position)
                : getYCoordinate(indicatorConfig, position);
    }

    /**
     * Calculates the center offset of the item at the given position along the indicator's main axis.
     *
     * @param indicatorConfig Configuration values
     * @param position        Index of the item
     * @return center offset of the item specified by position
     */
    public static int getCenterOffset(IndicatorConfig indicatorConfig, int position) {
        // A position outside 0..count-1 matches no item and returns the length after the last
        // item, plus 2 * radius in DROP mode.
        int itemCount = indicatorConfig.getCount();
        int radius = indicatorConfig.getRadius();
        int spaceBetween = indicatorConfig.getSpacing();
        int strokeWidth = indicatorConfig.getStroke();
        int offset = 0;
        for (int i = 0; i < itemCount; i++) {
            // Centers step by 2 * radius + stroke + spacing. Radius 6, spacing 4 and stroke 2 give
            // centers 8, 26, 44.
            int centerCoordinate = offset + radius + (spaceBetween / 2); // Center coordinate for the item
            if (position == i)
                return centerCoordinate;
            // Push to next item center
            offset = centerCoordinate + radius + strokeWidth + spaceBetween / 2;
        }
        if (indicatorConfig.getAnimationType() == DisplayMode.DROP) {
            offset = offset + radius * 2;
        }
        return offset;
    }

    /**
     * Calculates the offset and the interpolated fraction values.
     *
     * @param indicatorConfig Configuration values
     * @param position       Position of the item
     * @param positionOffset the offset value in the range [0, 1]
     * @return the calculated target offset and the interpolated fraction value.
     */
    public static Pair<Integer, Float> getOffsetAndFraction(IndicatorConfig indicatorConfig, int position, float positionOffset, boolean isRtl) {
        int itemCount = indicatorConfig.getCount();
        int selectedPosition = indicatorConfig.getSelectedPosition();
        int targetOffset;
        float selectingProgress;

        // RTL mirrors the index: with 5 items, position 1 becomes 3.
        if (isRtl) {
            position = itemCount - 1 - position;
        }
        if (position < 0) {
            position = 0;
        } else if (position > itemCount - 1) {
            position = itemCount - 1;
        }

        // In LTR the selection moves when position is past it or more than one step before it. In
        // RTL the two tests together always hold.
        boolean toTheRight = position > selectedPosition;
        boolean toTheLeft = isRtl ? position - 1 < selectedPosition : position + 1 < selectedPosition;
        if (toTheRight || toTheLeft) {
            // Writes the selection back to the config, so later calls compare against it.
            indicatorConfig.setSelectedPosition(position);
            selectedPosition = position;
        }

        // if moving to right
        if (selectedPosition == position && positionOffset != 0) {
            targetOffset = isRtl ? position - 1 : position + 1;
            selectingProgress = positionOffset;
        } else {
            targetOffset = position;
            selectingProgress = 1 - positionOffset;
        }

        // Clamps the progress to [0, 1] when the offset falls outside that range.
        if (selectingProgress > 1) {
            selectingProgress = 1;
        } else if (selectingProgress < 0) {
            selectingProgress = 0;
        }

        return new Pair<>(targetOffset, selectingProgress);
    }
}
