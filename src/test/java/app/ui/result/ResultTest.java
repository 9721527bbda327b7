/*
 * Checks that Result.failure turns network exceptions into readable messages. The message is
 * chosen by exception class and, for a plain SocketException, by its message text.
 */
package app.ui.result;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import app.account2.StringResources;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * The app's real resources, so the expected strings are read by id rather than written out.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private String message(Throwable error) {
        return Result.failure(error).getErrorMessage(res).toString();
    }

    private String text(int id) {
        return res.getText(id).toString();
    }

    @Test
    public void errorMessagesFollowTheErrorKind() {
        // ConnectException is a SocketException: it must get its own message, not the socket ones.
        assertEquals(text(StringResources.msg_io_connect), message(new ConnectException("Connection refused")));
        assertEquals(text(StringResources.msg_io_econnreset),
                message(new SocketException("recvfrom failed: ECONNRESET (Connection reset by peer)")));
        // A socket message that matches no known case comes back unchanged as the text.
        assertEquals("Software caused abort", message(new SocketException("Software caused abort")));
        assertEquals(text(StringResources.msg_io_timeout), message(new SocketTimeoutException("timeout")));
    }
}
