/*
 * Holds one site-key set per environment; a block missing from the JSON leaves its field null.
 */
package ent.core.recaptcha;

public class RecaptchaSiteKeysData {

    public RecaptchaSiteKeyItemData dev;
    public RecaptchaSiteKeyItemData test;
    public RecaptchaSiteKeyItemData prod;

    public RecaptchaSiteKeyItemData getDev() {
        return dev;
    }

    public RecaptchaSiteKeyItemData getProd() {
        return prod;
    }

    public RecaptchaSiteKeyItemData getTest() {
        return test;
    }
}
