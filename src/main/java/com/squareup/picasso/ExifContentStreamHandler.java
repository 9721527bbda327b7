/*
 * Picasso request handler for content URIs whose resolved MIME type starts with "image/", adding
 * the EXIF orientation to each loaded result. load first opens the content stream as the image
 * source. getExifOrientation then opens a second stream only to read the Orientation attribute,
 * and closes it afterwards.
 */
package com.squareup.picasso;

import okio.Okio;

import text.Strings;

import android.content.Context;

import exif.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ExifContentStreamHandler extends ContentStreamRequestHandler {
    public ExifContentStreamHandler(Context context) {
        super(context);
    }

    /**
     * The stream is closed on both paths. If closing fails after a read error, the close error is
     * attached to the thrown one as suppressed.
     */
    private int getExifOrientation(Request request) throws IOException {
        InputStream inputStream = getInputStream(request);
        int attributeInt;
        try {
            attributeInt = new ExifInterface(inputStream).getAttributeInt(0, "Orientation");
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        inputStream.close();
        return attributeInt;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return super.canHandleRequest(request) && Strings.startsWith(context.getContentResolver().getType(request.uri), "image/", true);
    }

    @Override
    public Result load(Request request, int i) throws IOException {
        return new Result(null, Okio.source(getInputStream(request)), Picasso.LoadedFrom.DISK, getExifOrientation(request));
    }
}
