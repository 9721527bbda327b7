/*
 * Drives a paged lifestyle listing whose section and content type are set with setSection and kept
 * in the saved state handle. The paging source factory reads the shared ViewState, and the pager's
 * output is exposed as liveData, tied to this view model's scope. Each choice is also pushed to
 * stateSubject, which content subscribes to with StateConsumer. The constructor restores the last
 * saved choice, or uses NULL for both section and type.
 */
package ent.feature.lifestyle.listing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import dp.e0_2;

import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.LifestyleApi;
import ent.feature.lifestyle.api.Section;

import gp.f_2;

import il.k_2;

import java.util.ArrayList;

import paging.SectionSourceFactory;

import kotlin.Pair;

import y0.q_2;

import y5.c3_2;
import y5.u1_2;
import y5.v1_2;
import y5.w1_2;
import y5.z0_2;

public class LifestyleViewModel extends ViewModel {

    public final LifestyleApi api;
    public final ViewState state;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject stateSubject;
    public final SavedStateHandle savedState;
    public final k_2 content;

    public final il.c_2 liveData;

    public LifestyleViewModel(SavedStateHandle savedState,
                              LifestyleApi api) {
        this.savedState = savedState;
        this.api = api;
        state = new ViewState(api);
        stateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.n();
        w1_2 config = new w1_2(10, 20, 20);
        SectionSourceFactory factory = new SectionSourceFactory(state);
        z0_2 pager = new z0_2<>((Object) factory instanceof c3_2
                ? new u1_2(factory)
                : new v1_2(factory, null), null, config);
        e0_2 scope = e9.a_2.E(this);
        f_2 flow = ie.c_2.d(pager.f, -1);
        liveData = aq.b_2.d(
                new il.c_2<>(
                        new q_2(em.g_2.a, flow)),
                scope);
        // Both keys must be present to restore; if either is missing, both section and type reset
        // to NULL.
        if (savedState.a.containsKey("ent.state.vm.TAG") &&
                savedState.a.containsKey("ent.state.vm.TYPE")) {
            setSection((Section) savedState.c("ent.state.vm.TAG"),
                    (ContentType) savedState.c("ent.state.vm.TYPE"));
        } else {
            setSection(Section.NULL, ContentType.NULL);
        }
        // Built after the first setSection call, so the subject already holds a pair when this
        // subscription starts.
        content = new k_2<>(
                new il.f_2<>(stateSubject.k(io.reactivex.rxjava3.schedulers.Schedulers.c), bl.b_2.a),
                new StateConsumer(this));
    }

    public final void setSection(Section section,
                                 ContentType content) {
        // Saving the choice first lets the constructor restore it after the view model is
        // recreated.
        savedState.e(section, "ent.state.vm.TAG");
        savedState.e(content, "ent.state.vm.TYPE");
        stateSubject.e(
                new Pair<>(section, content)
        );
        // The shared fields are written on the calling thread, then z.i0_2(19, state) is posted to
        // the main looper, so it runs only after setSection returns when called on the main
        // thread.
        ViewState state = this.state;
        state.section = section;
        state.contentType = content;
        state.handler.post(new z.i0_2(19, state));
    }

    // current section and content type shared with the paging source factory
    public static final class ViewState {

        public final LifestyleApi api;
        public final Handler handler;
        public final ArrayList sections;
        public Section section;
        public ContentType contentType;

        public ViewState(LifestyleApi api) {
            this.api = api;
            // Tied to the main looper, so posted work runs on the main thread whichever thread
            // calls setSection.
            handler = new Handler(Looper.getMainLooper());
            sections = new ArrayList<>();
            // Starts at NULL rather than null, the same default the constructor uses.
            section = Section.NULL;
            contentType = ContentType.NULL;
        }
    }
}
