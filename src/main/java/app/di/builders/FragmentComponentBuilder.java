package app.di.builders;

import androidx.fragment.app.Fragment;

/** Builds the fragment component, a child of the activity component. */
public interface FragmentComponentBuilder {
    FragmentComponentBuilder fragment(Fragment fragment);

    Object build();
}
