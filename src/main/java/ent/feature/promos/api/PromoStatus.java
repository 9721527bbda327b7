package ent.feature.promos.api;

import com.valvotro.entertainment.mobile.R;

/**
 User's status for a promo, each with an associated code
 */
public enum  PromoStatus {
    ACTIVE(R.style.Status_Active),

    COMING_SOON(R.style.Status_ComingSoon),

    JOINED(R.style.Status_Joined),

    CANCELED(R.style.Status_Canceled),

    WITH_RESULTS(R.style.Status_WithResults),

    INACTIVE(R.style.Status_Inactive),

    /** Shares its code with {@link #INACTIVE} */
    EXPIRED(R.style.Status_Inactive);

    PromoStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns a fresh array in declaration order on every call. Because EXPIRED shares INACTIVE's
     * code, a lookup by code cannot tell them apart.
     */
    public static PromoStatus[] all() {
        return new PromoStatus[] {ACTIVE, COMING_SOON, JOINED, CANCELED, WITH_RESULTS, INACTIVE, EXPIRED};
    }

    public final int code;
}
