/*
 * Asks the user to confirm spending points on sweepstakes entries. onCreateView reads the entry
 * id, title, entry count and point count from the arguments, shows them as one "N entries = M
 * points" line and loads the stored username. Yes() hands these values to an EntrySubmitter only
 * when AppUtils.isConnected reports a connection, then calls E1() either way. No() only calls
 * E1().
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
import com.valvotro.entertainment.mobile.tasks.EntrySubmitter;
import com.valvotro.entertainment.mobile.utils.AppUtils;

public class SweepstakesVerify extends DialogFragment {

    String username;
    String entryId;
    String entryTitle;
    long entryCount;
    long pointCount;

    @BindView(R.id.txt_points_convert)
    TextView points_entries;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @OnClick(R.id.txt_no)
    public void No() {
        E1();
    }

    @OnClick(R.id.txt_yes)
    public void Yes() {
        // With no connection nothing is submitted and no message is shown, but E1() is still
        // called.
        if (AppUtils.isConnected(j())) {
            EntrySubmitter submitter = new EntrySubmitter(null, j(), username);

            submitter.submit(entryId, entryCount, pointCount, entryTitle);
        }
        E1();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sweepstakes_verify, container, false);

        ButterKnife.bind(this, view);

        Bundle args = q();

        entryId = args.getString("id", "");
        entryTitle = args.getString("title", "");
        entryCount = args.getLong("entries", 0);
        pointCount = args.getLong("points", 0);

        String e = "entries";
        String p = "points";

        // Singular forms apply at 1 and below, so 0 entries reads "0 entry". Counts of 10 and 100
        // give "10 entries = 100 points".
        if (entryCount <= 1) e = "entry";
        if (pointCount <= 1) p = "point";

        points_entries.setText(String.valueOf(entryCount) + " " + e + " = " + String.valueOf(pointCount) + " " + p);

        SharedPreferences sharedPreferences = j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);

        // Read when the view is created, so Yes() submits under the username stored at that
        // moment; a missing key gives an empty string.
        username = sharedPreferences.getString("username", "");

        return view;
    }

    @Override
    public void p0() {
        super.p0();
    }
}
