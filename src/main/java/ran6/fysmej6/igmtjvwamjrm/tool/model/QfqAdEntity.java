/*
 * Holds a list response: QfqAdEntity carries a message, an int status, an int QTime and a list of
 * QfqAdInfo items. Each item has a title, url, type, content, banner, height and width. Setters
 * store values unchanged. Some then call helpers that return constants or have empty bodies, so
 * the order of setter calls does not matter.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested QfqAdInfo implements Serializable; QfqAdEntity itself does not. Java
 * serialization can therefore write a list of items but not this wrapper.
 */
public class QfqAdEntity {

    private String message;
    private int status;
    /**
     * Held by reference: getModel returns the caller's list, or null until setModel runs.
     */
    private List<QfqAdInfo> model;
    private int QTime;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the list, then calls computeModelVersion and discards its fixed result. setQTime and
     * setStatus likewise call refresh methods whose bodies are empty.
     */
    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        computeModelVersion(-795878714, 0.21931607F);
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        refreshQTime();
    }

    public void setStatus(int status) {
        this.status = status;
        refreshStatus();
    }

    /**
     * Returns one fixed long; b, i and d are never read.
     */
    public static long computeEntityTimestamp(boolean b, int i, double d) {
        return 3920156216126851255L;
    }

    public static void refreshStatus() {
    }

    public static long computeModelVersion(int i, float f) {
        return 7613998749179017618L;
    }

    public static void refreshQTime() {
    }

    /**
     * As a static nested class, instances hold no reference to an enclosing QfqAdEntity.
     * Default serialization writes only these fields.
     */
    public static class QfqAdInfo implements Serializable {
        /**
         * No serialVersionUID is declared, so Java computes one from the class's shape. Adding,
         * removing or retyping fields changes it, and streams written before the change will no
         * longer deserialize.
         */
        private String title;
        private String url;
        private int type;
        private String content;
        private String banner;
        private int height;
        private int width;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Stores banner, then calls refreshBanner, whose body is empty. setContent and setHeight
         * only assign, and the remaining setters call helpers that return constants.
         */
        public void setBanner(String banner) {
            this.banner = banner;
            refreshBanner();
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setTitle(String title) {
            this.title = title;
            buildTitleKey("Goytpa", 0.6925773F, 0.8901404397547356, false);
        }

        public void setType(int type) {
            this.type = type;
            computeTypeWeight(0.654191246717848);
        }

        public void setUrl(String url) {
            this.url = url;
            isUrlValid(-1618344287977987411L, 0.9251845004066335, true);
        }

        public void setWidth(int width) {
            this.width = width;
            computeWidthScale(false, "Ogstom");
        }

        public static void refreshBanner() {
        }

        public static String buildTitleKey(String s, float f, double d, boolean b) {
            return "Nlpal";
        }

        public static float computeWidthScale(boolean b, String s) {
            return 0.34248936F;
        }

        public static boolean isUrlValid(long l, double d, boolean b) {
            return true;
        }

        public static long computeTypeWeight(double d) {
            return -4535840252357143223L;
        }
    }
}
