package picker;

import activityresult.PickMediaRequest;

/**
 * The picker request of the profile photo: images only.
 */
public final class PickRequests {

    public static PickMediaRequest create() {
        return new PickMediaRequest("image/*");
    }
}
