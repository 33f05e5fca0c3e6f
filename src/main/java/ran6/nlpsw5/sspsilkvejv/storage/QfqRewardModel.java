/*
 * Carries a single coin amount; rewardScale returns a fixed float.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

public class QfqRewardModel {
    public int coin;

    public static float rewardScale() {
        return 0.43423516F;
    }
}
