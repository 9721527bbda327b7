/*
 * Drives a ResultViewModel with Singles and records every Result its observer receives. The IO
 * scheduler is swapped for the trampoline so the work runs on the calling thread. The main looper
 * is then idled so delivery happens before the latest result is read. Failures arrive as error
 * Results rather than ending the stream, and a 412 counts as an expired session only with the
 * 412_EXPIRED code.
 */
package app.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.account2.StringResources;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResultViewModelTest {
    /**
     * Every delivered Result in order; load reads the last one, and the size check shows there is
     * one per load.
     */
    private final List<Result<String>> results = new ArrayList<>();
    private ResultViewModel<String> viewModel;

    @Before
    public void setUp() {
        // The trampoline runs IO work inline; tearDown resets the plugins so the hook does not
        // carry into other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The empty braces make an anonymous subclass; the observer is attached before any load so
        // no result is missed.
        viewModel = new ResultViewModel<String>() {};
        viewModel.observe(results::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private Result<String> load(Single<String> single, int code) {
        viewModel.loadPage(single, code);
        // Idling the main looper runs the posted delivery; without it the list might not yet hold
        // this load's result.
        shadowOf(Looper.getMainLooper()).idle();
        return results.get(results.size() - 1);
    }

    private static HttpException httpError(int status, String body) {
        // Wraps an error response with the given status and body in an HttpException.
        return new HttpException(Response.error(status,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void successCarriesValueAndCode() {
        Result<String> result = load(Single.just("page"), 7);
        assertFalse(result.hasError());
        assertEquals("page", result.getValue());
        assertEquals(7, result.getCode());
    }

    @Test
    public void failuresBecomeResultsAndTheStreamGoesOn() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        IOException io = new IOException("broken pipe");
        Result<String> ioResult = load(Single.error(io), 1);
        assertTrue(ioResult.hasError());
        assertSame(io, ioResult.getError());
        assertNull(ioResult.getValue());
        assertFalse(ioResult.isSessionExpired());

        // A 412 with code 412_EXPIRED is an expired session and shows the session-expired text.
        Result<String> expired = load(Single.error(httpError(412, "{\"error\":{\"code\":\"412_EXPIRED\",\"message\":\"x\"}}")), 2);
        assertTrue(expired.isSessionExpired());
        assertEquals(res.getText(StringResources.msg_t_session_expired), expired.getErrorMessage(res));

        Result<String> other412 = load(Single.error(httpError(412, "{\"error\":{\"code\":\"PRECONDITION\",\"message\":\"x\"}}")), 3);
        assertTrue(other412.hasError());
        assertFalse(other412.isSessionExpired());

        // A body that is not JSON leaves the message as the exception's own text: HTTP, the
        // status, then the response's message.
        Result<String> serverError = load(Single.error(httpError(500, "not json")), 4);
        assertFalse(serverError.isSessionExpired());
        assertEquals("HTTP 500 Response.error()", serverError.getErrorMessage(res).toString());

        // Four loads gave four results, so no failure ended the subscription, and a fifth load
        // still delivers its value.
        assertEquals(4, results.size());
        assertEquals("next", load(Single.just("next"), 5).getValue());
    }
}
