/*
 * Edits the app-wide active color matrix. onCreate draws the matrix into a view group and wires
 * the list, its adapter, its listeners and two buttons to this activity. onPause reads the view
 * back into a new matrix and stores it as the active one, so edits are kept whenever the activity
 * leaves the foreground.
 */
package com.brilanex.app_sdk.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilanex.app_sdk.data.AppContextHolder;
import com.brilanex.app_sdk.data.ColorMatrixContainer;

/**
 * Activity for user color settings on app level
 */

public class ColorMatrixSettingsActivity extends AppActivity
{
    public final ColorMatrixContainer colorMatrixContainer;
    public ViewGroup activeColorMatrixView;
    public ColorMatrixAdapter adapter;
    public ListView gridView;

    public ColorMatrixSettingsActivity()
    {
        // Read at construction, so the shared holder must already exist when the system creates
        // the activity.
        colorMatrixContainer = AppContextHolder.getInstance().colorMatrixContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_matrix);
        activeColorMatrixView = (ViewGroup) findViewById(R.id.activeColorMatrix);
        colorMatrixContainer.getActiveColorMatrix().updateView(activeColorMatrixView);
        adapter = new ColorMatrixAdapter(this);
        gridView = (ListView) findViewById(R.id.grid_view);
        gridView.setOnTouchListener(new ColorMatrixTouchListener(this));
        gridView.setOnItemClickListener(new ColorMatrixItemClickListener(this));
        gridView.setOnItemLongClickListener(new ColorMatrixItemLongClickListener(this));
        gridView.setAdapter(adapter);
        findViewById(R.id.add_to_preconfigured).setOnClickListener(new AddToPreconfiguredClickListener(this));
        findViewById(R.id.import_btn).setOnClickListener(new ImportClickListener(this));
    }

    @Override
    public final void onPause()
    {
        ColorMatrixContainer.ColorMatrix colorMatrix = new ColorMatrixContainer.ColorMatrix();
        // Only the values held by the view are saved; a fresh matrix replaces the stored one
        // instead of the old one being changed.
        colorMatrix.fromView(activeColorMatrixView);
        colorMatrixContainer.setActiveColorMatrix(colorMatrix);
        super.onPause();
    }

}
