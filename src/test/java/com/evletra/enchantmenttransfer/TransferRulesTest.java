/*
 * Checks enchantment-map trimming and the XP cost rule.
 */
package com.evletra.enchantmenttransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TransferRulesTest {
    @Test
    void limitKeepsOrderSkipsEmptyLevelsAndCaps() {
        Map<String, Integer> enchantments = new LinkedHashMap<>();
        enchantments.put("A", 1);
        enchantments.put("B", 0);
        enchantments.put(null, 4);
        enchantments.put("C", 3);
        enchantments.put("E", null);
        enchantments.put("D", 2);

        // With cap 2, A is kept, B (level 0) and the null key are skipped, C is kept, and then the
        // cap stops it. Cap 0 means no cap, so D also comes through, and E is dropped for its null
        // level.
        assertEquals(List.of(Map.entry("A", 1), Map.entry("C", 3)),
                List.copyOf(TransferAlgorithm.limit(enchantments, 2).entrySet()));
        assertEquals(List.of(Map.entry("A", 1), Map.entry("C", 3), Map.entry("D", 2)),
                List.copyOf(TransferAlgorithm.limit(enchantments, 0).entrySet()));
    }

    @Test
    void applyCostPrefersFixedCostThenScalesToAtLeastOne() {
        // Fixed 5 beats the factor, and fixed 0 still gives 1. With the fixed cost disabled, 2 x
        // 0.1 and 8 x 0 both rise to 1.
        assertEquals(5, new TransferSettings(5, 1.5, 0, true).applyCost(8));
        assertEquals(1, new TransferSettings(0, 1.5, 0, true).applyCost(8));
        assertEquals(1, new TransferSettings(TransferSettings.DISABLED_FIXED_COST, 0.1, 0, true).applyCost(2));
        assertEquals(1, new TransferSettings(TransferSettings.DISABLED_FIXED_COST, 0, 0, true).applyCost(8));
    }
}
