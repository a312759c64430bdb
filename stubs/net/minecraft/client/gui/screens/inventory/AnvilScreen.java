// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends Screen {
    private final AnvilMenu menu;

    public AnvilScreen(AnvilMenu menu) { this.menu = menu; }
    public AnvilMenu m_6262_() { return menu; }
}
