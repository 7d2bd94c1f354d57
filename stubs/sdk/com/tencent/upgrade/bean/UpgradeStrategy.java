// Stand-in for the Tencent upgrade SDK's UpgradeStrategy (not served by any registry): a new version
// on offer, with the texts to show and the APK to download.
package com.tencent.upgrade.bean;

import java.io.Serializable;

public class UpgradeStrategy implements Serializable {

    private final ClientInfo clientInfo;
    private final String apkUrl;
    private final String apkMd5;

    public UpgradeStrategy(ClientInfo clientInfo, String apkUrl, String apkMd5) {
        this.clientInfo = clientInfo;
        this.apkUrl = apkUrl;
        this.apkMd5 = apkMd5;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}
