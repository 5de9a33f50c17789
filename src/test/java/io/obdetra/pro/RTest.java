/*
 * Uses reflection to check that every field of each class nested in R has 0x7f as its top byte and
 * a value unique across all of them, and that each nested class has a single bits-16–23 value that
 * no other nested class uses.
 */
package io.obdetra.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndTypeBytesAndAreUnique() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // getInt(null) reads a static field, so each field here must be static and of an
                // int-compatible type.
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // Masks bits 16–23; for example, 0x7f030001 yields 0x03.
                typeBytes.add((id >> 16) & 0xff);
            }
            assertEquals(type.getSimpleName() + " type bytes", 1, typeBytes.size());
            int typeByte = typeBytes.iterator().next();
            // put returns the previous owner, so a non-null result means another nested class
            // already claimed this byte.
            assertNull("type byte shared", typeOwners.put(typeByte, type.getSimpleName()));
        }
    }
}
