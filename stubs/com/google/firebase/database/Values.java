// Part of the Firebase Realtime Database stand-in: turns the app's values into the tree's JSON-like
// data (maps, strings, longs, doubles, booleans) and back, ordering them as the real database does.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {

    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character) return value.toString();
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            // Non-string keys become strings here; the real mapper refuses them.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(map, String.valueOf(i), list.get(i));
        } else if (value.getClass().isArray()) {
            // Arrays become index-keyed maps here; the real mapper refuses arrays.
            for (int i = 0; i < Array.getLength(value); i++) put(map, String.valueOf(i), Array.get(value, i));
        } else {
            // Beans are read through getters only; the real mapper also reads public fields.
            for (Method getter : value.getClass().getMethods()) {
                String property = property(getter, getter.getName().startsWith("is") ? "is" : "get");
                if (property != null && getter.getParameterTypes().length == 0) {
                    try {
                        put(map, property, getter.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Could not read " + getter.getName() + ": " + e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object data = toData(value);
        if (data != null) map.put(key, data);
    }

    /** getBkash_trxID gives "bkash_trxID", isStatus gives "status"; null for other methods. */
    private static String property(Method method, String prefix) {
        String name = method.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length() || name.equals("getClass")
                || Modifier.isStatic(method.getModifiers())) return null;
        char[] chars = name.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    static <T> T fromData(Object data, Class<T> type) {
        if (data == null) return null;
        if (type == Object.class || type.isInstance(data)) return (T) copy(data);
        // Any value converts to a String here; the real mapper fails for a non-string.
        if (type == String.class) return (T) String.valueOf(data);
        if (data instanceof Number) {
            Number n = (Number) data;
            if (type == int.class || type == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (type == long.class || type == Long.class) return (T) Long.valueOf(n.longValue());
            if (type == double.class || type == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == float.class || type == Float.class) return (T) Float.valueOf(n.floatValue());
        }
        if ((type == boolean.class || type == Boolean.class) && data instanceof Boolean) return (T) data;
        if (!(data instanceof Map)) throw new DatabaseException("Can't convert " + data + " to " + type.getName());
        try {
            T bean = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String property = property(setter, "set");
                Object value = property == null ? null : ((Map<?, ?>) data).get(property);
                if (value != null && setter.getParameterTypes().length == 1)
                    setter.invoke(bean, fromData(value, setter.getParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + type.getName() + ": " + e);
        }
    }

    static Object copy(Object data) {
        if (!(data instanceof Map)) return data;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) copy.put((String) e.getKey(), copy(e.getValue()));
        return copy;
    }

    /** The database's order: null, false, true, numbers, strings, then objects. */
    static int compare(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        return value instanceof String ? 4 : 5;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer intA = asInt(a), intB = asInt(b);
        if (intA != null && intB != null) return Integer.compare(intA, intB);
        if (intA != null || intB != null) return intA != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return key.matches("-?[1-9][0-9]*|0") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
