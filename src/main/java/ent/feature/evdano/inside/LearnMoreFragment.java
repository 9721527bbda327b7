/*
 * Shows an episode's title and summary in a transparent-themed bottom sheet. newInstance packs the
 * episode and show as parcelable arguments, and onCreateView unpacks both, fills the title and
 * text from the episode alone and wires the close button to dismiss the sheet.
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

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;

public class LearnMoreFragment extends BottomSheetDialogFragment {
    public EpisodeData episode;
    public ShowData show;

    public static LearnMoreFragment newInstance(EpisodeData episode, ShowData show) {
        LearnMoreFragment fragment = new LearnMoreFragment();
        Bundle args = new Bundle();
        // Passing data through arguments lets the system recreate the fragment with the same
        // episode and show.
        args.putParcelable("EPISODE", episode);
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
        View view = inflater.inflate(Layouts.learn_more, container, false);
        // Without arguments the layout is returned unfilled and the close button does nothing.
        if (getArguments() != null) {
            episode = getArguments().getParcelable("EPISODE");
            // The show is kept in its field but feeds no view here.
            show = getArguments().getParcelable("SHOW");
            view.findViewById(ViewIds.learn_more_close_btn).setOnClickListener(this::onCloseClicked);
            ((TextView) view.findViewById(ViewIds.learn_more_title)).setText(episode.getTitle());
            ((TextView) view.findViewById(ViewIds.learn_more_text)).setText(episode.getSummary());
        }
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
