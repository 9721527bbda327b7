package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Fades the text pages in and out as they slide. */
public class TextPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
