/*
 * Holds the parsed site-key document: a single top-level key string plus the per-environment key
 * sets.
 */
package ent.core.recaptcha;

public class RecaptchaData {

    public String oldSiteKey;

    public RecaptchaSiteKeysData siteKeys;

    public String getOldSiteKey() {
        return oldSiteKey;
    }

    public RecaptchaSiteKeysData getSiteKeys() {
        return siteKeys;
    }
}
