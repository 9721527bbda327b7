/*
 * Makes a page indicator follow a LoopingViewPager2 instead of a plain ViewPager. When the view is
 * attached to a window it looks for the pager by id in its ancestors. Binding hooks up the page
 * callbacks and the adapter-change listener, and it can also watch the adapter for data changes.
 * Every change then goes through updateFromPager, which feeds the current item and item count into
 * the manager read from PageIndicatorView's private field. Detaching, or binding a different
 * pager, removes every hook it added.
 */
package me.vallator.loopingviewpager2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import iq.e_2;

import java.lang.reflect.Field;

import androidx.core.text.TextUtilsCompat;

public class LoopingIndicatorView extends PageIndicatorView implements LoopingViewPager2.OnAdapterChangeListener{

    public final com.rd.a_2 indicatorManager;
    /**
     * Null while unbound; C() resets it.
     */
    public LoopingViewPager2 pager;
    /**
     * Non-null only while registered on the pager's adapter; the null check in
     * registerAdapterObserver stops it being registered twice.
     */
    public RecyclerView.AdapterDataObserver adapterObserver;

    /**
     * Passes each ViewPager2 callback on to the inherited method of the same name, so the
     * superclass's indicator logic runs unchanged.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            LoopingIndicatorView.this.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LoopingIndicatorView.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            LoopingIndicatorView.this.onPageSelected(position);
        }
    };

    // PageIndicatorView keeps its manager private, so it is read reflectively
    public static final Field managerField;

    static {
        try {
            managerField = PageIndicatorView.class.getDeclaredField("manager");
            managerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Turns the checked exception into an Error, so class initialisation fails at once
            // rather than each view failing later.
            throw (Error) new NoSuchFieldError().initCause(e);
        }
    }

    public LoopingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // This runs after super() has returned, so the superclass has already set its private
            // field.
            indicatorManager = (com.rd.a_2) managerField.get(this);
        } catch (IllegalAccessException e) {
            throw (Error) new IllegalAccessError().initCause(e);
        }
    }

    private boolean isRtl() {
        // The mode from d().m() decides the result: On gives true, and Auto gives true only when
        // TextUtilsCompat.a returns 1 for the current locale.
        switch (indicatorManager.d().m()) {
            case On:
                return true;
            case Auto:
                return TextUtilsCompat.a(getResources().getConfiguration().locale) == 1;
            default:
                return false;
        }
    }

    @Override
    public void C() {
        // Does nothing when unbound, so calling it twice is harmless.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.adapterChangeListeners.remove(this);
            pager = null;
        }
    }

    public void updateFromPager() {
        if (pager != null && pager.getAdapter() != null) {
            int itemCount = pager.getAdapter().getItemCount();
            int currentItem;
            // in RTL mode the indicator position runs from the end
            if (isRtl()) {
                // Example: with 5 items and pager item 1, RTL gives 5 - 1 - 1 = 3.
                currentItem = itemCount - 1 - pager.getCurrentItem();
            } else {
                currentItem = pager.getCurrentItem();
            }
            indicatorManager.d().T(currentItem);
            indicatorManager.d().U(currentItem);
            indicatorManager.d().I(currentItem);
            indicatorManager.d().B(itemCount);
            indicatorManager.b().b();
            updateVisibility();
            requestLayout();
        }
    }

    public final void updateVisibility() {
        if (indicatorManager.d().u()) {
            int count = indicatorManager.d().c();
            int visibility = getVisibility();

            // Uses INVISIBLE rather than GONE, so the view keeps its layout space; for example, a
            // count of 1 hides it. The visibility is set only when it actually changes.
            if (visibility != VISIBLE && count > 1) {
                setVisibility(VISIBLE);
            } else if (visibility != INVISIBLE && count <= 1) {
                setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Searches the given parent and its ancestors for the {@link LoopingViewPager2}
     * with the configured view pager id and binds to it.
     *
     * @param view the parent to start searching from
     */
    public final void findAndBindPager(ViewParent view) {
        // An id of -1 skips the search entirely.
        int id = indicatorManager.d().t();
        if (id != -1 && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // An empty group ends the search without climbing further up.
            if (viewGroup.getChildCount() == 0) {
                return;
            }
            LoopingViewPager2 pager = findPagerById(viewGroup, id);
            if (pager == null) {
                // Climbs one ancestor at a time; recursion stops once a parent is not a ViewGroup.
                findAndBindPager(view.getParent());
            } else {
                setViewPager(pager);
            }
        }
    }


