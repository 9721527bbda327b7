package activityresult;

/**
 * What the photo picker is asked for: the MIME type of the media to pick.
 */
public final class PickMediaRequest {
    public final String mimeType;

    public PickMediaRequest(String mimeType) {
        this.mimeType = mimeType;
    }
}
