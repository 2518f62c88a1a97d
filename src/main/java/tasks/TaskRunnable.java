package tasks;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.core.AppTaskHandler;

/**
 * Background job; {@code kind} picks it.
 * <ul>
 * <li>4: sends the risk report (target) through the report service in the AppTaskHandler's
 * secondary and leaves the reply in AppTaskHandler.lastReport; a failed call leaves an
 * unsuccessful result with the error as its code.</li>
 * </ul>
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final AppTaskHandler handler;
    public final Object target;

    public TaskRunnable(int kind, AppTaskHandler handler, Object target) {
        this.kind = kind;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            AppTaskHandler.lastReport = ((DataReportService) handler.secondary).reportData((DataReportRequest) target);
        } catch (Throwable e) {
            DataReportResult result = new DataReportResult();
            result.success = false;
            result.resultCode = e.getMessage();
            AppTaskHandler.lastReport = result;
        }
    }
}
