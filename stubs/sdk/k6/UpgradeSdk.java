// Stand-in for the Tencent upgrade SDK's upgrade manager (not served by any registry): answers a
// check with "no new version" unless it holds a strategy, shows a strategy in UpgradeDialogActivity
// and hands the accepted one's APK to AppUpdateService.
package k6;

import android.content.Context;
import android.content.Intent;

import com.gartetro.common.service.AppUpdateService;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.ui.UpgradeDialogActivity;

public class UpgradeSdk {

    public static final int ERROR_NOT_INITIALIZED = -1;

    private static final UpgradeSdk INSTANCE = new UpgradeSdk();

    private Context context;
    private UpgradeConfig config;
    private UpgradeStrategy publishedStrategy;
    private UpgradeStrategy shownStrategy;
    private UpgradeStrategy refusedStrategy;

    public static UpgradeSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, UpgradeConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public synchronized boolean isInitialized() {
        return context != null && config != null;
    }

    /** The update service's side: the new version it offers to this app from now on (null for none). */
    public synchronized void publishStrategy(UpgradeStrategy strategy) {
        publishedStrategy = strategy;
    }

    /**
     * Checks for a new version: the given strategy, else the one published; an automatic check
     * (manual false) does not offer again a strategy the user has refused.
     */
    public void checkUpgrade(boolean manual, UpgradeStrategy strategy, UpgradeCallback callback) {
        boolean initialized;
        UpgradeStrategy offered;
        synchronized (this) {
            initialized = isInitialized();
            offered = strategy != null ? strategy : publishedStrategy;
            if (!manual && offered != null && offered == refusedStrategy) {
                offered = null;
            }
        }
        if (callback == null) {
            return;
        }
        if (!initialized) {
            callback.onFail(ERROR_NOT_INITIALIZED, "upgrade sdk not initialized");
        } else if (offered != null) {
            callback.onReceiveStrategy(offered);
        } else {
            callback.onReceivedNoStrategy();
        }
    }

    public void showUpgradeDialog(UpgradeStrategy strategy) {
        Context ctx;
        synchronized (this) {
            if (context == null || strategy == null) {
                return;
            }
            shownStrategy = strategy;
            ctx = context;
        }
        UpgradeDialogActivity.start(ctx, strategy);
    }

    public void startDownload() {
        Context ctx;
        UpgradeStrategy strategy;
        synchronized (this) {
            ctx = context;
            strategy = shownStrategy;
        }
        if (ctx == null || strategy == null) {
            return;
        }
        Intent intent = new Intent(ctx, AppUpdateService.class);
        intent.putExtra("app_download_url", strategy.getApkUrl());
        intent.putExtra("app_file_md5", strategy.getApkMd5());
        ctx.startService(intent);
    }

    public synchronized void cancelUpgrade() {
        refusedStrategy = shownStrategy;
    }
}
