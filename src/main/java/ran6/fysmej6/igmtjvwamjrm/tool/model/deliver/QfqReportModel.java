/*
 * Holds a list of report entries, each a plain bean of five string identifiers reached through
 * getters and setters.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QfqReportModel implements Serializable {

    public List<ReportInfo> adList;

    /**
     * Creates and stores an empty ArrayList on first use, so it never returns null. The returned
     * list is the stored one, so entries added to it become part of the model.
     */
    public List<ReportInfo> getAdList() {
        if (null == adList) {
            adList = new ArrayList<>();
        }
        return adList;
    }

    /**
     * Stores the given list itself. Passing null is allowed, and the next getAdList call replaces
     * it with a new empty list.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
    }

    public static class ReportInfo  implements Serializable{

        private String className;
        private String code;
        private String adId;
        private String taskId;
        private String actionId;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
