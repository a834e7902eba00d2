// Stand-in for Minecraft 1.21.1's CreativeModeTabs: vanilla's tabs, with a few items each, and the content rebuild.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab.Type;

/**
 * Gives each tab a few fixed items, the same ones whatever the parameters say, unlike Minecraft,
 * whose tabs list every item their generators allow.
 */
public class CreativeModeTabs {
    @Nullable
    private static CreativeModeTab.ItemDisplayParameters CACHED_PARAMETERS;

    public static void bootstrap(Registry<CreativeModeTab> registry) {
        tab(registry, "minecraft:building_blocks", "itemGroup.buildingBlocks", Type.CATEGORY, "bricks", "stone", "oak_planks");
        tab(registry, "minecraft:colored_blocks", "itemGroup.coloredBlocks", Type.CATEGORY, "cyan_wool", "red_concrete");
        tab(registry, "minecraft:natural_blocks", "itemGroup.natural", Type.CATEGORY, "grass_block", "stone", "oak_log");
        tab(registry, "minecraft:functional_blocks", "itemGroup.functional", Type.CATEGORY, "crafting_table", "furnace");
        tab(registry, "minecraft:redstone_blocks", "itemGroup.redstone", Type.CATEGORY, "redstone", "piston");
        tab(registry, "minecraft:hotbar", "itemGroup.hotbar", Type.HOTBAR, "bookshelf");
        registry.register(ResourceLocation.tryParse("minecraft:search"), new CreativeModeTab(
                Component.translatable("itemGroup.search"), Type.SEARCH, new ItemStack("minecraft:compass"), () -> {
                    // Every other tab's search items, once each, as vanilla builds it after the others.
                    Set<ItemStack> all = ItemStackLinkedSet.createTypeAndComponentsSet();
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                        if (tab.getType() != Type.SEARCH) all.addAll(tab.getSearchTabDisplayItems());
                    }
                    return all;
                }));
        tab(registry, "minecraft:tools_and_utilities", "itemGroup.tools", Type.CATEGORY, "diamond_pickaxe", "bucket");
        tab(registry, "minecraft:combat", "itemGroup.combat", Type.CATEGORY, "diamond_sword", "shield");
        tab(registry, "minecraft:food_and_drinks", "itemGroup.foodAndDrink", Type.CATEGORY, "golden_apple", "bread");
        tab(registry, "minecraft:ingredients", "itemGroup.ingredients", Type.CATEGORY, "iron_ingot", "stick");
        tab(registry, "minecraft:spawn_eggs", "itemGroup.spawnEggs", Type.CATEGORY, "pig_spawn_egg", "cow_spawn_egg");
        // The command block is listed even without permissions, while Minecraft's op tab lists its
        // items only when the parameters grant permissions.
        tab(registry, "minecraft:op_blocks", "itemGroup.op", Type.CATEGORY, "command_block");
        tab(registry, "minecraft:inventory", "itemGroup.inventory", Type.INVENTORY, "chest");
        // Another mod's tab, which NeoForge registers after vanilla's.
        tab(registry, "gadgetry:gadgets", "Gadgets", Type.CATEGORY, "gadgetry:wrench", "gadgetry:magnet");
    }

    /**
     * Vanilla's tabs are named by a translation key, the other mod's by plain text. Items are minecraft's unless they
     * name a namespace; the first is the icon.
     */
    private static void tab(Registry<CreativeModeTab> registry, String id, String name, Type type, String... items) {
        ItemStack[] stacks = Arrays.stream(items)
                .map(item -> new ItemStack(item.contains(":") ? item : "minecraft:" + item)).toArray(ItemStack[]::new);
        Component displayName = id.startsWith("minecraft:") ? Component.translatable(name) : Component.literal(name);
        CreativeModeTab tab = new CreativeModeTab(displayName, type, stacks[0],
                () -> type == Type.CATEGORY ? Arrays.asList(stacks) : List.of());
        registry.register(ResourceLocation.tryParse(id), tab);
    }

    /** Rebuilds every tab's contents when the parameters differ from the cached ones. */
    public static boolean tryRebuildTabContents(CreativeModeTab.ItemDisplayParameters parameters) {
        if (parameters.equals(CACHED_PARAMETERS)) return false;
        CACHED_PARAMETERS = parameters;
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            if (tab.getType() == Type.CATEGORY) tab.buildContents(parameters);
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            if (tab.getType() != Type.CATEGORY) tab.buildContents(parameters);
        }
        // Vanilla prints nothing on a rebuild.
        System.out.println("Rebuilt the creative tabs' contents");
        return true;
    }
}
