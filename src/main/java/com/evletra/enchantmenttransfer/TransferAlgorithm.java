/*
 * Game-independent helpers: limit picks which enchantments move and vanillaLikeCost prices them,
 * both generic over the key type.
 */
package com.evletra.enchantmenttransfer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public final class TransferAlgorithm {
    private TransferAlgorithm() {}

    /**
     * Keeps the input's iteration order and skips null keys and null or non-positive levels. It
     * stops once limit entries are kept, and a limit of 0 or less means no cap. Example: limit 2
     * over {A:1, B:0, C:3, D:2} gives {A:1, C:3}.
     */
    public static <E> LinkedHashMap<E, Integer> limit(Map<E, Integer> enchantments, int limit) {
        LinkedHashMap<E, Integer> selected = new LinkedHashMap<>();
        for (Map.Entry<E, Integer> entry : enchantments.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null || entry.getValue() <= 0) continue;
            if (limit > 0 && selected.size() >= limit) break;
            selected.put(entry.getKey(), entry.getValue());
        }
        return selected;
    }

    public static <E> int vanillaLikeCost(Map<E, Integer> enchantments, ToIntFunction<E> rarityCost, int leftCount) {
        long total = 0;
        for (Map.Entry<E, Integer> entry : enchantments.entrySet()) {
            // With rarity weights RARE=4 and COMMON=1, {RARE:3, COMMON:2} costs 2*3 + 1*2 = 8.
            int perLevel = Math.max(1, rarityCost.applyAsInt(entry.getKey()) / 2);
            total += (long) perLevel * entry.getValue();
        }
        // Stacked enchanted inputs get a flat cost of 40.
        if (leftCount > 1) return 40;
        return (int) Math.min(Integer.MAX_VALUE, total);
    }
}
