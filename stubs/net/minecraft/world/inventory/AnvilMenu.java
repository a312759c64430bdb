// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

/** Slot 0 holds the left input, 1 the right input and 2 the output. */
public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId) { super(containerId, 3); }
}
