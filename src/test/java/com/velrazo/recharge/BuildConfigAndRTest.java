/*
 * Checks, by reflection and string parsing, that the generated build settings agree with each
 * other and that each resource ID is unique and grouped by type.
 */
package com.velrazo.recharge;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class BuildConfigAndRTest {
    @Test
    public void buildConfigHoldsTogether() {
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // Packs three numeric parts into the code, e.g. 1.2.3 gives 10000 + 200 + 3 = 10203.
        int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
        assertEquals(code, BuildConfig.VERSION_CODE);
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
    }

    @Test
    public void resourceIdsAreUniqueAndTypedByClass() throws Exception {
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field f : type.getDeclaredFields()) {
                // The fields are static, so getInt takes null for the instance.
                int id = f.getInt(null);
                // A repeated ID makes add return false, so the failure names that field.
                assertTrue(f.getName(), seen.add(id));
                assertEquals(0x7f, id >>> 24);
                // Bits 16 to 23 form the type byte, and each nested class must use only one.
                typeBytes.add(id >> 16 & 0xff);
            }
            assertEquals(type.getName(), 1, typeBytes.size());
        }
        assertEquals(12, seen.size());
    }
}
