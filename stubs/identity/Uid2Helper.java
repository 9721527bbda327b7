package identity;

import com.uid2.UID2Manager;

/**
 * Stand-in for the app's UID2 client-side identity generation, which sends the signed-in account
 * to the UID2 operator (an outside ad-identity service that can't be had here). It only gives the
 * UID2 manager stand-in an identity for the account.
 */
public class Uid2Helper {

    public void setIdentity(String accountName) {
        UID2Manager.getInstance().identity = accountName != null;
    }
}
