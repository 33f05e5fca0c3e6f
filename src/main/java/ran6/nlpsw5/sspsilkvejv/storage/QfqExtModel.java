/*
 * A plain holder for account and session values such as cash, coins, uid and token, with a getter
 * and setter for each field. Each setter stores its value first. Every setter except setToken then
 * calls a static helper. Those helpers return fixed values that are discarded, so setting a field
 * has no other effect.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

public class QfqExtModel {
    /**
     * systime and ts are strings while today is a long; nothing here converts between them.
     */
    private String systime;
    private double cash;
    private int coin;
    private long today;
    private String sc;
    private String uid;
    private int ltype;
    private String token;
    private String ts;

    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public int getLtype() {
        return ltype;
    }

    public String getSc() {
        return sc;
    }

    public String getSystime() {
        return systime;
    }

    public long getToday() {
        return today;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public void setCash(double cash) {
        this.cash = cash;
        logEvent("Diyiurxx", 0.36942900672381307, -720801558);
    }

    public void setCoin(int coin) {
        this.coin = coin;
        logEvent("Uucfcooym", 0.617197870318488, 1345514305);
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        logEvent("Kyupatq", 0.6169692384034962, 466578612);
    }

    public void setSc(String sc) {
        this.sc = sc;
        formatRatio(0.8190778582068204, 0.6670076301303639);
    }

    public void setSystime(String systime) {
        this.systime = systime;
        logEvent("Euvguna", 0.10526802184088246, -1292065005);
    }

    public void setToday(long today) {
        this.today = today;
        logEvent("Gffamy", 0.2636979350650218, -608578303);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
        logEvent("Hoqrk", 0.3567902331580176, 742335126);
    }

    public void setUid(String uid) {
        this.uid = uid;
        formatRatio(0.3633666259601084, 0.9249546432541135);
    }

    /**
     * Returns a fixed string whatever its arguments.
     */
    public static String formatRatio(double weight, double scale) {
        return "Omeeeieh";
    }

    /**
     * Returns a fixed float whatever its arguments; setters ignore the result.
     */
    public static float logEvent(String key, double scale, int initial) {
        return 0.14039493F;
    }
}
