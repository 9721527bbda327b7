/*
 * Shows a single message, taken from the "message" argument, in a title-less dialog with a
 * transparent window background. Close() rewrites the txt_points text in the view hierarchy
 * reached through j() from the stored score, then calls E1().
 */
package com.valvotro.entertainment.mobile.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.AppUtils;

public class SweepstakesMessage extends DialogFragment {

    @BindView(R.id.txt_message)
    TextView message;

    //region BUTTONS
    @OnClick(R.id.txt_close)
    public void Close() {
        TextView txt_user_points = (TextView) j().findViewById(R.id.txt_points);
        SharedPreferences prefs = j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);

        // Only scores above 1 use "points", so 0 or 1 reads "point!". The stored string must be
        // numeric and fit in an int, or parseInt throws NumberFormatException.
        if (Integer.parseInt(prefs.getString("score", "0")) > 1) {
            String pointsDisplay = "You have " + AppUtils.formatNumber(Integer.parseInt(prefs.getString("score", "0"))) + " points!";
            txt_user_points.setText(pointsDisplay);
        } else {
            String pointsDisplay = "You have " + AppUtils.formatNumber(Integer.parseInt(prefs.getString("score", "0"))) + " point!";
            txt_user_points.setText(pointsDisplay);
        }

        E1();
    }
    //endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature is called here, before the fragment sets its content view, because it
        // throws once content has been added. The transparent background leaves only the layout's
        // own shape visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sweepstakes_message, container, false);

        ButterKnife.bind(this, view);

        Bundle args = q();

        // A missing argument shows empty text.
        message.setText(args.getString("message", ""));

        return view;
    }
}
