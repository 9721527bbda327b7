/*
 * Builds, once when the class loads, an array indexed by AdRequestStatus.ErrorCode ordinal that
 * gives each of the 22 listed codes a fixed case number from 1 to 22. A switch over error codes
 * can then branch on these numbers rather than on the enum's own ordinals, so it keeps working if
 * the enum's order differs. Codes not listed here keep 0.
 */
package app.ads2;

// Switch lookup table for AdRequestStatus.ErrorCode constants.
public abstract class ErrorCodeMap {
    /**
     * Read by indexing with ErrorCode.ordinal(); a value of 0 means that code has no case of its
     * own here.
     */
    public static final int[] $SwitchMap$app$ads2$AdRequestStatus$ErrorCode;

    static {
        // Sized by values().length so that every ordinal of the loaded enum is a valid index,
        // including ordinals of constants not listed below.
        int[] ordinals = new int[AdRequestStatus.ErrorCode.values().length];
        // Each assignment has its own try, so a constant absent from the loaded enum costs only
        // its own slot: the catch leaves it 0 and the later entries still fill.
        try {
            ordinals[AdRequestStatus.ErrorCode.INTERNAL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.NETWORK_UNREACHABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.REQUEST_INVALID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.REQUEST_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.REQUEST_TIMED_OUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.SERVER_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: if NO_FILL had ordinal 6, index 6 would hold 7, and a switch reading that
            // slot would take case 7.
            ordinals[AdRequestStatus.ErrorCode.NO_FILL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.AD_ACTIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.EARLY_REFRESH_REQUEST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.AD_NO_LONGER_AVAILABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.MISSING_REQUIRED_DEPENDENCIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.REPETITIVE_LOAD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.GDPR_COMPLIANCE_ENFORCED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.GET_SIGNALS_CALLED_WHILE_LOADING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.INVALID_RESPONSE_IN_LOAD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.MONETIZATION_DISABLED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.CALLED_FROM_WRONG_THREAD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.CONFIGURATION_ERROR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.LOW_MEMORY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.FEATURE_DISABLED.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdRequestStatus.ErrorCode.DEVICE_AUDIO_LEVEL_LOW.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is set, so the published array is complete when other
        // code first reads it.
        $SwitchMap$app$ads2$AdRequestStatus$ErrorCode = ordinals;
    }
}
