package app.article;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import org.apache.commons.lang3.ArrayUtils;

public class PermissionChromeClient extends WebChromeClient {
    /**
     * Grants access to protected media (DRM) when the page requests it.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only protected media is granted, even when other resources are requested too. Requests
        // without it get no answer here.
        if (ArrayUtils.contains(request.getResources(), PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
            request.grant(new String[] { PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID });
        }
    }
}
