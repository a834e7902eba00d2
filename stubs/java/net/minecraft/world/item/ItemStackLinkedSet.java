// Stand-in for Minecraft 1.21.1's ItemStackLinkedSet.
package net.minecraft.world.item;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ItemStackLinkedSet {
    private ItemStackLinkedSet() {}

    /** Keeps first-seen order and one stack per item and components, which is what a stand-in stack holds. */
    public static Set<ItemStack> createTypeAndComponentsSet() {
        return new LinkedHashSet<>();
    }
}
