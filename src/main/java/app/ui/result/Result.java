/*
 * Carries either a value or an error together with an int code, and turns errors into user-facing
 * text. getErrorMessage picks a string resource by exception type, handing HTTP errors to
 * httpErrorMessage and socket errors to socketErrorMessage. httpErrorMessage and isSessionExpired
 * both parse the response's error body through readErrorBody into an ErrorResponse. Errors with no
 * matching branch are sent to ErrorReporter.
 */
package app.ui.result;

import android.content.res.Resources;

import com.fasterxml.jackson.core.JsonParseException;

import com.bluelinelabs.logansquare.LoganSquare;

import app.account2.StringResources;
import app.analytics.ErrorReporter;

import ent.core.api.ErrorResponse;
import ent.core.okhttp.ContentTypeMismatchException;
import ent.core.utils.RecaptchaHelper;

import okio.BufferedSource;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.HttpException;
import retrofit2.Response;

public class Result<T> {

    public final T value;

    /**
     * success leaves error null and failure leaves value null, so hasError alone tells them apart,
     * even for a success carrying null; the one-argument factories use code 0.
     */
    public Result(T value, Throwable error, int code) {
        this.value = value;
        this.error = error;
        this.code = code;
    }

    public static <T> Result<T> failure(Throwable error) {
        return failure(error,0);
    }

    public static <T> Result<T> failure(Throwable error,int code) {
        return new Result<T>(null, error,code);
    }

    public final Throwable error;
    public final int code;

    // Reads the error body without consuming it
    public static String readErrorBody(Response<?> response) throws IOException {
        // Reading from a peek leaves the body's own source unread, so the body can be parsed again
        // later. The charset comes from Content-Type, else UTF-8, and a byte-order mark overrides
        // either; a response without an error body throws NullPointerException here, which both
        // callers catch.
        final ResponseBody body = response.errorBody();
        final BufferedSource peek = body.source().peek();
        final MediaType type = body.contentType();
        final Charset charset = type != null ? type.charset() : null;
        return peek.readString(Util.readBomAsCharset(peek, charset != null ? charset : StandardCharsets.UTF_8));
    }

    public static <T> Result<T> success(T value) {
        return success(value,0);
    }

    public static <T> Result<T> success(T value,int code) {
        return new Result<T>(value,null,code);
    }

    public T getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public CharSequence getErrorMessage(Resources resources) {
        // ConnectException and NoRouteToHostException both extend SocketException, so they must be
        // tested before the SocketException branch or they would get its generic messages.
        if (error instanceof ConnectException) {
            return resources.getText(StringResources.msg_io_connect);
        } else if (error instanceof ContentTypeMismatchException) {
            final ContentTypeMismatchException exception = (ContentTypeMismatchException) error;
            return resources.getString(StringResources.msg_t_content,
                    exception.getExpectedType(),
                    exception.getActualType());
        } else if (error instanceof HttpException) {
            return httpErrorMessage(resources);
        } else if (error instanceof JsonParseException) {
            return resources.getText(StringResources.msg_t_json);
        } else if (error instanceof NoRouteToHostException) {
            return resources.getText(StringResources.msg_io_unreachable);
        } else if (error instanceof RecaptchaHelper.Error) {
            return resources.getString(StringResources.msg_t_captcha, error.getMessage());
        } else if (error instanceof SocketException) {
            return socketErrorMessage(resources);
        } else if (error instanceof SocketTimeoutException) {
            return resources.getText(StringResources.msg_io_timeout);
        } else if (error instanceof UnknownHostException) {
            return resources.getText(StringResources.msg_io_unreachable);
        } else {
            // Unrecognised errors are reported so they are recorded beyond the generic text shown.
            ErrorReporter.getInstance().logError(error);
            return resources.getText(StringResources.msg_t_unexpected);
        }
    }

    public final CharSequence httpErrorMessage(Resources resources) {
        // Only reached when error is an HttpException. 302 and 307 get a fixed message; other
        // codes parse the error body, where a code containing "412_" means an expired session and
        // anything else shows the ErrorResponse text.
        final HttpException he = (HttpException) error;
        if (he.code() == 302 || he.code() == 307) {
            return resources.getText(StringResources.msg_t_302_307);
        } else {
            try {
                ErrorResponse res = LoganSquare.parse(readErrorBody(he.response()), ErrorResponse.class);
                if (StringUtils.contains(res.getCode(), "412_")) {
                    return resources.getText(StringResources.msg_t_session_expired);
                } else {
                    return res.toString();
                }
            } catch (IOException | NullPointerException e) {
                // JsonParseException is an IOException, so an unparsable body, like a missing body
                // or a null parse result, falls back to the exception's own message.
                return he.getMessage();
            }
        }
    }

    public final CharSequence socketErrorMessage(Resources resources) {
        final String message = error.getMessage();
        // Checks run in order and the first substring found wins, ignoring case: "Connection reset
        // by peer" gives the reset message. An empty or null message, or one matching no pattern,
        // is reported; an unmatched message is returned as is.
        if (StringUtils.isEmpty(message)) {
            ErrorReporter.getInstance().logError(error);
            return resources.getText(StringResources.msg_io_socket);
        } else if (StringUtils.containsIgnoreCase(message, "Connection abort")) {
            return resources.getText(StringResources.msg_io_econnaborted);
        } else if (StringUtils.containsIgnoreCase(message, "Connection refused")) {
            return resources.getText(StringResources.msg_io_econnrefused);
        } else if (StringUtils.containsIgnoreCase(message, "Connection reset")) {
            return resources.getText(StringResources.msg_io_econnreset);
        } else if (StringUtils.containsIgnoreCase(message, "Connection timed out")) {
            return resources.getText(StringResources.msg_io_etimedout);
        } else if (StringUtils.containsIgnoreCase(message, "Network is unreachable")) {
            return resources.getText(StringResources.msg_io_enetunreach);
        } else if (StringUtils.containsIgnoreCase(message, "No route to host")) {
            return resources.getText(StringResources.msg_io_ehostunreach);
        }
        ErrorReporter.getInstance().logError(error);
        return message;
    }

    public int getCode() {
        return code;
    }

    public boolean hasError() {
        return error != null;
    }

    // An HTTP 412 whose error code contains "412_" marks an expired session
    public boolean isSessionExpired() {
        // Only an HTTP 412 qualifies, and only when its body parses to an ErrorResponse whose code
        // contains "412_"; a missing body or code takes the NullPointerException path and returns
        // false. The body is peeked, so httpErrorMessage can still read it.
        if (error instanceof HttpException && ((HttpException) error).code() == 412) {
            try {
                return LoganSquare.parse(readErrorBody(((HttpException) error).response()), ErrorResponse.class).getCode().contains("412_");
            } catch (IOException | NullPointerException e) {
                return false;
            }
        }
        return false;
    }
}
