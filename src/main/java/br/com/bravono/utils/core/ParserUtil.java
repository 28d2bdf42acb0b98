/*
 * Routes all JSON parsing and writing through one lazily built Gson that carries a custom Double
 * deserializer, and adds null-coalescing helpers for parsed fields. fromJson and toJson both go
 * through getGson, which creates the instance on first use.
 */
package br.com.bravono.utils.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Converts values to and from JSON using a single shared Gson instance
 */
public class ParserUtil {

    private static Gson gson;

    /**
     * The adapter is registered for the boxed Double class, so Gson applies it to Double fields
     * but not to primitive double ones.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Double.class, new DoubleJsonDeserializer())
                    .create();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * Each overload returns the default only for null, so an empty string or a zero is kept.
     */
    public static String orDefault(String value, String defValue) {
        return value == null ? defValue : value;
    }

    public static Boolean orDefault(Boolean value, Boolean defValue) {
        return value == null ? defValue : value;
    }

    public static Integer orDefault(Integer value, Integer defValue) {
        return value == null ? defValue : value;
    }

    public static Double orDefault(Double value, Double defValue) {
        return value == null ? defValue : value;
    }



    private static class DoubleJsonDeserializer implements JsonDeserializer<Double> {

        @Override
        public Double deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeDouble(json, type, context);
        }

        public Double deserializeDouble(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            Double value = null;
            // Only text that StringUtils.isNotEmpty accepts is parsed; otherwise the field becomes
            // null instead of raising a parse error. When getAsDouble throws
            // NumberFormatException, the text is parsed again with Double.parseDouble.
            if (StringUtils.isNotEmpty(json.getAsString())) {
                try {
                    value = json.getAsDouble();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    value = Double.parseDouble(json.getAsString());
                }
            }
            return value;
        }
    }
}
