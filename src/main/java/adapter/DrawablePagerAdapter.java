/*
 * Pages a list of drawables: instantiateItem inflates layoutId without attaching it, sets the
 * drawable at that position, adds the view to the container and returns it as the page key.
 * destroyItem removes that same view and isViewFromObject matches by identity.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** One image page per drawable, each inflated from the given item layout (an ImageView root). */
public class DrawablePagerAdapter extends PagerAdapter {

    public final int layoutId;
    public final List<Drawable> drawables;

    public DrawablePagerAdapter(int layoutId, List<Drawable> drawables) {
        this.layoutId = layoutId;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast needs the layout's root to be an ImageView; attachToRoot is false because the
        // view is added by hand two lines below.
        ImageView page = (ImageView) LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        page.setImageDrawable(drawables.get(position));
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
