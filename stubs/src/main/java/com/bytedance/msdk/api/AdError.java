/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;
    /** Errors of the ad networks behind the SDK; the stand-in has none. */
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
