/*
 * Opens requests to a URL and shares a status checker that accepts codes 200 to 299, so 204 passes
 * and 304 fails.
 */
package net;

import java.net.URL;

public interface HttpConnector {
    
    StatusCheck statusCheck = StatusCheck.INSTANCE;

    NetworkResponse open(URL url, NetworkRequest2 request);

    public final class StatusCheck {
        
        public static final StatusCheck INSTANCE = new StatusCheck();

        public final boolean isSuccessful(int statusCode) {
            return (200 <= statusCode && statusCode < 300);
        }
    }
}
