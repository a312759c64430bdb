// Stand-in for Forge 47 (see README).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
