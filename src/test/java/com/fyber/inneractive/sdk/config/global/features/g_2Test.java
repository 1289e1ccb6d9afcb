/*
 * Checks a feature subclass of g_2 in three ways. Look-ups prefer the override stored in d, then
 * the feature's own params a, then the caller's default, and a value of the wrong type is skipped
 * as if absent. c() gives a copy with the same id and params but maps of its own, and toString
 * prints id, params and exp.
 */
package com.fyber.inneractive.sdk.config.global.features;

import static org.junit.Assert.*;

import com.fyber.inneractive.sdk.config.global.k_2;
import com.fyber.inneractive.sdk.config.global.p_2;

import org.junit.Test;

public class g_2Test {
    /**
     * Gives the id "video" and a c() that fills a fresh Feature through a(copy), the copy path the
     * second test checks.
     */
    static class Feature extends g_2 {
        Feature() {
            super("video");
        }

        @Override
        public g_2 c() {
            Feature copy = new Feature();
            a(copy);
            return copy;
        }
    }

    private static Feature feature() {
        Feature feature = new Feature();
        feature.a.put("s", "base");
        feature.a.put("i", 1);
        feature.a.put("b", false);
        feature.a.put(p_2.DOUBLE_KEY, 1.5);
        k_2 override = new k_2();
        override.a.put("s", "override");
        override.a.put("i", 10);
        override.a.put("b", true);
        override.a.put(p_2.DOUBLE_KEY, 2.5);
        feature.d.put("experiment", override);
        return feature;
    }

    @Test
    public void lookupsTakeTheOverrideThenTheBaseThenTheDefault() {
        Feature feature = feature();
        assertEquals("override", feature.a("s", "default"));
        assertEquals("default", feature.a("x", "default"));
        assertEquals(Integer.valueOf(10), feature.a("i"));
        assertEquals(7, feature.a("s", 7)); // no Integer
        assertTrue(feature.a(false, "b"));
        // The key x is absent everywhere, so the default true comes back.
        assertTrue(feature.a(true, "x"));
        assertEquals(2.5, feature.a(), 0);
        // With d empty, the same keys fall back to the base params.
        feature.d.clear();
        assertEquals("base", feature.b("s"));
        assertEquals(1, feature.a("i", 0));
        assertFalse(feature.a(true, "b"));
        assertEquals(1.5, feature.a(), 0);
    }

    @Test
    public void copyTakesIdParamsAndNewMaps() {
        Feature feature = feature();
        feature.c.put("group", "b");
        g_2 copy = feature.c();
        assertEquals(feature.toString(), copy.toString());
        assertEquals("override", copy.b("s"));
        // Clearing the copy's maps leaves the original's exp and override intact.
        copy.c.clear();
        copy.d.clear();
        assertEquals("{group=b}", feature.c.toString());
        assertEquals("override", feature.b("s"));
    }

    @Test
    public void describes() {
        Feature feature = new Feature();
        feature.a.put("i", 1);
        feature.c.put("group", "b");
        assertEquals("id: video, params: {i=1} exp: {group=b}", feature.toString());
    }
}
