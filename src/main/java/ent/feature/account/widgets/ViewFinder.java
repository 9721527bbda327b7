/*
 * Draws a dimmed overlay with a see-through circle cut out of its center, and rebuilds it as the
 * view's background bitmap on each measure pass. The constructor reads the overlay color and a
 * divisor for the circle's radius from styled attributes. It also prepares a paint whose CLEAR
 * mode erases pixels instead of painting over them, which is what punches the hole.
 */
package ent.feature.account.widgets;

import compat.AttributeHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import styleables.ViewFinderStyleable;

public class ViewFinder extends View
{
	public final int backgroundColor;
	public final float radiusRatio;
	public final Paint paint;

	public ViewFinder(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0, 0);

		TypedArray a = context.obtainStyledAttributes(attrs, ViewFinderStyleable.attributes, 0, 0);

		AttributeHelper.saveAttributeData(this, context, ViewFinderStyleable.attributes, attrs, a, 0);

		// Attribute index 0 is the overlay color and index 1 the radius divisor; the defaults
		// apply when the layout leaves them unset.
		backgroundColor = a.getColor(0, 0xC0000000);
		radiusRatio = a.getFloat(1, 2.5f);

		a.recycle();

		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.FILL);
		// CLEAR sets covered pixels to fully transparent, so the circle removes the overlay color
		// beneath it instead of blending with it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public int getBackgroundColor() { return backgroundColor; }
	public float getRadiusRatio() { return radiusRatio; }

	@SuppressLint("DrawAllocation")
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Measure passes can report a zero size, and a bitmap cannot be created with zero width or
		// height, so those passes keep the old background.
		if (width != 0 && height != 0)
		{
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(backgroundColor);
			// The radius comes from the shorter side, so the circle always fits: a 1080x1920 view
			// with ratio 2.5 gets radius 1080 / 2.5 = 432.
			canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / radiusRatio, paint);
			setBackground(new BitmapDrawable(getResources(), bitmap));
		}
	}
}
