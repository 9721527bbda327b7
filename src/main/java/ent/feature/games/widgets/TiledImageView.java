/*
 * Paints its bitmap through a shader instead of the normal image path, either over the whole view
 * or as a grid of numRows by numColumns rounded tiles with spacing between them. Setting a
 * BitmapDrawable turns it into a clamped BitmapShader scaled to stretch the bitmap over the full
 * view, and onSizeChanged redoes that scale when the size changes. Because every tile samples the
 * same stretched shader, each tile shows its own part of one picture with the gaps cut out.
 * visibleTiles, when set, limits drawing to the listed tile indices, counted row by row and kept
 * sorted; null draws every tile. Setters invalidate only when the value changes.
 */
package ent.feature.games.widgets;

import viewattrs.AttributeHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

import res.Styleables;

public class TiledImageView extends AppCompatImageView {
    /**
     * Source bitmap size, used to work out the shader scale for the view.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    public float horizontalSpacing;
    public int numColumns;
    public int numRows;
    public final Paint paint;
    public float tileCornerRadius;
    public boolean tiled;
    public float verticalSpacing;
    /**
     * Sorted copy of the tile indices to draw; null means all tiles.
     */
    public int[] visibleTiles;
    
    public TiledImageView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        (this.paint = new Paint()).setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleables.TILED_IMAGE_VIEW, 0, 0);
        AttributeHelper.loadAttributes(this, context, Styleables.TILED_IMAGE_VIEW, set, obtainStyledAttributes, 0);
        this.setHorizontalSpacing(obtainStyledAttributes.getDimension(0, 0.0f));
        this.setVerticalSpacing(obtainStyledAttributes.getDimension(1, 0.0f));
        this.setNumColumns(obtainStyledAttributes.getInt(2, 1));
        this.setNumRows(obtainStyledAttributes.getInt(3, 1));
        this.setTileCornerRadius(obtainStyledAttributes.getDimension(4, 0.0f));
        this.setTiled(obtainStyledAttributes.getBoolean(5, true));
        obtainStyledAttributes.recycle();
        // These checks run once, on the values read from the attributes.
        if (this.numColumns < 1 || this.numRows < 1) {
            throw new IllegalArgumentException("numColumns and numRows must be >= 1");
        }
        if (this.horizontalSpacing < 0.0f || this.verticalSpacing < 0.0f || this.tileCornerRadius < 0.0f) {
            throw new IllegalArgumentException("horizontalSpacing, verticalSpacing, and tileCornerRadius must be >= 0");
        }
        // move the drawable from the XML into the shader and clear the plain image
        this.setImageDrawable(this.getDrawable());
        super.setImageDrawable(null);
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // The image drawable was cleared in the constructor, so the superclass draws only the
        // background and anything else it paints; the bitmap comes from the shader below.
        super.draw(canvas);
        if (this.paint.getShader() == null) {
            return;
        }
        if (!this.tiled) {
            // Untiled mode fills the whole view with the stretched bitmap in one rectangle.
            canvas.drawRect(0.0f, 0.0f, this.getWidth(), this.getHeight(), this.paint);
            return;
        }
        final float horizontalSpacing = this.horizontalSpacing;
        final float verticalSpacing = this.verticalSpacing;
        final int numColumns = this.numColumns;
        final int numRows = this.numRows;
        final int[] visibleTiles = this.visibleTiles;
        final float tileCornerRadius = this.tileCornerRadius;
        // For width 300, 3 columns and spacing 10, each tile is (300 - 20) / 3 ≈ 93.33 wide, and
        // column 2 starts at 2 × 103.33 ≈ 206.67 and ends at 300.
        final float tileWidth = (this.getWidth() - (numColumns - 1) * horizontalSpacing) / numColumns;
        final float tileHeight = (this.getHeight() - (numRows - 1) * verticalSpacing) / numRows;
        for (int i = 0; i < numRows; ++i) {
            for (int j = 0; j < numColumns; ++j) {
                // Tiles are numbered row by row, so row 1, column 2 of a 3-column grid is index 5;
                // the binary search relies on the sorted array kept by setVisibleTiles.
                if (visibleTiles == null || Arrays.binarySearch(visibleTiles, i * numColumns + j) >= 0) {
                    final float left = j * (tileWidth + horizontalSpacing);
                    final float top = i * (tileHeight + verticalSpacing);
                    canvas.drawRoundRect(left, top, left + tileWidth, top + tileHeight, tileCornerRadius, tileCornerRadius, this.paint);
                }
            }
        }
    }
    
    public float getHorizontalSpacing() {
        return this.horizontalSpacing;
    }
    
    public int getNumColumns() {
        return this.numColumns;
    }
    
    public int getNumRows() {
        return this.numRows;
    }
    
    public float getTileCornerRadius() {
        return this.tileCornerRadius;
    }
    
    public float getVerticalSpacing() {
        return this.verticalSpacing;
    }
    
    /**
     * Returns a copy so callers cannot unsort or change the array draw() searches.
     */
    public int[] getVisibleTiles() {
        int[] clone;
        if (this.visibleTiles != null) {
            clone = this.visibleTiles.clone();
        }
        else {
            clone = null;
        }
        return clone;
    }
    
    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // A zero size would give a zero scale, so the matrix is only rebuilt for a real size with
        // a shader present.
        if (width > 0 && height > 0 && this.paint.getShader() != null) {
            final Shader shader = this.paint.getShader();
            final Matrix matrix = new Matrix();
            // A 100 × 50 bitmap in a 300 × 300 view is scaled by 3 horizontally and 6 vertically,
            // filling the view exactly.
            matrix.preScale(width * 1.0f / this.bitmapWidth, height * 1.0f / this.bitmapHeight);
            shader.setLocalMatrix(matrix);
        }
    }
    
    public void setHorizontalSpacing(final float horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.invalidate();
        }
    }
    
    @Override
    public void setImageDrawable(final Drawable drawable) {
        // the super constructor calls this before the paint is created
        if (this.paint == null) {
            super.setImageDrawable(drawable);
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            // CLAMP repeats edge pixels beyond the bitmap, though the scale makes the bitmap cover
            // the whole view.
            final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Before layout the size is zero, so scaling is left to onSizeChanged.
            if (this.getWidth() > 0 && this.getHeight() > 0) {
                final Matrix matrix = new Matrix();
                matrix.preScale(this.getWidth() * 1.0f / this.bitmapWidth, this.getHeight() * 1.0f / this.bitmapHeight);
                shader.setLocalMatrix(matrix);
            }
            this.paint.setShader(shader);
            this.invalidate();
            return;
        }
        // Non-bitmap drawables are rejected, while null falls through and removes the shader, so
        // nothing but the background is drawn.
        if (drawable != null) {
            throw new UnsupportedOperationException("Only BitmapDrawables are supported");
        }
        this.paint.setShader(null);
        this.invalidate();
    }
    
    public void setNumColumns(final int numColumns) {
        if (this.numColumns != numColumns) {
            this.numColumns = numColumns;
            this.invalidate();
        }
    }
    
    public void setNumRows(final int numRows) {
        if (this.numRows != numRows) {
            this.numRows = numRows;
            this.invalidate();
        }
    }
    
    public void setTileCornerRadius(final float tileCornerRadius) {
        if (this.tileCornerRadius != tileCornerRadius) {
            this.tileCornerRadius = tileCornerRadius;
            this.invalidate();
        }
    }
    
    public void setTiled(final boolean tiled) {
        if (this.tiled != tiled) {
            this.tiled = tiled;
            this.invalidate();
        }
    }
    
    public void setVerticalSpacing(final float verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            this.invalidate();
        }
    }
    
    public void setVisibleTiles(final int... array) {
        if (!Arrays.equals(this.visibleTiles, array)) {
            // kept sorted for the binary search in draw()
            this.visibleTiles = (array != null) ? array.clone() : null;
            if (this.visibleTiles != null) {
                Arrays.sort(this.visibleTiles);
            }
            this.invalidate();
        }
    }
}
