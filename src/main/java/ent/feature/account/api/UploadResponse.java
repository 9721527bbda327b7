/*
 * Holds the filename returned by a photo upload.
 */
package ent.feature.account.api;

public class UploadResponse {
    public String filename;

    public String getFilename() {
        return filename;
    }
}
