// Stand-in for Minecraft 1.21.1's CreativeModeTab: a named tab whose items are built from a generator.
package net.minecraft.world.item;

import java.util.Collection;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Builds its contents from a supplier that never sees the display parameters, unlike Minecraft,
 * whose generator receives them with an output to fill.
 */
public class CreativeModeTab {
    private final Component displayName;
    private final Type type;
    private final ItemStack icon;
    private final Supplier<Collection<ItemStack>> generator;
    private Set<ItemStack> displayItems = ItemStackLinkedSet.createTypeAndComponentsSet();

    public CreativeModeTab(Component displayName, Type type, ItemStack icon, Supplier<Collection<ItemStack>> generator) {
        this.displayName = displayName;
        this.type = type;
        this.icon = icon;
        this.generator = generator;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public ItemStack getIconItem() {
        return icon;
    }

    public Type getType() {
        return type;
    }

    public void buildContents(ItemDisplayParameters parameters) {
        Set<ItemStack> items = ItemStackLinkedSet.createTypeAndComponentsSet();
        items.addAll(generator.get());
        displayItems = items;
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    /** What this tab gives the search tab; the stand-in's tabs give all they show. */
    public Collection<ItemStack> getSearchTabDisplayItems() {
        return displayItems;
    }

    public enum Type {
        CATEGORY, INVENTORY, HOTBAR, SEARCH
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }
}
