/*
 * Checks the activity component graph under Robolectric. An activity's generated component holds
 * the same application component that AppController exposes. After recreate(), a new activity
 * component is built whose retained component is still the same object.
 */
package app.graph;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.activity.ComponentActivity;

import app.di.managers.ActivityComponentManager;

import com.valvotro.entertainment.mobile.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An activity's component hangs off the one application component; its retained part survives recreation. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    @Test
    public void activityComponentsShareTheApplicationComponentAndTheRetainedOne() {
        final ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        // A new ActivityComponentManager for the current activity instance yields that activity's
        // component, cast to ActivityGraph to reach its app and retained fields.
        final ActivityGraph first = (ActivityGraph) new ActivityComponentManager(controller.get()).generatedComponent();

        assertSame(((AppController) controller.get().getApplication()).generatedComponent(), first.app);

        // recreate() destroys and rebuilds the activity, so controller.get() afterwards returns
        // the new instance.
        controller.recreate();
        final ActivityGraph second = (ActivityGraph) new ActivityComponentManager(controller.get()).generatedComponent();

        assertNotSame(first, second);
        assertSame(first.retained, second.retained);
    }
}
