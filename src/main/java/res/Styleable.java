/*
 * Re-exports the styleable attribute arrays and their index constants from R for three custom
 * views. Each index constant finds its attribute in the TypedArray returned by a styled-attribute
 * read that uses the matching array above it.
 */
package res;

import com.valvotro.entertainment.mobile.R;

/** Attribute arrays (and indices into them) of the games' custom views. */
public final class Styleable {
    /**
     * These int[] fields refer to the same array objects that R.styleable holds; they are not
     * copies.
     */
    public static final int[] Chronometer = R.styleable.Chronometer;
    public static final int Chronometer_countDown = R.styleable.Chronometer_countDown;

    public static final int[] FlipView = R.styleable.FlipView;
    public static final int FlipView_android_animationDuration = R.styleable.FlipView_android_animationDuration;

    public static final int[] TiledImageView = R.styleable.TiledImageView;
    public static final int TiledImageView_android_horizontalSpacing = R.styleable.TiledImageView_android_horizontalSpacing;
    public static final int TiledImageView_android_verticalSpacing = R.styleable.TiledImageView_android_verticalSpacing;
    public static final int TiledImageView_numColumns = R.styleable.TiledImageView_numColumns;
    public static final int TiledImageView_numRows = R.styleable.TiledImageView_numRows;
    public static final int TiledImageView_tileCornerRadius = R.styleable.TiledImageView_tileCornerRadius;
    public static final int TiledImageView_tiled = R.styleable.TiledImageView_tiled;
}
