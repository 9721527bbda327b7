package ent.core.recaptcha;

/**
 * Holds the two site-key strings for one environment, null when absent.
 */
public class RecaptchaSiteKeyItemData {

    public String sso;
    public String shared;

    public String getShared() {
        return shared;
    }

    public String getSso() {
        return sso;
    }
}
