/*
 * Performs the SDK's HTTP work over HttpURLConnection: POSTs of JSON or multipart bodies, string
 * GETs and file downloads. postMultipart and fetchStringFromUrl report results by filling a
 * caller-supplied Response instead of returning a value. uploadFile chains two postMultipart
 * calls: the first fetches presigned upload fields, and the second posts the file to the host
 * those fields name. The constructor installs a process-wide response cache if none exists, and
 * fetchStringFromUrl uses the stored Context to check connectivity before connecting.
 * downloadToFile reuses one lazily allocated buffer from getBuffer, which is why downloads are
 * synchronized on the instance.
 */
package com.brilanex.app_sdk.model;

import checks.Preconditions;

import entity.ContentType;
import entity.JsonRequestBody;

import multipart.HttpMultipartMode;
import multipart.MultipartEntityBuilder;
import multipart.MultipartEntity;

import parts.FileBody;
import parts.StringBody;

import headers.MediaType;

import httpbody.HttpBody;

import network.CacheHandler;
import network.ServerConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brilanex.sdk.Brilanex;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import httpclient.HttpClient;
import httpclient.HttpClientBuilder;

import org.json.JSONObject;

import sdkconfig.SdkConfig;

public final class WebHelper {
    public static WebHelper instance;
    /**
     * Created lazily by getClient and stays null until the first call.
     */
    public HttpClient client;
    /**
     * Scratch buffer for downloadToFile, allocated on first use by getBuffer and reused by every
     * later download.
     */
    public byte[] buffer;
    /**
     * Supplies the cache directory in the constructor and the connectivity service in
     * fetchStringFromUrl.
     */
    public final Context context;

    public WebHelper(Context context) {
        this.context = context;
        new Handler();
        // A cache is installed only when none is set process-wide, so building several helpers
        // keeps the first cache.
        if (ResponseCache.getDefault() == null) {
            File file = new File(context.getCacheDir(), "http");
            try {
                // HttpResponseCache.install is reached by reflection with a 5242880-byte (5 MiB)
                // limit in an "http" folder under the app cache dir; every request in this class
                // still calls setUseCaches(false).
                Class.forName("android.net.http.HttpResponseCache")
                        .getMethod("install", File.class, Long.TYPE)
                        .invoke(null, file, 5242880L);
            } catch (Exception e) {
                // Any reflection failure, such as the class being absent, makes CacheHandler the
                // default cache instead.
                ResponseCache.setDefault(new CacheHandler());
            }
        }
    }

