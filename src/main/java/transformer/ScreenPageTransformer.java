package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Keeps the screenshots in the device frame: each page stays in place and cross-fades. */
public class ScreenPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
