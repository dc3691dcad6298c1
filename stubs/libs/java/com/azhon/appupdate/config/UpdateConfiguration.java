// Stand-in for AppUpdate (com.azhon.appupdate): only the members this app calls.
package com.azhon.appupdate.config;

/** Options of an update download; the setters chain. Only enableLog and showBgdToast are read here: the rest belong to the installer and notification, the device's part. */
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

    public boolean isEnableLog() { return enableLog; }
    public boolean isShowBgdToast() { return showBgdToast; }
}
