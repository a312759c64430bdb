/*
 * An immutable snapshot of the transfer options, where applyCost turns the computed cost into the
 * charged cost.
 */
package com.evletra.enchantmenttransfer;

public final class TransferSettings {
    public static final int DISABLED_FIXED_COST = 1000;
    private final int fixedCost;
    private final double costFactor;
    private final int limit;
    private final boolean returnItem;

    public TransferSettings(int fixedCost, double costFactor, int limit, boolean returnItem) {
        this.fixedCost = fixedCost;
        this.costFactor = costFactor;
        this.limit = limit;
        this.returnItem = returnItem;
    }

    public int fixedCost() { return fixedCost; }
    public double costFactor() { return costFactor; }
    public int limit() { return limit; }
    public boolean returnItem() { return returnItem; }

    /**
     * A fixed cost other than 1000 wins outright, with 0 raised to 1. Otherwise the cost is
     * scaled, rounded and kept at least 1: 8 at factor 1.5 gives 12, and factor 0 gives 1.
     */
    public int applyCost(int vanillaCost) {
        if (fixedCost != DISABLED_FIXED_COST) return Math.max(1, fixedCost);
        if (costFactor <= 0) return 1;
        return (int) Math.max(1, Math.min(Integer.MAX_VALUE, Math.round(vanillaCost * costFactor)));
    }
}
