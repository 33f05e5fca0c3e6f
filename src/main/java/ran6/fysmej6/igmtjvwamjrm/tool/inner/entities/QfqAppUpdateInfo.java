/*
 * Turns a JSON response into a bean. The shared base fields come from commonJsonObjToJavaBean. A
 * non-empty "model" object is then copied field by field into a QfqUpdateInfoModel. Otherwise
 * model becomes null, which callers can read as no update.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {

    private QfqUpdateInfoModel model;

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        commonJsonObjToJavaBean(jsonObject);
        QfqUpdateInfoModel model = new QfqUpdateInfoModel();
        JSONObject modelObj = jsonObject.optJSONObject("model");
        // A missing or empty "model" object means there is no update
        if (modelObj != null && !modelObj.toString().equals("{}")) {
            // Absent keys fall back to 0 or an empty string through optInt and optString, so a
            // partial model still yields an object.
            model.setMust(modelObj.optInt("must"));
            model.setVersion(modelObj.optString("version"));
            model.setContent(modelObj.optString("content"));
            model.setApk(modelObj.optString("apk"));
            model.setIgnore(modelObj.optInt("ignore"));
            this.model = model;
        } else {
            this.model = null;
        }
        return this;
    }

    public QfqUpdateInfoModel getModel() {
        return model;
    }

    public void setModel(QfqUpdateInfoModel model) {
        this.model = model;
    }

}
