package net.briveza.arcadiabettercreative.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.common.CreativeModeTabRegistry;
import net.briveza.arcadiabettercreative.config.ClientConfig;
import net.briveza.arcadiabettercreative.config.SortMode;

/**
 * Computes the effective creative-tab order from the user config.
 *
 * <p>Only the display order changes; the registry is never touched.
 */
public final class TabOrderResolver {
    private TabOrderResolver() {}

    /**
     * @param gameOrder a snapshot of the registry's tabs in vanilla order
     * @return the tabs in their final display order
     */
    public static List<CreativeModeTab> resolve(List<CreativeModeTab> gameOrder) {
        // Hidden tabs are dropped, pinned tabs come first in pinned order, and the rest follow the
        // sort mode. Tabs without a registry id can never be hidden or pinned.
        ClientConfig cfg = ClientConfig.INSTANCE;
        Set<String> hidden = cfg.hidden();
        // Ranks follow set order. For example, pinned {b:y, a:x} gives b:y=0 and a:x=1.
        Map<String, Integer> pinnedRanks = ranks(cfg.pinned());

        // Resolve each tab's id once, instead of re-querying the registry on every sort comparison.
        Map<CreativeModeTab, String> ids = new IdentityHashMap<>(gameOrder.size());
        List<CreativeModeTab> pinned = new ArrayList<>();
        List<CreativeModeTab> rest = new ArrayList<>(gameOrder.size());
        for (CreativeModeTab tab : gameOrder) {
            String id = idOf(tab);
            if (id != null && hidden.contains(id)) continue;
            // Tabs without an id are absent from ids, so their lookup yields null and rankOf puts
            // them last.
            if (id != null) ids.put(tab, id);
            if (id != null && pinnedRanks.containsKey(id)) pinned.add(tab);
            else rest.add(tab);
        }

        // List.sort is stable, so tabs with equal rank keep their vanilla relative order.
        pinned.sort(Comparator.comparingInt(t -> rankOf(pinnedRanks, ids.get(t))));
        sortInPlace(rest, cfg.sortMode.get(), ranks(cfg.order()), ids);

        List<CreativeModeTab> result = new ArrayList<>(pinned.size() + rest.size());
        result.addAll(pinned);
        result.addAll(rest);
        // Safety net: never ship an empty list (that would render zero tabs).
        return result.isEmpty() ? List.copyOf(gameOrder) : result;
    }

    private static void sortInPlace(
            List<CreativeModeTab> tabs,
            SortMode mode,
            Map<String, Integer> customRanks,
            Map<CreativeModeTab, String> ids) {
        switch (mode) {
            // Stable sort plus a zero comparison for equal names keeps duplicates in vanilla order
            // in both directions.
            case ALPHABETICAL -> tabs.sort(displayNameComparator(tabs));
            case ALPHABETICAL_REVERSED -> tabs.sort(displayNameComparator(tabs).reversed());
            // Tabs missing from custom_order all rank Integer.MAX_VALUE, so they follow the listed
            // ones in vanilla order.
            case CUSTOM -> tabs.sort(Comparator.comparingInt(t -> rankOf(customRanks, ids.get(t))));
            default -> {}
        }
    }

    /**
     * Sorts by lowercased display name, resolving each name once up front instead of inside the
     * comparator.
     */
    private static Comparator<CreativeModeTab> displayNameComparator(List<CreativeModeTab> tabs) {
        // The comparator only knows tabs from this list. Any other tab maps to a null key, and
        // Comparator.comparing throws on it.
        Map<CreativeModeTab, String> names = new IdentityHashMap<>(tabs.size());
        for (CreativeModeTab tab : tabs) {
            // Locale.ROOT keeps the order independent of the system locale.
            names.put(tab, tab.getDisplayName().getString().toLowerCase(Locale.ROOT));
        }
        return Comparator.comparing(names::get);
    }

    /** Maps each configured id to its position in iteration order. */
    private static Map<String, Integer> ranks(Set<String> configured) {
        Map<String, Integer> map = new HashMap<>(configured.size());
        int i = 0;
        for (String id : configured) map.put(id, i++);
        return map;
    }

    private static int rankOf(Map<String, Integer> ranks, @Nullable String id) {
        // Integer.MAX_VALUE sorts unranked tabs last; comparingInt uses Integer.compare, so it
        // cannot overflow.
        if (id == null) return Integer.MAX_VALUE;
        return ranks.getOrDefault(id, Integer.MAX_VALUE);
    }

    public static @Nullable String idOf(CreativeModeTab tab) {
        ResourceLocation name = CreativeModeTabRegistry.getName(tab);
        // Lowercased to match the config sets, which asSet lowercases.
        return name == null ? null : name.toString().toLowerCase(Locale.ROOT);
    }
}
