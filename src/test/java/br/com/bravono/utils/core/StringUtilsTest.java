/*
 * Pins the difference between StringUtils' checks: isEmpty holds for null and the empty string but
 * not for a single space, isBlank also accepts whitespace such as space and tab, and nullToEmpty
 * maps null to the empty string.
 */
package br.com.bravono.utils.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void emptyAndBlankDiffer() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isNotBlank(null));
        assertTrue(StringUtils.isNotEmpty("a"));
        assertEquals("", StringUtils.nullToEmpty(null));
    }
}
