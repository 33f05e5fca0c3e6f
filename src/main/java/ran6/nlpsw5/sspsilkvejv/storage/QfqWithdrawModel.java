/*
 * One withdrawal entry: a coin amount, status, message and the isMeetViewCount flag. The three
 * value-returning static helpers give fixed results whatever their arguments, and recordWithdraw
 * does nothing.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

public class QfqWithdrawModel {
    public int coin;
    public int status;
    public String message;
    public boolean isMeetViewCount;

    public static double weightOf(double scale, float delta, double seed, long key) {
        return 0.6976168172672726;
    }

    public static String labelFor(String prefix, double weight, double scale, float factor) {
        return "Qwqjwpdj";
    }

    public static String captionFor(float scale) {
        return "Gqdcfhlf";
    }

    public static void recordWithdraw(String value, boolean enabled, boolean flag) {
    }
}
