package net.briveza.arcadiabettercreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.CreativeModeTabRegistry;
import net.briveza.arcadiabettercreative.config.ClientConfig;
import net.briveza.arcadiabettercreative.config.Preset;
import net.briveza.arcadiabettercreative.config.PresetStore;
import net.briveza.arcadiabettercreative.config.SortMode;
import net.briveza.arcadiabettercreative.core.TabOrderResolver;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on, with the mod constructed as the loader constructs it. */
class RulesTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void loadMod() {
        FMLPaths.loadAbsolutePaths(gameDir);
        new ArcadiaBetterCreative(new ModContainer(ArcadiaBetterCreative.MOD_ID, "Arcadia Better Creative"));
    }

    private static List<String> resolve(SortMode mode, List<String> pinned, List<String> hidden, List<String> order) {
        ClientConfig.INSTANCE.save(mode, pinned, hidden, order, false);
        return TabOrderResolver.resolve(CreativeModeTabRegistry.getSortedCreativeModeTabs()).stream()
                .map(TabOrderResolver::idOf).map(id -> id.substring(id.indexOf(':') + 1)).toList();
    }

    @Test
    void resolveHidesPinsAndSorts() {
        List<String> none = List.of();
        List<String> vanilla = resolve(SortMode.VANILLA, none, none, none);
        assertEquals(List.of("building_blocks", "colored_blocks", "natural_blocks", "functional_blocks",
                "redstone_blocks", "hotbar", "search", "tools_and_utilities", "combat", "food_and_drinks", "ingredients",
                "spawn_eggs", "op_blocks", "inventory", "gadgets"), vanilla);

        List<String> pinnedHidden = resolve(SortMode.VANILLA, List.of("minecraft:combat", "MINECRAFT:Hotbar"),
                List.of("minecraft:spawn_eggs", "minecraft:combat"), none);
        assertEquals(List.of("hotbar", "building_blocks", "colored_blocks"), pinnedHidden.subList(0, 3));
        assertFalse(pinnedHidden.contains("spawn_eggs") || pinnedHidden.contains("combat"));

        // By display name: "Building Blocks" ... "Tools & Utilities"; pinned tabs stay in front.
        List<String> az = resolve(SortMode.ALPHABETICAL, List.of("minecraft:search"), none, none);
        assertEquals(List.of("search", "building_blocks", "colored_blocks", "combat"), az.subList(0, 4));
        assertEquals("tools_and_utilities", az.get(az.size() - 1));
        List<String> za = resolve(SortMode.ALPHABETICAL_REVERSED, none, none, none);
        assertEquals(List.of("tools_and_utilities", "inventory", "spawn_eggs"), za.subList(0, 3));

        // Listed tabs first, in the listed order; the rest after them in vanilla order. Unknown ids are ignored.
        List<String> custom = resolve(SortMode.CUSTOM, none, none,
                List.of("gadgetry:gadgets", "absent:tab", "minecraft:combat"));
        assertEquals(List.of("gadgets", "combat", "building_blocks", "colored_blocks"), custom.subList(0, 4));
        assertEquals(vanilla.size(), custom.size());
    }

    @Test
    void saveReportsWhetherTheSearchScopeChanged() {
        ClientConfig cfg = ClientConfig.INSTANCE;
        List<String> none = List.of();
        cfg.save(SortMode.VANILLA, none, none, none, false);
        assertFalse(cfg.save(SortMode.CUSTOM, none, List.of("minecraft:combat"), none, false), "hidden, option off");
        assertTrue(cfg.save(SortMode.CUSTOM, none, List.of("minecraft:combat"), none, true), "option turned on");
        assertTrue(cfg.save(SortMode.CUSTOM, none, List.of("minecraft:combat", "minecraft:food_and_drinks"), none, true),
                "hidden changed, option on");
        assertFalse(cfg.save(SortMode.VANILLA, List.of("minecraft:combat"),
                List.of("minecraft:food_and_drinks", "minecraft:combat"), none, true), "same hidden set");
        assertTrue(cfg.save(SortMode.VANILLA, none, none, none, false), "option turned off");
    }

    private static Preset preset(String name, SortMode mode) {
        return new Preset(name, mode, List.of("minecraft:combat"), List.of(), List.of(), true);
    }

    @Test
    void presetsAreSanitizedReplacedDeletedAndKeptOnDisk() {
        assertEquals("", PresetStore.sanitize("  \t\u0007 "));
        assertEquals("a".repeat(32), PresetStore.sanitize(" " + "a".repeat(40)));
        assertEquals(List.of(), PresetStore.all());

        PresetStore.save(preset("build", SortMode.VANILLA));
        PresetStore.save(preset("Attack", SortMode.VANILLA));
        PresetStore.save(preset("build", SortMode.CUSTOM));
        assertTrue(PresetStore.exists("build"));
        assertFalse(PresetStore.exists("Build"));
        assertEquals(List.of(preset("Attack", SortMode.VANILLA), preset("build", SortMode.CUSTOM)), PresetStore.all());

        PresetStore.delete("Attack");
        assertEquals(List.of(preset("build", SortMode.CUSTOM)), PresetStore.all());
        assertTrue(gameDir.resolve("config/arcadia/arcadia-better-creative-presets.json").toFile().isFile());
    }
}
