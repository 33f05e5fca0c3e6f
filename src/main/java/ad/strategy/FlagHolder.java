package ad.strategy;

/**
 * One process-wide flag: whether an ad click counts as valid (set by a reward or an earlier
 * click, cleared when a Kuaishou splash starts or ends).
 */
public class FlagHolder {
    public static boolean enabled;

    public static void setFlag(boolean flag) {
        enabled = flag;
    }
}
