/*
 * Collects the fields of one event report through chained setters and sends it with report(),
 * which builds a QfqReqEventReport and passes it to ApiClient. Reporting is deduplicated by method
 * name against methodNameList. clone() and methodList() share that list between reporters, so a
 * name sent by one reporter is skipped by every other reporter that holds the same list.
 * create(adSlot, type, adInfo) seeds the ids from an ad slot and ad info and records a start time.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqEventReport;

import api.ApiClient;
import app.pririrex.util.GsonUtils;
import app.net.NetCallbacks;

public class QfqEventReporter {

    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String codeId;
    private String actionId;
    private String taskId;
    private String code;
    private String platform;
    private String extValue;
    /**
     * Starts empty for each new reporter; methodList replaces it with the caller's list rather
     * than copying it.
     */
    private List<String> methodNameList;
    private int type;
    /**
     * Set only by create(adSlot, type, adInfo) from SystemClock.uptimeMillis(); neither type nor
     * beginTime is sent by report() or copied by clone().
     */
    private long beginTime;

    private QfqEventReporter() {
        this.methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    public QfqEventReporter actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public QfqEventReporter className(String className) {
        this.className = className;
        return this;
    }

    public QfqEventReporter code(String code) {
        this.code = code;
        return this;
    }

    public QfqEventReporter codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public QfqEventReporter extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getType() {
        return type;
    }

    /**
     * A null list makes contains() throw inside report(), where the catch prints the stack trace
     * and nothing is sent.
     */
    public QfqEventReporter methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        return this;
    }

    public QfqEventReporter methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public QfqEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public QfqEventReporter platform(String platform) {
        this.platform = platform;
        return this;
    }

    public void report() {

        try {
            // each method is reported only once per shared list
            if (methodNameList.contains(methodName)) return;
            // The name is recorded before the request is sent, so a send that later fails still
            // counts as reported. For example, a reporter and its clone that both have methodName
            // "onShow" send one event between them.
            methodNameList.add(methodName);
            QfqReqEventReport eventReport = new QfqReqEventReport();
            eventReport.setCodeId(codeId);
            eventReport.setActionId(actionId);
            eventReport.setTaskId(taskId);
            eventReport.setClassName(className);
            eventReport.setMethodName(methodName);
            // paramValue is sent as "" when GsonUtils.isBlank accepts it. The other fields go as
            // they are, null included.
            eventReport.setParamValue(GsonUtils.isBlank(paramValue) ? "" : paramValue);
            eventReport.setReturnValue(returnValue);
            eventReport.setCode(code);
            eventReport.setPlatform(platform);
            eventReport.setExtValue(extValue);
            // The response body is ignored, and any exception thrown while building or sending is
            // caught below and printed, so it does not reach the caller.
            ApiClient.getInstance().reportEvent(eventReport, new NetCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public QfqEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        return this;
    }

    public QfqEventReporter taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * adSlot must be non-null because its getters are called directly; a null adInfo leaves codeId
     * and platform null.
     */
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo adInfo) {
        QfqEventReporter reporter = new QfqEventReporter();
        reporter.actionId = adSlot.getActionId();
        reporter.taskId = adSlot.getTaskId();
        reporter.code = adSlot.getAdCode();
        reporter.type = type;
        reporter.beginTime = SystemClock.uptimeMillis();
        if (adInfo != null) {
            reporter.codeId = adInfo.getAdId();
            reporter.platform = adInfo.getChannel();
        }
        return reporter;
    }

    @Override
    public QfqEventReporter clone() {
        QfqEventReporter clone = create().codeId(this.codeId)
                .actionId(this.actionId)
                .taskId(this.taskId)
                .className(this.className)
                .methodName(this.methodName)
                .paramValue(this.paramValue)
                .returnValue(this.returnValue)
                .code(this.code)
                .platform(this.platform)
                .extValue(this.extValue)
                .methodList(this.methodNameList);
        return clone;
    }
}
