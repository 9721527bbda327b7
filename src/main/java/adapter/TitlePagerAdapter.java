/*
 * Builds one vertical page per title in code: a tinted title TextView above a description
 * TextView, centered horizontally. The page count comes from titles alone, so titleTints and
 * descriptions need at least as many entries, or get throws for the extra positions. Each page
 * view is its own key, removed in destroyItem and matched by identity.
 */
package adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** One text page per onboarding page: the title in its tint over the description. */
public class TitlePagerAdapter extends PagerAdapter {

    public final List<CharSequence> titles;
    public final List<Integer> titleTints;
    public final List<CharSequence> descriptions;

    public TitlePagerAdapter(List<CharSequence> titles, List<Integer> titleTints, List<CharSequence> descriptions) {
        this.titles = titles;
        this.titleTints = titleTints;
        this.descriptions = descriptions;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView title = new TextView(container.getContext());
        title.setText(titles.get(position));
        // The list entry is unboxed to the color int that setTextColor takes.
        title.setTextColor(titleTints.get(position));
        page.addView(title);

        TextView description = new TextView(container.getContext());
        description.setText(descriptions.get(position));
        page.addView(description);

        // The page has to be added to the container here; the pager keeps only the returned key.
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
