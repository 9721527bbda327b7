/*
 * Draws a bitmap stretched over the whole view and cut into a grid of rounded tiles separated by
 * gaps, optionally showing only some tiles. The bitmap is held only as a BitmapShader on
 * tilePaint, whose local matrix scales it to the view size in setImageDrawable and again in
 * onSizeChanged. draw() paints rectangles with that paint, so each tile shows the part of the
 * image beneath it. The constructor moves any XML image into the shader and clears ImageView's own
 * drawable, so the base class draws no image and getDrawable() returns null afterwards.
 */
package ent.feature.games.views;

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

import res.Styleable;

import org.apache.commons.lang3.ArrayUtils;

import java.util.Arrays;

import androidx.core.view.ViewCompat;

public class TiledImageView extends AppCompatImageView {
    public int bitmapHeight;
    public int bitmapWidth;
    public float horizontalSpacing;
    public int numColumns;
    public int numRows;
    public float tileCornerRadius;
    public final Paint tilePaint;
    public boolean tiled;
    public float verticalSpacing;
    /**
     * Sorted tile indices, row * numColumns + column, that are drawn; null draws every tile and an
     * empty array draws none.
     */
    public int[] visibleTiles;

    {
        // Instance initializers run after the super constructor, so tilePaint is still null while
        // AppCompatImageView's constructor runs.
        this.tilePaint = new Paint();
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tilePaint.setAntiAlias(true);
        this.tilePaint.setFilterBitmap(true);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.TiledImageView, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(this, context, Styleable.TiledImageView, attrs, array, defStyleAttr, 0);
        this.setHorizontalSpacing(array.getDimension(Styleable.TiledImageView_android_horizontalSpacing, 0.0F));
        this.setVerticalSpacing(array.getDimension(Styleable.TiledImageView_android_verticalSpacing, 0.0F));
        this.setNumColumns(array.getInt(Styleable.TiledImageView_numColumns, 1));
        this.setNumRows(array.getInt(Styleable.TiledImageView_numRows, 1));
        this.setTileCornerRadius(array.getDimension(Styleable.TiledImageView_tileCornerRadius, 0.0F));
        this.setTiled(array.getBoolean(Styleable.TiledImageView_tiled, true));
        array.recycle();
        // Ranges are checked only here, after all attributes are read; the setters accept any
        // value.
        if (this.numColumns < 1 || this.numRows < 1) {
            throw new IllegalArgumentException("numColumns and numRows must be >= 1");
        } else if (this.horizontalSpacing >= 0.0F && this.verticalSpacing >= 0.0F && this.tileCornerRadius >= 0.0F) {
            // Re-applies the image the base constructor stored before tilePaint existed,
            // converting it to the shader, then drops it from ImageView so it is not drawn twice;
            // a non-bitmap source throws here.
            this.setImageDrawable(this.getDrawable());
            super.setImageDrawable((Drawable) null);
        } else {
            throw new IllegalArgumentException("horizontalSpacing, verticalSpacing, and tileCornerRadius must be >= 0");
        }
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Without an image there is no shader and only the base class draws.
        if (this.tilePaint.getShader() != null) {
            if (!this.tiled) {
                // Untiled mode fills the whole view with the scaled image, ignoring spacing and
                // corner radius.
                canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.tilePaint);
            } else {
                float horizontalSpacing = this.horizontalSpacing;
                float verticalSpacing = this.verticalSpacing;
                int numColumns = this.numColumns;
                int numRows = this.numRows;
                int[] visibleTiles = this.visibleTiles;
                float cornerRadius = this.tileCornerRadius;
                Paint paint = this.tilePaint;
                // Example: width 310, 3 columns and spacing 5 give (310 - 10) / 3 = 100 px tiles,
                // with lefts at 0, 105 and 210, so the last tile ends exactly at the right edge.
                float tileWidth = ((float) this.getWidth() - (float) (numColumns - 1) * horizontalSpacing) / (float) numColumns;
                float tileHeight = ((float) this.getHeight() - (float) (numRows - 1) * verticalSpacing) / (float) numRows;

                for (int row = 0; row < numRows; ++row) {
                    for (int column = 0; column < numColumns; ++column) {
                        // binarySearch needs visibleTiles sorted, which setVisibleTiles ensures.
                        if (visibleTiles == null || Arrays.binarySearch(visibleTiles, row * numColumns + column) >= 0) {
                            float left = (float) column * (tileWidth + horizontalSpacing);
                            float top = (float) row * (tileHeight + verticalSpacing);
                            canvas.drawRoundRect(left, top, left + tileWidth, top + tileHeight, cornerRadius, cornerRadius, paint);
                        }
                    }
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

    public int[] getVisibleTiles() {
        // Returns a copy, or null when every tile is visible, so callers cannot reorder the stored
        // sorted array.
        return ArrayUtils.clone(this.visibleTiles);
    }

    /**
     * Rescales the shader for the new size; example: a 200 x 100 bitmap in a 400 x 300 view is
     * scaled by 2 horizontally and 3 vertically, so the image fills the view exactly.
     */
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width > 0 && height > 0 && this.tilePaint.getShader() != null) {
            Shader shader = this.tilePaint.getShader();
            Matrix matrix = new Matrix();
            matrix.preScale(1.0F * (float) width / (float) this.bitmapWidth, 1.0F * (float) height / (float) this.bitmapHeight);
            shader.setLocalMatrix(matrix);
        }

    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.invalidate();
        }

    }