    /**
     * Two-step upload. First it POSTs appUserId to the presign endpoint. Then it POSTs the file
     * with the returned fields to the returned "host". It returns host + "/" + key, or null when
     * the presign call, the upload or parsing fails.
     */
    public static String uploadFile(File file, String str) {
        Response response = null;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appUserId", Brilanex.getInstance().getAppUserId());
            JsonRequestBody requestBody = new JsonRequestBody(jSONObject.toString());
            requestBody.contentType = new MediaType("application/json");
            response = new Response();
            // The presign request reuses postMultipart with a JSON body, and the presign fields
            // come back as JSON in response.content.
            postMultipart(response, ServerConfig.getBaseUrl().concat("/rest/api/v1/cms/s3/presign-upload-params"), requestBody);
        } catch (Exception e) {
            e.printStackTrace();
            // A null response makes the check below return null, so no upload is attempted.
            response = null;
        }
        // Response starts with errorMessage "", so only a non-empty message marks failure; a 200
        // reply leaves the message empty.
        if (response == null || (response.errorMessage != null && response.errorMessage.length() > 0)) {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put(str, file);
        try {
            JSONObject jSONObject2 = new JSONObject(response.content);
            HashMap hashMap2 = new HashMap();
            // The object key is the server's keyPrefix followed by str; for example, keyPrefix
            // "u1/" and str "a.jpg" give "u1/a.jpg".
            String string = jSONObject2.getString("keyPrefix") + str;
            hashMap2.put("AWSAccessKeyId", jSONObject2.getString("accessKeyId"));
            hashMap2.put("policy", jSONObject2.getString("policy"));
            hashMap2.put("signature", jSONObject2.getString("signature"));
            hashMap2.put("key", string);
            MultipartEntityBuilder builder = new MultipartEntityBuilder();
            builder.charset = null;
            HttpMultipartMode mode = HttpMultipartMode.BROWSER_COMPATIBLE;
            builder.mode = mode;
            ContentType defaultBinary = ContentType.DEFAULT_BINARY;
            if (file != null) {
                file.getName();
            }
            Preconditions.notNull(defaultBinary, "Content type");
            // A null file throws here, and the catch below turns that into a null return.
            Preconditions.notNull(file, "File");
            String string2 = jSONObject2.getString("accessKeyId");
            ContentType accessKeyType = ContentType.TEXT_PLAIN;
            builder.addPart("AWSAccessKeyId", new StringBody(string2, accessKeyType));
            String string3 = jSONObject2.getString("policy");
            ContentType policyType = ContentType.TEXT_PLAIN;
            builder.addPart("policy", new StringBody(string3, policyType));
            String string4 = jSONObject2.getString("signature");
            ContentType signatureType = ContentType.TEXT_PLAIN;
            builder.addPart("signature", new StringBody(string4, signatureType));
            ContentType keyType = ContentType.TEXT_PLAIN;
            builder.addPart("key", new StringBody(string, keyType));
            ContentType fileType = ContentType.APPLICATION_OCTET_STREAM;
            // The file part is added after every form field because S3 POST uploads ignore fields
            // that follow the file.
            builder.addPart("file", new FileBody(file, fileType, file.getName()));
            builder.mode = mode;
            MultipartEntity entity = builder.build();
            Response uploadResponse = new Response();
            postMultipart(uploadResponse, jSONObject2.getString("host"), entity);
            // Both conditions must hold for failure. A thrown error leaves errorCode at -1 with a
            // message, so this returns null. A 204 reply sets errorCode 204 with message "No
            // Content" and still counts as success.
            if (uploadResponse.errorMessage != null && uploadResponse.errorMessage.length() > 0
                    && (uploadResponse.errorCode < 200 || uploadResponse.errorCode >= 300)) {
                return null;
            }
            return jSONObject2.getString("host") + "/" + string;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * POSTs body to str and records the outcome in response. On 200, content holds the body with
     * its lines joined and the newlines dropped, and errorCode stays -1. On any other status,
     * errorCode and errorMessage receive the status and its reason phrase.
     */
    public static void postMultipart(Response response, String str, HttpBody body) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            httpURLConnection.setReadTimeout(45000);
            httpURLConnection.setConnectTimeout(45000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.addRequestProperty("Content-Length", "" + body.getContentLength());
            httpURLConnection.addRequestProperty("X-APP-KEY", SdkConfig.getInstance().getAppKey());
            // The length and type headers come from the body itself, so the same method serves
            // both JSON and multipart bodies.
            httpURLConnection.addRequestProperty(body.getContentType().getName(), body.getContentType().getValue());
            OutputStream outputStream = httpURLConnection.getOutputStream();
            body.writeTo(httpURLConnection.getOutputStream());
            outputStream.close();
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                    } else {
                        response.content = sb.toString();
                        return;
                    }
                }
            } else {
                response.errorCode = responseCode;
                response.errorMessage = httpURLConnection.getResponseMessage();
                try {
                    // For 4xx and 5xx statuses getInputStream throws, so the empty catch leaves
                    // content unchanged; only other non-200 codes, such as 201, get their body
                    // read here.
                    InputStream inputStream2 = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream2));
                    StringBuilder sb2 = new StringBuilder();
                    while (true) {
                        String readLine2 = bufferedReader2.readLine();
                        if (readLine2 != null) {
                            sb2.append(readLine2);
                        } else {
                            response.content = sb2.toString();
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e2) {
            // Connection or I/O failures leave errorCode as it was and put the message and the URL
            // into errorMessage.
            String str2 = "multipart post error " + e2.getMessage() + "(" + str + ")";
            logging.Log.error("WebHelper", str2, e2);
            response.errorMessage = str2;
        }
    }

