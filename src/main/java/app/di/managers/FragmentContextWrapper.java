/*
 * Context wrapper tied to one fragment that serves its own layout inflater. Requests for the
 * layout inflater service return a clone of a base inflater bound to this wrapper, cached after
 * the first request, while other service requests go to the base context. Both constructors
 * observe the fragment's lifecycle, and on ON_DESTROY the fragment and both inflaters are dropped.
 */
package app.di.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.support.Preconditions;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater = null;
    public LayoutInflater cachedInflater;
    public Fragment fragment;
    public final LifecycleEventObserver fragmentObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment = null;
                baseInflater = null;
                cachedInflater = null;
            }
        }
    };

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(Preconditions.checkReference(Preconditions.checkReference(inflater)
                .getContext()));
        baseInflater = inflater;
        this.fragment = Preconditions.checkReference(fragment);
        this.fragment
                .getLifecycle()
                .addObserver(this.fragmentObserver);
    }

    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(Preconditions.checkReference(base));
        this.fragment = Preconditions.checkReference(fragment);
        this.fragment
                .getLifecycle()
                .addObserver(this.fragmentObserver);
    }

    @Override
    public Object getSystemService(String name) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }

        if (this.cachedInflater == null) {
            // The Context constructor leaves baseInflater null and ON_DESTROY resets it, so the
            // base context's inflater is fetched here; the inflater constructor supplies its own.
            if (this.baseInflater == null) {
                this.baseInflater =
                        (LayoutInflater)
                                getBaseContext()
                                        .getSystemService(
                                                "layout_inflater");
            }

            // Cloning into this wrapper makes views inflated by the cached inflater get the
            // wrapper as their context.
            this.cachedInflater = this.baseInflater.cloneInContext(this);
        }
        return this.cachedInflater;
    }
}
