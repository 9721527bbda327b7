/*
 * Shows a show's title and synopsis in a bottom sheet with a transparent theme. newInstance stores
 * the show as a parcelable argument, and onCreateView reads it back, fills the two text views and
 * wires the close button to dismiss the sheet.
 */
package ent.feature.evdano.inside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources5.Layouts;
import app.resources5.StyleRes;
import app.resources5.ViewIds;

import ent.feature.evdano.api.ShowData;

public class FullSummaryFragment extends BottomSheetDialogFragment {
    public ShowData show;

    public static FullSummaryFragment newInstance(ShowData show) {
        FullSummaryFragment fragment = new FullSummaryFragment();
        Bundle args = new Bundle();
        // Keeping the show in the arguments lets it survive the system recreating the fragment.
        args.putParcelable("SHOW", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTheme() {
        return StyleRes.TransparentBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.show_summary, container, false);
        // Without arguments the layout is returned unfilled and the close button has no listener.
        if (getArguments() != null) {
            show = getArguments().getParcelable("SHOW");
            view.findViewById(ViewIds.summary_btn).setOnClickListener(this::onCloseClicked);
            ((TextView) view.findViewById(ViewIds.show_summary_title)).setText(show.getTitle());
            ((TextView) view.findViewById(ViewIds.show_summary_text)).setText(show.getSynopsisText());
        }
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