    /**
     * Builds the client once. If the builder throws, a plain HttpClient is created instead and
     * cached the same way.
     */
    public final HttpClient getClient() {
        if (client == null) {
            try {
                client = new HttpClientBuilder().build();
            } catch (Exception e) {
                client = new HttpClient();
            }
        }
        return client;
    }

    /**
     * GETs str and stores the body in response.content; a null string or one shorter than 8
     * characters leaves response untouched. A missing or disconnected network throws IOException,
     * which escapes undeclared through sneakyThrow.
     */
    public final void fetchStringFromUrl(Response response, String str) {
        try {
            if (str != null && str.length() >= 8) {
                URL url = new URL(str);
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                    throw new IOException("Network is not available");
                }
                HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                httpURLConnection.setUseCaches(false);
                String content = null;
                try {
                    InputStream inputStream2 = new BufferedInputStream(httpURLConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream2));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sb.append(line);
                        } else {
                            break;
                        }
                    }
                    content = sb.toString();
                    if (response != null) {
                        // On success errorCode holds the HTTP status, while errorMessage keeps its
                        // initial empty value.
                        response.errorCode = httpURLConnection.getResponseCode();
                    }
                } catch (Exception e) {
                    // string resource id of the error to report
                    Brilanex.getInstance().raiseError(2131952287, false);
                    logging.Log.error("WebHelper", "stringFromUrlGet Failed, trying to get error stream", e);
                    try {
                        // The error stream carries the server's error body, which is stored as
                        // errorMessage rather than content.
                        InputStream inputStream = httpURLConnection.getErrorStream();
                        if (response != null) {
                            BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder sb3 = new StringBuilder();
                            while (true) {
                                String line2 = bufferedReader2.readLine();
                                if (line2 != null) {
                                    sb3.append(line2);
                                } else {
                                    response.errorMessage = sb3.toString();
                                    response.errorCode = httpURLConnection.getResponseCode();
                                    break;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        logging.Log.error("WebHelper", "stringFromUrlGet->urlConnection.getErrorStream Failed", e);
                        response.errorMessage = e2.getMessage();
                    }
                } finally {
                    // This runs on both paths. content is still null whenever reading failed, so
                    // response.content becomes null instead of keeping its default.
                    httpURLConnection.disconnect();
                    if (response != null) {
                        response.content = content;
                    }
                }
            }
        } catch (Throwable th) {
            // sneakyThrow's return type lets this be written as a throw, so the compiler sees the
            // method end here.
            throw sneakyThrow(th);
        }
    }

    /**
     * Synchronized because every call writes through the one shared buffer. Returns true only
     * after the whole stream has been copied, and a failed download can leave a partial file
     * behind.
     */
    public final synchronized boolean downloadToFile(File file, String str) {
        if (str == null) {
            return false;
        }
        boolean success = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            connection.setUseCaches(false);
            connection.connect();
            inputStream = connection.getInputStream();
            byte[] chunk = getBuffer();
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(chunk, 0, chunk.length);
                if (read < 0) {
                    break;
                }
                outputStream.write(chunk, 0, read);
            }
            success = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The streams are closed after the catch so they close on success and failure alike; the
        // output is flushed before it is closed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Allocates 32 KiB on the first call and returns the same array on every later call.
     */
    public final byte[] getBuffer() {
        if (buffer == null) {
            buffer = new byte[32768];
        }
        return buffer;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // without a throws clause.
        throw (T) thrown;
    }

    /**
     * Result holder filled by postMultipart and fetchStringFromUrl. The defaults of -1, "" and ""
     * mean no status was recorded and nothing was read, and callers test errorMessage for
     * emptiness rather than null.
     */
    public static final class Response {
        public int errorCode = -1;
        public String errorMessage = "";
        public String content = "";

        @Override
        public final String toString() {
            return "ErrorCode=" + errorCode + " ErrorMessage=" + errorMessage + " Content=" + content;
        }
    }

    public static class DebugModeException extends Exception {
        public DebugModeException() {
            super("Server is in debug mode");
        }
    }
}
