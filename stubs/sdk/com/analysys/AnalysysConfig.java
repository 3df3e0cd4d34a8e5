// Stand-in for the Analysys analytics SDK's init settings (see AnalysysAgent.kt).
package com.analysys;

public class AnalysysConfig {
    private String appKey;
    /**
     * Only the app key can be read back: AnalysysAgent checks just that a config exists, so
     * auto-tracking and encryption do nothing here, unlike in the SDK.
     */
    private boolean autoProfile;
    private EncryptEnum encryptType;
    private boolean allowTimeCheck;
    private long maxDiffTimeInterval;
    private boolean autoTrackPageView;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackClick;

    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppKey() { return appKey; }
    public void setAutoProfile(boolean autoProfile) { this.autoProfile = autoProfile; }
    public void setEncryptType(EncryptEnum encryptType) { this.encryptType = encryptType; }
    public void setAllowTimeCheck(boolean allowTimeCheck) { this.allowTimeCheck = allowTimeCheck; }
    public void setMaxDiffTimeInterval(long maxDiffTimeInterval) { this.maxDiffTimeInterval = maxDiffTimeInterval; }
    public void setAutoTrackPageView(boolean autoTrackPageView) { this.autoTrackPageView = autoTrackPageView; }
    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) { this.autoTrackFragmentPageView = autoTrackFragmentPageView; }
    public void setAutoTrackClick(boolean autoTrackClick) { this.autoTrackClick = autoTrackClick; }
}
