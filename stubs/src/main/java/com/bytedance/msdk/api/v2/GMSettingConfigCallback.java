/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    /** The SDK's config has loaded. */
    void configLoad();
}
