/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.v2;

/** The app's answers to what the SDK may read of the device and the user. */
public abstract class GMPrivacyConfig {
    public abstract String getMacAddress();

    public abstract GMAdConstant.ADULT_STATE getAgeGroup();

    public abstract boolean isCanUsePhoneState();
}
