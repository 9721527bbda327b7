/*
 * Holds the name and sid returned by a login.
 */
package ent.feature.account.api;

public class LoginData {
    public String name;

    public String sid;

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }
}
