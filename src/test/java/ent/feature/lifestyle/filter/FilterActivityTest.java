/*
 * Checks FilterActivity's result path through its ActivityResult contract. The contract's
 * createIntent launches the screen; the test ticks a section and a content type and presses the
 * filter button. parseResult then turns the activity's result code and Intent back into the picked
 * pair.
 */
package ent.feature.lifestyle.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.Section;

/** Lifestyle filter, opened with the Intent its result contract builds: the picked section and type come back. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test public void picksSectionAndTypeAndReturnsThem() {
        FilterActivity.FilterResultContract contract = new FilterActivity.FilterResultContract();
        // The contract's input is null here, so the screen opens with no earlier pick passed in.
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), null);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();

        activity.binding.sectionFood.setChecked(true);
        activity.binding.typePhotos.setChecked(true);
        activity.binding.filterButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // parseResult reads the same code and Intent a launcher would receive, and returns the
        // section first and the content type second.
        Pair<Section, ContentType> pick = contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(Section.FOOD, pick.getFirst());
        assertEquals(ContentType.PHOTO, pick.getSecond());
    }
}
