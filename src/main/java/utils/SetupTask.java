/*
 * Runnable whose run only writes "Billing setup done" to the log, under BillingManager.TAG.
 */
package utils;

import android.util.Log;

/**
 * 连接成功后执行; 价格由 SetupListener 随后查询
 */
final class SetupTask implements Runnable {
    final BillingManager manager;

    SetupTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.d(BillingManager.TAG, "Billing setup done");
    }
}
