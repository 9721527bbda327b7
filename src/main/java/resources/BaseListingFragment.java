package resources;

/**
 * Status codes of the promo list (PromoStatus), one per status; INACTIVE and EXPIRED share one.
 */
public final class BaseListingFragment {
    public static final int Status_Active = 0;
    public static final int Status_ComingSoon = 1;
    public static final int Status_Joined = 2;
    public static final int Status_Canceled = 3;
    public static final int Status_WithResults = 4;
    public static final int Status_Inactive = 5;

    private BaseListingFragment() {
    }
}
