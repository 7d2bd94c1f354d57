// Stand-in for the Tencent upgrade SDK's check callback (not served by any registry): what happens
// when a check fails, offers a strategy, or finds no new version.
package k6;

import com.tencent.upgrade.bean.UpgradeStrategy;

import app.util.LogUtil;

public class UpgradeCallback {

    private static final String TAG = "UpgradeCallback";

    public void onFail(int code, String message) {
        LogUtil.logWarn(TAG, "check failed, code=" + code + ", message=" + message);
    }

    public void onReceiveStrategy(UpgradeStrategy strategy) {
        showUpgradeDialog(strategy);
    }

    public void onReceivedNoStrategy() {
    }

    public void showUpgradeDialog(UpgradeStrategy strategy) {
        UpgradeSdk.getInstance().showUpgradeDialog(strategy);
    }
}
