package resources;

import com.valvotro.entertainment.mobile.R;

/**
 * The promo list's status badge styles (PromoStatus), one per status; INACTIVE and EXPIRED share
 * one.
 */
public final class BaseListingFragment {
    public static final int Status_Active = R.style.Status_Active;
    public static final int Status_ComingSoon = R.style.Status_ComingSoon;
    public static final int Status_Joined = R.style.Status_Joined;
    public static final int Status_Canceled = R.style.Status_Canceled;
    public static final int Status_WithResults = R.style.Status_WithResults;
    public static final int Status_Inactive = R.style.Status_Inactive;

    private BaseListingFragment() {
    }
}
