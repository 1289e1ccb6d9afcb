/*
 * Holds an identifier, a map c and a map d of k_2 entries, and answers typed lookups (string,
 * integer, double, boolean) by asking each entry in d in turn. The first non-null answer is
 * returned; if none, it falls back to the inherited p_2 lookup. The overloads that take a default
 * wrap these nullable lookups and use the caller's default only when the whole chain yields null.
 * a(g_2) copies this object's state into another instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.fyber.inneractive.sdk.config.global.k_2;
import com.fyber.inneractive.sdk.config.global.p_2;

import java.util.HashMap;
import java.util.Iterator;

public abstract class g_2 extends p_2 {
    public String b;
    public HashMap c;
    public HashMap<String, k_2> d;

    public abstract g_2 c();

    public g_2(String featureId) {
        this.b = featureId;
        this.c = new HashMap<>();
        this.d = new HashMap<>();
    }

    // The first override that has a value wins; otherwise the base configuration answers.
    @Override
    public final String a(String key, String defaultString) {
        // HashMap key order is unspecified, so when two entries both answer a key, which one wins
        // does not follow insertion order.
        Iterator<String> iterator = this.d.keySet().iterator();
        String string = null;
        while (iterator.hasNext()) {
            string = this.d.get(iterator.next()).b(key);
            if (string != null) {
                break;
            }
        }
        return string == null ? super.a(key, defaultString) : string;
    }

    /**
     * Unboxes the chained lookup: with no entry and no base value, a("x", 5) returns 5.
     */
    public final int a(String key, int defaultInteger) {
        Integer integer = a(key);
        return integer != null ? integer : defaultInteger;
    }

    @Override
    public final Double a() {
        // Takes no key, so the result is whichever entry reports a value first in map iteration
        // order.
        Iterator<String> iterator = this.d.keySet().iterator();
        Double value = null;
        while (iterator.hasNext()) {
            value = this.d.get(iterator.next()).a();
            if (value != null) {
                break;
            }
        }
        return value == null ? super.a() : value;
    }

    @Override
    public final Integer a(String key) {
        Iterator<String> iterator = this.d.keySet().iterator();
        Integer integer = null;
        while (iterator.hasNext()) {
            integer = this.d.get(iterator.next()).a(key);
            if (integer != null) {
                break;
            }
        }
        return integer == null ? super.a(key) : integer;
    }

    @Override
    public final String b(String key) {
        // Passes a null default, so no caller default is involved in this path.
        return this.a(key, null);
    }

    @Override
    public final Boolean c(String key) {
        Iterator<String> iterator = this.d.keySet().iterator();
        Boolean result = null;
        while (iterator.hasNext()) {
            result = this.d.get(iterator.next()).c(key);
            if (result != null) {
                break;
            }
        }
        return result == null ? super.c(key) : result;
    }

    /**
     * The boolean default comes first, which keeps this overload apart from a(String, int).
     */
    public final boolean a(boolean defaultValue, String key) {
        Boolean result = this.c(key);
        return result != null ? result : defaultValue;
    }

    /**
     * The HashMap copy constructor makes new maps holding the same value objects. The clone can
     * add or remove keys without affecting this object, but it shares the k_2 instances.
     */
    public final void a(g_2 clone) {
        clone.b = this.b;
        clone.a = this.a;
        clone.c = new HashMap<>(this.c);
        clone.d = new HashMap<>(this.d);
    }

    @Override
    public final String toString() {
        // Labels c as "exp" and the inherited a as "params"; d is not printed.
        return String.format("id: %s, params: %s exp: %s", this.b, this.a, this.c);
    }
}
