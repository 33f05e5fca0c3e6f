/*
 * Turns a JSONObject's top-level fields into string maps, with toSortedMap putting the keys in
 * ascending String order for steps that need a stable key order.
 */
package ad.strategy;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {

    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap( );
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString renders non-string values as text, so a nested object becomes its JSON
            // text.
            map.put(key, object.optString(key));
        }
        return map;
    }

    public static Map<String, String> toSortedMap(JSONObject object) {
        Map<String, String> signParams = toMap(object);
        if (signParams == null || signParams.isEmpty()) {
            // An object with no keys yields null, not an empty map.
            return null;
        }
        Map<String, String> orderedMap = new TreeMap<>(new KeyOrderComparator());
        orderedMap.putAll(signParams);
        return orderedMap;
    }

    public static class KeyOrderComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            // Plain compareTo orders by UTF-16 code, so keys b, a, B come out as B, a, b because
            // uppercase letters have lower codes.
            return o1.compareTo(o2);
        }
    }

}
