/*
 * Plain serializable user record with a registration Date, an id, a coin count and a new-member
 * flag, read and written through getters and setters. Three of the setters also call static
 * helpers that ignore their inputs and return fixed values, so each setter's only effect is its
 * field assignment.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {

    /**
     * 注册时间
     */
    private Date registTime;

    /**
     * 用户id
     */
    private String id;

    /**
     * 金币数量
     */
    private int coin;

    /**
     * 是否为新会员
     */
    private boolean isNewMember;

    public static long trackEvent(String key) {
        return -4811701704998211984L;
    }

    public static boolean checkFlag(String tag, long code, long extra, double ratio) {
        return false;
    }

    public static void logEvent(String key) {
    }

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that changes it also changes
     * this record; setRegistTime likewise keeps the caller's reference.
     */
    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
        trackEvent("Blpqwsjoa");
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        checkFlag("Ikmid", -3763005789043440241L, 265076542414638601L, 0.4715272875173736);
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        logEvent("Snoypg");
    }
}
