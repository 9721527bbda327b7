// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsRenderingSettings.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public final class AdsRenderingSettings {
    public List<Object> uiElements;

    public void setUiElements(List<Object> uiElements) {
        this.uiElements = uiElements;
    }
}
