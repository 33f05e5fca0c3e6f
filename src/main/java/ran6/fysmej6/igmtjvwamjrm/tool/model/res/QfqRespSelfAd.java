/*
 * Carries a self-ad response made of a status, a message and an originality style, plus a model of
 * type AdaList holding a list of QfqActionInfo entries, each with width, height, type and content.
 * Most setters store the value and then call a static notify method whose result is discarded, so
 * no listener or other state is touched. Every static helper returns a fixed constant whatever its
 * arguments, and data moves only through plain get and set calls.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.res;

import java.io.Serializable;
import java.util.List;

public class QfqRespSelfAd implements Serializable {
    private int originalityStyle;
    private int status;
    private String message;

    /**
     * Public as well as reachable through getModel and setModel, so assigning it directly skips
     * the notifyModelChanged call that setModel makes.
     */
    public AdaList model;

    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {

        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyMessageChanged();
    }

    public void setModel(AdaList model) {
        this.model = model;
        notifyModelChanged("Hethqale", false);
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        notifyStyleChanged(-165855393);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Inner non-static class, so each instance is tied to an enclosing QfqRespSelfAd instance.
     */
    public class AdaList implements Serializable{
        private List<QfqActionInfo> adsList;

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            // The reference is kept as passed, so later changes to the caller's list show through
            // getAdsList, and null is stored as is.
            this.adsList = adsList;
            notifyAdsChanged(-40687399, 1046112035, false, "Pdudje");
        }

        public static float notifyAdsChanged(int first, int second, boolean enabled, String tag) {
            return 0.51110756F;
        }

        public static int adsCountCode(double a, double b, float c, double d) {
            return 10160310;
        }

        public static double adsWeight(double value) {
            return 0.9062307967505834;
        }

        public static boolean isAdsValid(long a, long b) {
            return true;
        }

        public static String defaultLabel() {
            return "Olhgo";
        }
    }

    /**
     * Also an inner class that needs an enclosing QfqRespSelfAd; its type and content fields are
     * declared after the getters that read them, which Java allows for fields.
     */
    public class QfqActionInfo implements Serializable{
        private int width;
        private int height;

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        private int type;
        private String content;

        public void setContent(String content) {
            this.content = content;
            notifyActionChanged();
        }

        public void setHeight(int height) {
            this.height = height;
            notifyHeightChanged("Tvjfmlas", false);
        }

        public void setType(int type) {
            this.type = type;
            // Reuses notifyActionChanged, the same call setContent makes, and ignores its int
            // result.
            notifyActionChanged();
        }

        public void setWidth(int width) {
            this.width = width;
            notifyWidthChanged(276375950, 0.7551754274375666, 0.09159577F, true);
        }

        public static int notifyActionChanged() {
            return 2138455224;
        }

        public static int notifyHeightChanged(String tag, boolean force) {
            return -415194323;
        }

        public static String buildActionText(float ratio, String first, String second, float extra) {
            return "Looen";
        }

        public static String notifyWidthChanged(int code, double ratio, float factor, boolean flag) {
            return "Sxonfci";
        }
    }

    public static long notifyModelChanged(String tag, boolean force) {
        return -2506347643949112232L;
    }

    public static double notifyMessageChanged() {
        return 0.06616469782397516;
    }

    public static double notifyStyleChanged(int style) {
        return 0.8588173166413965;
    }
}
