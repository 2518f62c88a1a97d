// Stand-in for the Tencent QQ connect SDK: the report work its handler runs for message 1000; no report leaves the app here, so it only logs what waits.
package worker;

import sdklog.SdkLog;

public final class WorkerHostTask implements Runnable {
    public final WorkerHost host;

    public WorkerHostTask(WorkerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        SdkLog.debug("openSDK_LOG.ReportManager", "report items waiting: " + host.pending.size());
    }
}
