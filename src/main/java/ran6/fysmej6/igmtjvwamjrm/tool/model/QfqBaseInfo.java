/*
 * Abstract base for parsed server replies, holding a status, a message and an ext block of shared
 * values. Each subclass supplies jsonObjToJavaBean, and commonJsonObjToJavaBean fills the fields
 * they share from the same JSON object.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable {

    private int status;
    private String msg;
    private ResExt ext;

    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject json);


    /**
     * Reads status and msg with org.json's opt getters, so a missing key gives 0 or an empty
     * string. The input must also contain an "ext" object, since optJSONObject returns null
     * otherwise and the next call throws NullPointerException after status and msg are already
     * set.
     */
    public void commonJsonObjToJavaBean(JSONObject json) {

        this.status = json.optInt("status");
        this.msg = json.optString("msg");
        // A new ResExt is built on each call and replaces the old one rather than merging with it.
        ResExt ext = new ResExt();
        JSONObject extJson = json.optJSONObject("ext");
        ext.setSystime(extJson.optString("systime"));
        ext.setTs(extJson.optString("ts"));
        ext.setToken(extJson.optString("token"));
        ext.setLtype(extJson.optInt("ltype"));
        ext.setCoin(extJson.optInt("coin"));
        // A missing or unparseable bonusCash becomes NaN, the default of optDouble.
        ext.setBonusCash(extJson.optDouble("bonusCash"));

        this.ext = ext;

    }

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
