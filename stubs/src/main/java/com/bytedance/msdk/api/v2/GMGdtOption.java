/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.v2;

/**
 * An option bag filled by its builder. Nothing here reads the stored values back.
 */
public class GMGdtOption {
    private boolean wxInstalled;
    private String opensdkVer;
    private boolean supportH265;
    private boolean supportSplashZoomout;

    public static class Builder {
        private final GMGdtOption option = new GMGdtOption();

        public Builder setWxInstalled(boolean wxInstalled) { option.wxInstalled = wxInstalled; return this; }

        public Builder setOpensdkVer(String opensdkVer) { option.opensdkVer = opensdkVer; return this; }

        public Builder setSupportH265(boolean supportH265) { option.supportH265 = supportH265; return this; }

        public Builder setSupportSplashZoomout(boolean zoomout) { option.supportSplashZoomout = zoomout; return this; }

        public GMGdtOption build() { return option; }
    }
}
