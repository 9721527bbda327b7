/*
 * Shows one page of a six-image tutorial, chosen by the "page" integer in a Bundle. The page
 * number picks the image and lights the matching indicator in the page row. It also labels the
 * button "d o n e" on the last page, index 5, and "s k i p" on every other page. Either label
 * forwards the click to Tutorial.goToNextScreen.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.activities.Tutorial;
import com.valvotro.entertainment.mobile.utils.FontUtils;

public class TutorialPage extends Fragment{

    /**
     * Indexed by page number, so valid pages are 0 to 5, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private final static int[] tutorialImages = new int[] {
            R.drawable.tutorial1,
            R.drawable.tutorial2,
            R.drawable.tutorial3,
            R.drawable.tutorial4,
            R.drawable.tutorial5,
            R.drawable.tutorial6
    };

    @BindView(R.id.img_tutorial)
    ImageView img_tutorial;

    /**
     * The cast throws ClassCastException unless j() returns a Tutorial, and the clicked view
     * itself is not used.
     */
    private void onTutorialButtonClick(View v){
        ((Tutorial) j()).goToNextScreen();
    }

    @Override
    public void E0() {
        super.E0();
        // Applies the same button font as onCreateView, through a fresh lookup of tutorial_done.
        FontUtils.applyFont(j(),k1().findViewById(R.id.tutorial_done),FontUtils.BUTTON_FONT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_tutorial, vg, false);

        ButterKnife.bind(this, v);
        Button doneBtn = (Button) v.findViewById(R.id.tutorial_done);
        FontUtils.applyFont(j(),v.findViewById(R.id.tutorial_done),FontUtils.BUTTON_FONT);
        int pageNum = h1().getInt("page");
        img_tutorial.setImageResource(tutorialImages[pageNum]);
        ViewGroup group = (ViewGroup) v.findViewById(R.id.page);
        // The indicator images are the children of R.id.page in page order, so the child at
        // pageNum must exist and must be an ImageView.
        ImageView currentPageImage = (ImageView) group.getChildAt(pageNum);
        currentPageImage.setImageResource(R.drawable.page_light);
        if (pageNum == 5) {
            doneBtn.setText("d o n e");
        } else {
            doneBtn.setText("s k i p");
        }
        doneBtn.setOnClickListener(view -> onTutorialButtonClick(view));
        return v;
    }
}
