/*
 * Copies any collection into a new ArrayList in its iteration order, presized to avoid regrowth
 * while filling.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static <T> List<T> copyToList(Collection<T> toCopy) {
        List<T> result = new ArrayList<>(toCopy.size());

        for (T item : toCopy) {
            result.add(item);
        }
        return result;
    }
}
