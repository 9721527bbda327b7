package org.chromium.chrome.browser.omnibox;

/**
 * The mail domains the e-mail field offers.
 */
public final class EmailDomains {

    public static String[] common() {
        return new String[]{"gmail.com", "yahoo.com", "outlook.com", "hotmail.com", "icloud.com"};
    }
}