    public void setImageDrawable(Drawable drawable) {
        Paint paint = this.tilePaint;
        // The super constructor calls this before the paint is initialized
        if (paint == null) {
            super.setImageDrawable(drawable);
        } else {
            Shader shader;
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                this.bitmapWidth = bitmap.getWidth();
                this.bitmapHeight = bitmap.getHeight();
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // Before the first layout the size is zero, so scaling is left to onSizeChanged.
                if (this.getWidth() > 0 && this.getHeight() > 0) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(1.0F * (float) this.getWidth() / (float) this.bitmapWidth, 1.0F * (float) this.getHeight() / (float) this.bitmapHeight);
                    shader.setLocalMatrix(matrix);
                }

                this.tilePaint.setShader(shader);
                this.invalidate();
            } else if (drawable != null) {
                // Other drawable types have no single bitmap to wrap in a shader.
                throw new UnsupportedOperationException("Only BitmapDrawables are supported");
            } else {
                // A null image removes the shader, which makes draw paint no tiles.
                paint.setShader((Shader) null);
                this.invalidate();
            }
        }
    }

    public void setNumColumns(int numColumns) {
        if (this.numColumns != numColumns) {
            this.numColumns = numColumns;
            this.invalidate();
        }

    }

    public void setNumRows(int numRows) {
        if (this.numRows != numRows) {
            this.numRows = numRows;
            this.invalidate();
        }

    }

    public void setTileCornerRadius(float tileCornerRadius) {
        if (this.tileCornerRadius != tileCornerRadius) {
            this.tileCornerRadius = tileCornerRadius;
            this.invalidate();
        }

    }

    public void setTiled(boolean tiled) {
        if (this.tiled != tiled) {
            this.tiled = tiled;
            this.invalidate();
        }

    }

    public void setVerticalSpacing(float verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            this.invalidate();
        }

    }

    /**
     * Copies and sorts the input so later changes by the caller do not affect drawing and
     * binarySearch works; passing null shows every tile.
     */
    public void setVisibleTiles(int... tiles) {
        // Compared before sorting, so the same indices in a different order count as a change and
        // only cause an extra redraw.
        if (!Arrays.equals(this.visibleTiles, tiles)) {
            this.visibleTiles = ArrayUtils.clone(tiles);
            if (this.visibleTiles != null) {
                Arrays.sort(this.visibleTiles);
            }
            this.invalidate();
        }

    }
}
