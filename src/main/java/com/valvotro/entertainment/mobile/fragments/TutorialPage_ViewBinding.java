/*
 * Binds TutorialPage's single img_tutorial field from the given source view by its layout id, and
 * unbind does nothing because no listener or extra reference is kept.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.valvotro.entertainment.mobile.R;

public class TutorialPage_ViewBinding implements Unbinder
{
    public TutorialPage_ViewBinding(final TutorialPage target,final View source)
    {
        target.img_tutorial = c_2.c(source,
                R.id.img_tutorial,
                "field \'img_tutorial\'",
                ImageView.class);
    }
    
    @Override
    public void unbind() {
    }
}
