/*
 * Assigns PollContent's seven bound view fields by looking each one up in a source view by
 * resource id, passing a field description and, for all but loading, the expected view class.
 */
package com.valvotro.entertainment.mobile.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class PollContent_ViewBinding implements Unbinder
{

    /**
     * Writes straight into the target's fields, which is why those fields in PollContent are not
     * private.
     */
    public PollContent_ViewBinding(PollContent target, View source) {
        target.txt_status = Utils.c(source, R.id.txt_status, "field 'txt_status'", TextView.class);
        target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
        target.ll_content = Utils.c(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.txt_title = Utils.c(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_description = Utils.c(source, R.id.txt_description, "field 'txt_description'", TextView.class);
        target.img_image = Utils.c(source, R.id.img_image, "field 'img_image'", ImageView.class);
        target.btn_start = Utils.c(source, R.id.btn_start, "field 'btn_start'", Button.class);
    }

    /**
     * Keeps no references, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
