/*
 * Keeps string-keyed values of several types in one HashMap, with typed put methods and both
 * untyped and string reads; equality and hashing delegate to that map.
 */
package store;

import java.util.HashMap;
import java.util.Set;

public final class DataBundle {

    public HashMap<String, Object> map = new HashMap<>(8);

    /**
     * All put methods share one map, so putting the same key again replaces the earlier value
     * whatever its type.
     */
    public void putInt(String key, Integer value) {
        map.put(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        map.put(key, value);
    }

    public void putLong(String key, Long value) {
        map.put(key, value);
    }

    public void putString(String key, String value) {
        map.put(key, value);
    }

    public void putBytes(String key, byte[] value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        Object val = map.get(key);
        return val != null ? val.toString() : null;
    }

    public Set<String> keys() {
        return map.keySet();
    }

    public int size() {
        return map.size();
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DataBundle)) {
            return false;
        }
        return map.equals(((DataBundle) obj).map);
    }

    /**
     * Joins entries as key=value separated by spaces, in HashMap iteration order. For example, a=1
     * and b=true give "a=1 b=true" or "b=true a=1".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            String val = getString(key);
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(key).append("=").append(val);
        }

        return sb.toString();
    }
}
