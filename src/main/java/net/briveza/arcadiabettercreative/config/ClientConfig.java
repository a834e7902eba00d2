/*
 * Builds the client config spec once, in a static initializer, with a sort mode, three lists of
 * tab ids and a search flag, all under one "creative_tabs" section. Callers read the lists through
 * pinned, hidden and order, which return lowercased, deduplicated sets that keep their order. save
 * writes all five values together, persists them, and reports whether the search scope changed.
 */
package net.briveza.arcadiabettercreative.config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * User-facing client options for the creative menu.
 *
 * <p>Tabs are identified by their registry id ({@code namespace:path}). Hidden, pinned and ordering
 * lists are kept as plain string lists; the sort mode is an enum and the search scope a boolean.
 */
public final class ClientConfig {
    public static final ModConfigSpec SPEC;
    public static final ClientConfig INSTANCE;

    public final ModConfigSpec.EnumValue<SortMode> sortMode;
    public final ModConfigSpec.BooleanValue searchVisibleOnly;
    public final ModConfigSpec.ConfigValue<List<? extends String>> pinnedTabs;
    public final ModConfigSpec.ConfigValue<List<? extends String>> hiddenTabs;
    public final ModConfigSpec.ConfigValue<List<? extends String>> customOrder;

    static {
        // configure runs the constructor on the builder and returns both the filled instance and
        // the finished spec, so INSTANCE's values belong to SPEC.
        Pair<ClientConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(ClientConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    private ClientConfig(ModConfigSpec.Builder builder) {
        // push opens the section that holds every value defined below, until the matching pop.
        builder.comment(
                "Arcadia Better Creative - client configuration.",
                "Tabs are identified by their registry id (namespace:path), for example 'minecraft:building_blocks'.",
                "Unknown ids are ignored, so removing a mod never breaks this file.",
                "Tabs that are installed but missing from these lists keep their vanilla position.")
                .push("creative_tabs");

        sortMode = builder
                .comment(
                        "Ordering applied to non-pinned tabs.",
                        "VANILLA: registration order | ALPHABETICAL: A-Z | ALPHABETICAL_REVERSED: Z-A | CUSTOM: use custom_order")
                .defineEnum("sort_mode", SortMode.VANILLA);

        // Lists may be empty, and each entry must pass isValidTabId.
        pinnedTabs = builder
                .comment("Tabs forced to the front, in this exact order.")
                .defineListAllowEmpty("pinned_tabs", ArrayList::new, () -> "", ClientConfig::isValidTabId);

        hiddenTabs = builder
                .comment(
                        "Tabs removed from the creative screen.",
                        "The hotbar, search, operator blocks and inventory tabs cannot be hidden and are ignored here.")
                .defineListAllowEmpty("hidden_tabs", ArrayList::new, () -> "", ClientConfig::isValidTabId);

        customOrder = builder
                .comment("Explicit tab order, only used when sort_mode is CUSTOM.")
                .defineListAllowEmpty("custom_order", ArrayList::new, () -> "", ClientConfig::isValidTabId);

        searchVisibleOnly = builder
                .comment(
                        "Restrict the creative search tab to items coming from tabs that are not hidden.",
                        "Items provided only by a hidden tab stop appearing in search results.",
                        "Changing this rebuilds every tab's contents the next time the creative screen opens,",
                        "which is the slow operation that causes the usual first-open freeze.")
                .define("search_visible_tabs_only", false);

        builder.pop();
    }

    private static boolean isValidTabId(Object raw) {
        // Lowercasing before parsing lets an entry such as "Minecraft:Building_Blocks" pass, which
        // matches the lowercasing done in asSet; anything that isn't a String is rejected.
        return raw instanceof String s && ResourceLocation.tryParse(s.toLowerCase(Locale.ROOT)) != null;
    }

    /**
     * Skips null and blank entries, lowercases the rest, and keeps each id at its first position;
     * for example ["B:x", "b:x", "a:y"] gives {b:x, a:y}, and that order becomes the pin and
     * custom ranks.
     */
    private static Set<String> asSet(ModConfigSpec.ConfigValue<List<? extends String>> value) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : value.get()) {
            if (s != null && !s.isBlank()) out.add(s.toLowerCase(Locale.ROOT));
        }
        return out;
    }

    /**
     * Each call builds a new set from the current config value.
     */
    public Set<String> pinned() { return asSet(pinnedTabs); }

    public Set<String> hidden() { return asSet(hiddenTabs); }

    public Set<String> order() { return asSet(customOrder); }

    /**
     * Writes the whole configuration at once and persists it.
     *
     * @return {@code true} when the search scope was affected by the change
     */
    public boolean save(SortMode mode, List<String> pinned, List<String> hidden, List<String> order,
                        boolean searchOnlyVisible) {
        // This must run before the setters below, because it compares the stored values with the
        // new ones. It is true when the flag flips, or when the flag ends up on and the hidden set
        // differs; for example, with the flag on both times, going from {a:x} to ["a:x", "b:y"]
        // gives true. Set equality ignores order.
        boolean searchAffected = searchVisibleOnly.get() != searchOnlyVisible
                || (searchOnlyVisible && !hidden().equals(new LinkedHashSet<>(hidden)));
        sortMode.set(mode);
        // List.copyOf stores a snapshot and throws on null elements.
        pinnedTabs.set(List.copyOf(pinned));
        hiddenTabs.set(List.copyOf(hidden));
        customOrder.set(List.copyOf(order));
        searchVisibleOnly.set(searchOnlyVisible);
        // Saving any one value persists the whole spec.
        sortMode.save();
        // Callers use this result to decide whether tab contents have to be rebuilt.
        return searchAffected;
    }
}
