/*
 * Lets the user pick how many sweepstakes entries to spend points on, from a wheel of ten labelled
 * multiples, and holds the entry count and point cost of the current pick. onCreateView reads the
 * arguments and the stored score, fills the wheel and sets the cost of the first row. The wheel
 * listener then rewrites entryIncrement and requiredPoints on each selection. Back and Submit only
 * set submitState and call E1(). The follow-up dialog is chosen in p0() from submitState.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.customviews.WheelView;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.DialogUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class EntryPicker extends DialogFragment {

    GoogleAnalytics analytics;
    Tracker tracker;

    /**
     * Stored score parsed in onCreateView and compared against requiredPoints in Submit().
     */
    long userScore;
    long requiredPoints;
    long entryIncrement;
    List<String> entryLabels;

    String entryId;
    String entryTitle;
    // 0 = closed without submitting, 1 = submit, 2 = not enough points
    int submitState = 0;

    @BindView(R.id.wheel_picker)
    WheelView picker;

    @OnClick(R.id.txt_back)
    public void Back() {
        submitState = 0;
        E1();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @OnClick(R.id.txt_submit)
    public void Submit() {
        // Every tap is tracked before the points check, and state 2 adds a separate failed-submit
        // event in p0().
        AppUtils.trackEvent(tracker, "UI_SWEEPSTAKES_INSIDE_CLICK",
                "android_submit_".concat(entryId).concat("_").concat(entryTitle), t());
        // A score equal to the cost passes: score 50 with cost 50 gives state 1.
        if (userScore < requiredPoints) {
            submitState = 2;
        } else {
            submitState = 1;
        }
        E1();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_entry_picker, container, false);

        analytics = GoogleAnalytics.getInstance(j());
        tracker = analytics.newTracker("UA-00000000-0");

        ButterKnife.bind(this, view);

        Bundle args = q();

        // Rebuilt on each onCreateView, so labels never pile up when the view is recreated.
        entryLabels = new ArrayList<>();

        entryId = args.getString("id", "");
        entryTitle = args.getString("title", "");

        // Row i is i times the increment: with entry_increment 5 and entry_amount 10, row 1 reads
        // "5 entries = 50 points" and row 10 reads "50 entries = 500 points". The plural is used
        // only above 1, so a product of 0 or 1 gives "entry" or "point". Missing arguments default
        // to 0, so every row then reads "0 entry = 0 point".
        for (int i = 1; i <= 10; i++) {
            String entryString = String.valueOf(args.getLong("entry_increment", 0) * i);
            String theString = String.valueOf(args.getLong("entry_increment", 0) * i >1 ? " entries = " : " entry = ");
            String pointsString = String.valueOf(args.getLong("entry_amount", 0) * (args.getLong("entry_increment", 0) * i));
            String pointsString1 = String.valueOf(args.getLong("entry_amount", 0) * (args.getLong("entry_increment", 0) * i)>1 ? " points" : " point");

            entryLabels.add(entryString + theString + pointsString + pointsString1);
        }

        SharedPreferences sharedPreferences = j().getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        // The score is kept as a string: a missing key reads as 0, and a non-numeric value makes
        // parseLong throw NumberFormatException.
        userScore = Long.parseLong(sharedPreferences.getString("score", "0"));
        entryIncrement = args.getLong("entry_increment", 0);
        // Starts at the cost of row 1, so Submit works even if the wheel is never moved; with
        // increment 5 and amount 10 this is 50.
        requiredPoints = args.getLong("entry_increment", 0) * args.getLong("entry_amount", 0);

        picker.setOffset(2);
        picker.setItems(entryLabels);
        picker.setSeletion(0);
        // The cost is recomputed from position minus 1, so position 3 with increment 5 and amount
        // 10 gives entryIncrement 10 and requiredPoints 100.
        picker.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int position, String item) {
                entryIncrement = args.getLong("entry_increment", 0) * (position -1);
                requiredPoints = args.getLong("entry_increment", 0) * (position -1) * args.getLong("entry_amount", 0);
            }
        });

        return view;
    }

    @Override
    public void p0() {
        super.p0();
        // State 0 matches no case, so neither a dialog nor tracking follows; state 1 opens the
        // verify dialog with the current cost and count.
        switch (submitState) {
            case 1:
                DialogUtils.showSweepstakesVerify(y(), requiredPoints, entryIncrement, entryId, entryTitle);
                break;
            case 2:
                DialogUtils.showSweepstakesMessage(y(), M(R.string.sweepstakes_not_enough_kp));

                AppUtils.trackEvent(tracker, "UI_SWEEPSTAKES_INSIDE_CLICK",
                        "android_submit_failed_".concat(entryId).concat("_").concat(entryTitle), t());
                break;
        }
    }
}
