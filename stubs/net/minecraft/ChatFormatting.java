// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft;

public enum ChatFormatting { WHITE, YELLOW, AQUA, LIGHT_PURPLE, GRAY, RED, ITALIC }
