/*
 * Each getter reads one key of a and keeps the value only if it is an instance of the asked class,
 * and a stored null also fails that test.
 */
package com.fyber.inneractive.sdk.config.global;

import java.util.HashMap;

/**
 * Typed look-ups in the params of a; a key that is absent or of another type answers null.
 */
public class p_2 {
    // The key that a() reads.
    public static final String DOUBLE_KEY = "value";

    public HashMap<String, Object> a = new HashMap<>();

    private <T> T get(String key, Class<T> type) {
        Object value = this.a.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public String a(String key, String defaultString) {
        String string = get(key, String.class);
        // This is the only getter with a fallback: a key holding the Integer 5 gives
        // defaultString, since 5 is no String.
        return string == null ? defaultString : string;
    }

    public String b(String key) {
        return get(key, String.class);
    }

    public Integer a(String key) {
        return get(key, Integer.class);
    }

    public Boolean c(String key) {
        return get(key, Boolean.class);
    }

    public Double a() {
        return get(DOUBLE_KEY, Double.class);
    }
}
