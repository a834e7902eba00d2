// Stand-in for Minecraft 1.21.1's ChatFormatting: only the members the mod calls.
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}
