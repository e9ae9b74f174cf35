/*
 * Fills a new entity from a JSON object by reflection, matching each public instance field to the
 * JSON key of the same name.
 */
package com.belraria.videodownloader.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JsonToEntity {
    /**
     * A new T whose public fields take the JSON values of the same names; others keep their
     * defaults.
     */
    public static <T> T jsonToEntity(JSONObject json, Class<T> clazz) throws Exception {
        // The class needs an accessible no-argument constructor, or this throws and the caller
        // gets the exception.
        T bean = clazz.newInstance();
        for (Field field : clazz.getFields()) {
            String name = field.getName();
            // Static fields, absent keys and JSON null are skipped, so those fields keep whatever
            // the constructor set.
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name))
                continue;
            // Only String, int, long, boolean and double fields are filled; any other type, boxed
            // ones included, is left at its default.
            Class<?> type = field.getType();
            if (type == String.class) {
                // optString turns other JSON values into text, so a number 5 becomes "5".
                field.set(bean, json.optString(name));
            } else if (type == int.class) {
                // optInt also parses numeric text, so "12" becomes 12; text that does not parse
                // gives 0.
                field.setInt(bean, json.optInt(name));
            } else if (type == long.class) {
                field.setLong(bean, json.optLong(name));
            } else if (type == boolean.class) {
                field.setBoolean(bean, json.optBoolean(name));
            } else if (type == double.class) {
                field.setDouble(bean, json.optDouble(name));
            }
        }
        return bean;
    }
}
