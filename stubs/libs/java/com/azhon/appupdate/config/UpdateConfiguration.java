// Stand-in for AppUpdate (com.azhon.appupdate): only the members this app calls.
package com.azhon.appupdate.config;

/** Options of an update download; the setters chain. */
public class UpdateConfiguration {
    private boolean jumpInstallPage = true;
    private boolean enableLog = true;
    private int dialogButtonTextColor = -1;
    private boolean showNotification = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade = false;

    public UpdateConfiguration setJumpInstallPage(boolean v) { jumpInstallPage = v; return this; }
    public UpdateConfiguration setEnableLog(boolean v) { enableLog = v; return this; }
    public UpdateConfiguration setDialogButtonTextColor(int v) { dialogButtonTextColor = v; return this; }
    public UpdateConfiguration setShowNotification(boolean v) { showNotification = v; return this; }
    public UpdateConfiguration setShowBgdToast(boolean v) { showBgdToast = v; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean v) { forcedUpgrade = v; return this; }

    public boolean isJumpInstallPage() { return jumpInstallPage; }
    public boolean isEnableLog() { return enableLog; }
    public int getDialogButtonTextColor() { return dialogButtonTextColor; }
    public boolean isShowNotification() { return showNotification; }
    public boolean isShowBgdToast() { return showBgdToast; }
    public boolean isForcedUpgrade() { return forcedUpgrade; }
}
