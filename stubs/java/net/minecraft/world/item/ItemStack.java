// Stand-in for Minecraft 1.21.1's ItemStack: an item id; the stand-in has no counts or components.
package net.minecraft.world.item;

public record ItemStack(String item) {
}
