/*
 * Wires SweepstakesDetailsFragment's view fields to views inside a given source view, each by its
 * layout id, and makes a click on the join view call the fragment's Join. The join view is kept in
 * a field so that unbind can later take its click listener off. unbind leaves the fragment's own
 * fields assigned.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesDetailsFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind, which expects it to be non-null when it runs.
     */
    private View joinButtonView;
    
    public SweepstakesDetailsFragment_ViewBinding(final SweepstakesDetailsFragment target,final View source)
    {
        target.image = c_2.c(source,
                R.id.img_image,
                "field \'image\'",
                ImageView.class);
        target.description = c_2.c(source,
                R.id.txt_description,
                "field \'description\'",
                TextView.class);
        target.mechanics = c_2.c(source,
                R.id.txt_mechanics,
                "field \'mechanics\'",
                TextView.class);
        target.title = c_2.c(source,
                R.id.txt_title,
                "field \'title\'",
                TextView.class);
        target.item = c_2.c(source,
                R.id.txt_item,
                "field \'item\'",
                TextView.class);
        target.point = c_2.c(source,
                R.id.txt_points,
                "field \'point\'",
                TextView.class);
        target.end_date = c_2.c(source,
                R.id.txt_end,
                "field \'end_date\'",
                TextView.class);
        // The same join view both fills btn_join and receives the click listener below.
        final View joinView = c_2.b(source,
                R.id.btn_join,
                "field \'btn_join\' and method \'Join\'");
        target.btn_join = c_2.a(joinView,
                R.id.btn_join,
                "field \'btn_join\'",
                Button.class);
        // Stored so that unbind can reach this view after construction.
        this.joinButtonView = joinView;
        joinView.setOnClickListener(new b_2() {
            @Override
            public void a(final View view) {
                target.Join();
            }
        });
        target.clock = c_2.c(source,
                R.id.img_clock,
                "field \'clock\'",
                ImageView.class);
        target.dti = c_2.c(source,
                R.id.txt_dti_no,
                "field \'dti\'",
                TextView.class);
    }
    
    @Override
    public void unbind() {
        // Removing the listener drops the reference that leads from the button back to the
        // fragment.
        this.joinButtonView.setOnClickListener((View.OnClickListener)null);
        this.joinButtonView = null;
    }
}
