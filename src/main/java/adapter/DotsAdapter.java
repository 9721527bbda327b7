/*
 * Supplies count blank pages to a ViewPager; each page view is also its own key, so
 * instantiateItem adds and returns the view, destroyItem removes it, and isViewFromObject matches
 * by identity.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Empty pages, one per onboarding page: the transparent touch pager that takes the gestures. */
public class DotsAdapter extends PagerAdapter {

    public final int count;

    public DotsAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A plain View draws nothing, so the page stays blank and only takes touches.
        View page = new View(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
