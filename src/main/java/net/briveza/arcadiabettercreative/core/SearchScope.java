package net.briveza.arcadiabettercreative.core;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.briveza.arcadiabettercreative.config.ClientConfig;

/**
 * Limits what the search tab lists to items reachable from tabs not in the hidden set.
 *
 * <p>When this returns {@code null} nothing happens and vanilla behaviour is kept.
 * The result is cached until it is invalidated (see the mixin that rebuilds tab contents).
 */
public final class SearchScope {
    /**
     * Volatile, so a list built on one thread is seen by others; null means nothing is built yet.
     */
    private static volatile Collection<ItemStack> cached;

    private SearchScope() {}

    /** Drops the cached list so the next search rebuilds it. */
    public static void invalidate() {
        cached = null;
    }

    /**
     * The filtered search list, or {@code null} to keep vanilla behaviour untouched, which is the
     * case unless the option is enabled and some tab is hidden.
     */
    public static @Nullable Collection<ItemStack> narrowedItems() {
        // Any failure falls back to vanilla search rather than breaking the creative screen.
        try {
            if (!ClientConfig.INSTANCE.searchVisibleOnly.get()) return null;

            Set<String> hidden = ClientConfig.INSTANCE.hidden();
            if (hidden.isEmpty()) return null; // nothing is hidden, so search is already fine

            // Read once into a local, so an invalidate() between the check and the return cannot
            // hand back null. The cache is not keyed on the hidden set; a new hidden set only
            // takes effect after invalidate().
            Collection<ItemStack> local = cached;
            if (local != null) return local;

            // Deduplicates stacks that share item and components, ignoring count, and keeps
            // first-seen order.
            Set<ItemStack> kept = ItemStackLinkedSet.createTypeAndComponentsSet();
            for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                if (tab.getType() == CreativeModeTab.Type.SEARCH) continue;
                String id = TabOrderResolver.idOf(tab);
                // Hidden tabs are left out of search so they stay truly hidden.
                if (id != null && hidden.contains(id)) continue;
                kept.addAll(tab.getSearchTabDisplayItems());
            }
            // An empty result is not cached, so it is retried on the next call, and search stays
            // vanilla instead of showing nothing.
            if (kept.isEmpty()) return null;

            cached = kept;
            return kept;
        } catch (Exception ignored) {
            return null;
        }
    }
}
