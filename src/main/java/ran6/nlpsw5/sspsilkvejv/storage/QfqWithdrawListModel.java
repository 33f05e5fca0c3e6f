/*
 * Withdrawal list data: an int named wechat, today's video time and the withdrawal entries;
 * describeState returns a fixed string.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

import java.util.List;

public class QfqWithdrawListModel {
    public int wechat;
    public int todayVideoTime;
    public List<QfqWithdrawModel> list;

    public static String describeState(double score, float delta, boolean enabled) {
        return "Frsvyftiv";
    }
}
