/*
 * Draws a solid backdrop with a transparent circle cut out of its centre. The constructor reads
 * the color and radius ratio from styled attributes and builds a paint that erases pixels. Each
 * measure pass then renders a new bitmap at the measured size and sets it as the view's
 * background, so the view does no drawing of its own in onDraw.
 */
package ent.feature.account.views;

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

import com.valvotro.entertainment.mobile.R;

import androidx.core.view.ViewCompat;

/**
 * Fills the view with a background color, leaving a transparent circle in the middle.
 */
public class ViewFinder extends View {
	
	public final Paint clearPaint;
	public final int backgroundColor;
	public final float radiusRatio;
	
	/**
	 * The smaller of the view's width and height is divided by this to get the radius of the circle.
	 */
	public float getRadiusRatio() { return radiusRatio; }
	
	public int getBackgroundColor() { return backgroundColor; }
	
	public ViewFinder(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ViewFinder(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}
	
	public ViewFinder(Context c, AttributeSet a, int defStyleAttr, int defStyleRes) {
		super(c, a, defStyleAttr, defStyleRes); 
		
		// extract styled attributes
		TypedArray attributes = c.obtainStyledAttributes(a, R.styleable.ViewFinder, defStyleAttr, defStyleRes);
		// Records the resolved attribute data on the view, which needs the TypedArray before it is
		// recycled below.
		ViewCompat.saveAttributeDataForStyleable(this, c, R.styleable.ViewFinder, a, attributes, defStyleAttr, defStyleRes);
		
		backgroundColor = attributes.getColor(R.styleable.ViewFinder_backgroundColor, 0x80808080);
		radiusRatio = attributes.getFloat(R.styleable.ViewFinder_radiusRatio, 2.5f);
		
		// This returns the TypedArray to its pool, so every attribute read has to come before this
		// line.
		attributes.recycle();
		
		clearPaint = new Paint();
		clearPaint.setColor(Color.TRANSPARENT);
		clearPaint.setStyle(Paint.Style.FILL);
		// CLEAR mode sets the covered pixels to fully transparent instead of blending with them,
		// so drawing the circle with this paint punches a hole in the filled bitmap.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		
		// Bitmap.createBitmap rejects zero dimensions, so an unmeasured or collapsed view keeps
		// its previous background.
		if(width == 0 || height == 0) 
			return;
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		canvas.drawColor(backgroundColor);
		// The radius is the shorter side divided by radiusRatio. A 1000 by 600 view with the
		// default 2.5 gets a 240-pixel radius, which is a 480-pixel circle inside the 600-pixel
		// height. Ratios below 2 make the circle wider than the shorter side, so it is clipped.
		canvas.drawCircle(width / 2.0f, height / 2.0f, Math.min(width, height) / radiusRatio, clearPaint);
		
		setBackground(new BitmapDrawable(getResources(), bitmap));
	}
}