    public final LoopingViewPager2 findPagerById(ViewGroup view, int id) {
        // findViewById also searches the whole subtree, so a nearer match can be any descendant of
        // this ancestor.
        View child = view.findViewById(id);
        if (child instanceof LoopingViewPager2) {
            return (LoopingViewPager2) child;
        } else {
            // A view with the matching id that is not a LoopingViewPager2 counts as not found, so
            // the search keeps climbing.
            return null;
        }
    }


    public final void registerAdapterObserver() {
        if (adapterObserver == null && pager != null && pager.getAdapter() != null) {
            // Inserts, moves and removals all lead to a full refresh through onChanged.
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateFromPager();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            };
            pager.getAdapter().registerAdapterDataObserver(adapterObserver);
        }
    }

    public final void unregisterAdapterObserver() {
        // Needs a bound pager with an adapter, so it must run before C() clears pager.
        if (adapterObserver != null && pager != null && pager.getAdapter() != null) {
            pager.getAdapter().unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }
    }


    @Override
    public void onAdapterChanged(LoopingViewPager2 viewPager, RecyclerView.Adapter<?> oldAdapter, RecyclerView.Adapter<?> newAdapter) {
        if (indicatorManager.d().v()) {
            // Unregisters from oldAdapter directly and clears the field, so
            // registerAdapterObserver passes its null check and can register again.
            if (oldAdapter != null && adapterObserver != null) {
                oldAdapter.unregisterAdapterDataObserver(adapterObserver);
                adapterObserver = null;
            }
            registerAdapterObserver();
        }

        // Runs even when no observer is used, so the count always matches the new adapter.
        updateFromPager();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        findAndBindPager(getParent());
    }


    @Override
    public void onDetachedFromWindow() {
        // The order matters: the observer is removed while pager is still set, before C() clears
        // it.
        unregisterAdapterObserver();
        C();
        super.onDetachedFromWindow();
    }


    @Deprecated
    @Override
    public void setViewPager(ViewPager view) {
        // A plain ViewPager is not supported
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setViewPager(LoopingViewPager2 pager) {
        // Uses the same order as onDetachedFromWindow, so the old pager's adapter loses the
        // observer before the old pager is dropped. A null argument just unbinds.
        unregisterAdapterObserver();
        C();

        if (pager == null) {
            return;
        }

        this.pager = pager;
        this.pager.addOnPageChangeListener(pageChangeListener);
        this.pager.adapterChangeListeners.add(this);
        this.pager.setOnTouchListener(this);
        indicatorManager.d().X(pager.getId());
        // Applies the flag again so the observer is attached to this pager's adapter.
        setDynamicCount(indicatorManager.d().v());
        updateFromPager();
    }

    @Override
    public void setDynamicCount(boolean dynamicCount) {
        super.setDynamicCount(dynamicCount);
        if (dynamicCount) {
            registerAdapterObserver();
        } else {
            unregisterAdapterObserver();
        }
    }

    @Override
    public void setRtlMode(e_2 mode) {
        super.setRtlMode(mode);
        if (pager == null) {
            return;
        }
        iq.a_2 manager = indicatorManager.d();
        int position = manager.p();
        int currentItem;
        if (isRtl()) {
            // Example: with c() = 5 and p() = 1, the position becomes 3. Outside RTL the pager's
            // own item is used instead.
            currentItem = manager.c() - 1 - position;
        } else {
            currentItem = pager.getCurrentItem();
        }
        manager.I(currentItem);
        manager.U(currentItem);
        manager.T(currentItem);
        // Only redraws. The count is left alone, so no layout request is needed.
        invalidate();
    }
}
