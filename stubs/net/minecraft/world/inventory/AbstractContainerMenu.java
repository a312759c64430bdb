// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    private final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int containerId, int slotCount) {
        f_38840_ = containerId;
        for (int i = 0; i < slotCount; i++) slots.add(new Slot());
    }

    public Slot m_38853_(int index) { return slots.get(index); }
}
