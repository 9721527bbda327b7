/*
 * Binds GalleryContentv2's scroll_content field to the InteractiveScrollView with id
 * scroll_content inside source. unbind clears that field and drops the target.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.InteractiveScrollView;

public class GalleryContentv2_ViewBinding implements Unbinder {
	private GalleryContentv2 target;

	public GalleryContentv2_ViewBinding(GalleryContentv2 target, View source) {
		this.target = target;
		target.scroll_content = c_2.c(source, R.id.scroll_content, "field 'scroll_content'", InteractiveScrollView.class);
	}

	@Override
	public void unbind() {
		GalleryContentv2 target = this.target;
		// A second unbind returns here because target was already cleared.
		if (target == null) {
			return;
		}
		this.target = null;
		target.scroll_content = null;
	}
}
