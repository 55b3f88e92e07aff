package com.tormevex.base.util;

import com.google.gson.annotations.SerializedName;
import com.tormevex.base.ETMan;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the app's data classes from parsed server replies (maps and lists as Gson or org.json give
 * them) field by field, by field name (or its @SerializedName), and turns request objects into
 * name/value pairs. A value that does not fit its field leaves the field as it is.
 */
public class ReflectionUtil {

    /** The list under the reply's "datas" key, each element filled as a clazz; empty when absent. */
    public static <T> List<T> fillMapByReflect(Class<T> clazz, Map<String, Object> map) {
        List<T> result = new ArrayList<T>();
        if (map == null) {
            return result;
        }
        Object datas = normalize(map.get("datas"));
        if (datas instanceof List) {
            for (Object item : (List<?>) datas) {
                Object value = convert(item, clazz);
                if (value != null) {
                    result.add((T) value);
                }
            }
        }
        return result;
    }

    /** Every array of the object, each element filled as a clazz, under its key. */
    public static <T> Map<String, List> fillMapByReflect(Class<T> clazz, JSONObject jsonObject) {
        Map<String, List> result = new HashMap<String, List>();
        if (jsonObject == null) {
            return result;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = normalize(jsonObject.opt(key));
            if (value instanceof List) {
                List<T> list = new ArrayList<T>();
                for (Object item : (List<?>) value) {
                    Object filled = convert(item, clazz);
                    if (filled != null) {
                        list.add((T) filled);
                    }
                }
                result.put(key, list);
            }
        }
        return result;
    }

    /** A new clazz with its fields taken from the map; null for a null map or a class it can't make. */
    public static <T> T fillObjectByReflect(Class<T> clazz, Map map) {
        if (map == null) {
            return null;
        }
        T target = newInstance(clazz);
        if (target == null) {
            return null;
        }
        for (Field field : allFields(clazz)) {
            Object raw = lookup(map, field);
            if (raw == null) {
                continue;
            }
            try {
                Object value = convert(normalize(raw), field.getGenericType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, value);
            } catch (Exception e) {
                // The field keeps its default.
            }
        }
        return target;
    }

    public static <T> T fillObjectByReflect(Class<T> clazz, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return fillObjectByReflect(clazz, (Map) normalize(jsonObject));
    }

    /**
     * Request parameters from a Map (each entry) or any other object (each non-static field); null
     * names and values are left out.
     */
    public static List<NameValuePair> getPostUrlDataByReflect(Object data) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (data == null) {
            return pairs;
        }
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), asText(entry.getValue())));
                }
            }
            return pairs;
        }
        for (Field field : allFields(data.getClass())) {
            try {
                field.setAccessible(true);
                Object value = field.get(data);
                if (value != null) {
                    pairs.add(new BasicNameValuePair(field.getName(), asText(value)));
                }
            } catch (Exception e) {
                // Unreadable fields are left out.
            }
        }
        return pairs;
    }

    private static String asText(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return numberText(value);
        }
        return ETMan.getMananger().getGson().toJson(value);
    }

    /** Integral doubles (as Gson reads every number) are written without ".0". */
    private static String numberText(Object value) {
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (!Double.isInfinite(d) && !Double.isNaN(d) && d == Math.rint(d) && Math.abs(d) < 9.0E15) {
                return String.valueOf((long) d);
            }
            return new BigDecimal(String.valueOf(value)).toPlainString();
        }
        return String.valueOf(value);
    }

    private static Object lookup(Map map, Field field) {
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        if (serializedName != null) {
            if (map.containsKey(serializedName.value())) {
                return map.get(serializedName.value());
            }
            for (String alternate : serializedName.alternate()) {
                if (map.containsKey(alternate)) {
                    return map.get(alternate);
                }
            }
        }
        return map.get(field.getName());
    }

    private static List<Field> allFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        Set<String> names = new LinkedHashSet<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || field.isSynthetic() || !names.add(field.getName())) {
                    continue;
                }
                fields.add(field);
            }
        }
        return fields;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            try {
                return ETMan.getMananger().getGson().fromJson("{}", clazz);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** org.json values become plain maps, lists and nulls. */
    private static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, normalize(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(normalize(array.opt(i)));
            }
            return list;
        }
        return value;
    }

    private static Object convert(Object value, Type type) {
        value = normalize(value);
        if (value == null) {
            return null;
        }
        Class<?> raw;
        Type elementType = Object.class;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            raw = (Class<?>) pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 0) {
                elementType = args[args.length == 2 && Map.class.isAssignableFrom(raw) ? 1 : 0];
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return value;
        }

        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class || raw == CharSequence.class) {
            if (value instanceof Map || value instanceof List) {
                return ETMan.getMananger().getGson().toJson(value);
            }
            return numberText(value);
        }
        if (raw == int.class || raw == Integer.class) {
            Number n = toNumber(value);
            return n == null ? null : Integer.valueOf(n.intValue());
        }
        if (raw == long.class || raw == Long.class) {
            Number n = toNumber(value);
            return n == null ? null : Long.valueOf(n.longValue());
        }
        if (raw == double.class || raw == Double.class) {
            Number n = toNumber(value);
            return n == null ? null : Double.valueOf(n.doubleValue());
        }
        if (raw == float.class || raw == Float.class) {
            Number n = toNumber(value);
            return n == null ? null : Float.valueOf(n.floatValue());
        }
        if (raw == short.class || raw == Short.class) {
            Number n = toNumber(value);
            return n == null ? null : Short.valueOf(n.shortValue());
        }
        if (raw == byte.class || raw == Byte.class) {
            Number n = toNumber(value);
            return n == null ? null : Byte.valueOf(n.byteValue());
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue() != 0;
            }
            String s = String.valueOf(value).trim();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(String.valueOf(value))) {
                    return constant;
                }
            }
            return null;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) {
                return null;
            }
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<Object>() : new ArrayList<Object>();
            for (Object item : (List<?>) value) {
                out.add(convert(item, elementType));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                return null;
            }
            if (elementType == Object.class) {
                return value;
            }
            Map<Object, Object> out = new LinkedHashMap<Object, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.put(entry.getKey(), convert(entry.getValue(), elementType));
            }
            return out;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            return fillObjectByReflect(raw, (Map) value);
        }
        return null;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        try {
            String s = String.valueOf(value).trim();
            if (s.length() == 0) {
                return null;
            }
            return new BigDecimal(s);
        } catch (Exception e) {
            return null;
        }
    }
}
