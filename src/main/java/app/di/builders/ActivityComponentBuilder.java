package app.di.builders;

import android.app.Activity;

/** Builds the activity component, a child of the retained component. */
public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    Object build();
}
