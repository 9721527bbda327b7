/*
 * Assigns the view fields of Sweepstakes from a given source view by layout id: the list, its
 * swipe-to-refresh container, the tab radio group, the points and error texts, and the loading
 * layout. layout_loading is taken as a plain View with no type given, unlike the other fields.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.valvotro.entertainment.mobile.R;

public class Sweepstakes_ViewBinding implements Unbinder
{
    public Sweepstakes_ViewBinding(final Sweepstakes target,final View source)
    {
        target.sweepstakes = c_2.c(source,
                R.id.recycler_sweepstakes,
                "field \'sweepstakes\'",
                RecyclerView.class);
        target.swipeRefreshLayout = c_2.c(source,
                R.id.swipe_container,
                "field \'swipeRefreshLayout\'",
                SwipeRefreshLayout.class);
        target.tab = c_2.c(source,
                R.id.rg_tab,
                "field \'tab\'",
                RadioGroup.class);
        target.points = c_2.c(source,
                R.id.txt_points,
                "field \'points\'",
                TextView.class);
        target.error = c_2.c(source,
                R.id.txt_error,
                "field \'error\'",
                TextView.class);
        target.layout_loading = c_2.b(source,
                R.id.layout_loading,
                "field \'layout_loading\'");
    }
    
    /**
     * There is nothing to release here, because this binding keeps no listener and no view
     * reference.
     */
    @Override
    public void unbind() {
    }
}
