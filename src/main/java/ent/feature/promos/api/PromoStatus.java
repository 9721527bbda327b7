package ent.feature.promos.api;

import resources.BaseListingFragment;

/**
 User's status for a promo, each with an associated code
 */
public enum  PromoStatus {
    ACTIVE(BaseListingFragment.Status_Active),

    COMING_SOON(BaseListingFragment.Status_ComingSoon),

    JOINED(BaseListingFragment.Status_Joined),

    CANCELED(BaseListingFragment.Status_Canceled),

    WITH_RESULTS(BaseListingFragment.Status_WithResults),

    INACTIVE(BaseListingFragment.Status_Inactive),

    /** Shares its code with {@link #INACTIVE} */
    EXPIRED(BaseListingFragment.Status_Inactive);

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
