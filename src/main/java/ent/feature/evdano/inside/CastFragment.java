/*
 * Bottom sheet that shows a show's title over its cast, laid out in a three-column grid.
 * newInstance puts the cast and the title into the fragment's arguments, and onCreateView reads
 * them back from there, so the content survives the system re-creating the fragment. The close
 * button dismisses the sheet.
 */
package ent.feature.evdano.inside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ent.feature.evdano.api.CastData;

import app.episodes.CastAdapter;
import app.resources5.Layouts;
import app.resources5.StyleRes;
import app.resources5.ViewIds;

import java.util.Arrays;

import java.util.ArrayList;

public class CastFragment extends BottomSheetDialogFragment {
    /**
     * Both fields stay null until onCreateView copies them from the arguments.
     */
    public String title;

    public ArrayList<CastData> casts;

    public static CastFragment newInstance(CastData[] cast, String title) {
        CastFragment fragment = new CastFragment();

        Bundle bundle = new Bundle();
        // A Bundle holds parcelable lists rather than arrays, so the array is copied into an
        // ArrayList. A null array makes Arrays.asList throw.
        bundle.putParcelableArrayList("CAST", new ArrayList<>(Arrays.asList(cast)));
        bundle.putString("TITLE", title);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTheme() {
        // Applies the transparent bottom-sheet dialog style to this sheet.
        return StyleRes.TransparentBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(Layouts.cast, container, false);
        // Without arguments the bare layout is returned, with no title, no close handler and no
        // adapter.
        if (getArguments() != null) {
            casts = getArguments().getParcelableArrayList("CAST");
            title = getArguments().getString("TITLE");
            ((TextView) layout.findViewById(ViewIds.show_title)).setText(title);

            layout.findViewById(ViewIds.cast_close_btn).setOnClickListener(this::onCloseClicked);

            RecyclerView scroller = layout.findViewById(ViewIds.scroller);
            // Three cells per row, so seven cast members fill two full rows and one cell of a
            // third.
            scroller.setLayoutManager(new GridLayoutManager(getContext(), 3));
            CastAdapter adapter = new CastAdapter();
            // The adapter gets the list restored from the arguments, so it shows the same order as
            // the array given to newInstance.
            adapter.submitList(casts);
            scroller.setAdapter(adapter);
        }
        return layout;
    }

    public final void onCloseClicked(View view) {
        dismiss();
    }

}
