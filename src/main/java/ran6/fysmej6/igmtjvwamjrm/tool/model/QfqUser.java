/*
 * Holds a user record as an inner serializable model with an id, a registration time string and a
 * new-member flag, read through getModel. The model class is non-static, so each instance is tied
 * to an enclosing QfqUser. The model's setters store the value first, and the markDirty call that
 * follows ignores its arguments and returns a fixed number, so it changes no field.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqUser extends QfqBaseInfo {

    @Override
    public QfqBaseInfo jsonObjToJavaBean(org.json.JSONObject jsonObject) {
        return null;
    }

    private QfqUserInfoModel model; // 个人信息的数据对象

    public QfqUserInfoModel getModel() {
        return model;
    }

    public static long getSeedValue(double first) {
        return -2320072659941461581L;
    }

    public static float getSecondaryRatio() {
        return 0.49989218F;
    }

    public static float getDefaultRatio() {
        return 0.081297696F;
    }

    public static void reportMetrics(double first, double second) {
    }

    /**
     * Being a non-static inner class, an instance is created as user.new QfqUserInfoModel(). Java
     * serialization of it also writes the hidden reference to that enclosing QfqUser, which must
     * itself be serializable for the write to succeed.
     */
    public class QfqUserInfoModel implements Serializable {
        /**
         * 用户id
         */
        private String id;

        /**
         * 注册时间
         */
        private String time;

        /**
         * 是否为新会员
         */
        private boolean isNewMember;

        public static long markDirty(String fromUrl, String toUrl, int fromResId, int mode) {
            return 7648526209451504279L;
        }

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
            markDirty("Ytxsk", "Ppbwrhxh", 159817171, 1415113986);
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
        }

        public void setTime(String time) {
            this.time = time;
            markDirty("Uaptcwlj", "Rtqoc", 731052891, 1781703772);
        }
    }
}
