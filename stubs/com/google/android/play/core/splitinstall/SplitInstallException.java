package com.google.android.play.core.splitinstall;

/**
 * Stand-in for Play's split install error (Play's feature-delivery library is not used here, see
 * install.InstallManager): carries Play's error code.
 */
public class SplitInstallException extends RuntimeException {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split install error: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
