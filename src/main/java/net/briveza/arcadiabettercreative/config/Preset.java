/*
 * An immutable, named layout with the same five values that ClientConfig.save takes; the
 * constructor copies the lists, so later changes by the caller don't reach it.
 */
package net.briveza.arcadiabettercreative.config;

import java.util.List;

/**
 * A named snapshot of the layout.
 */
public record Preset(
        String name,
        SortMode sortMode,
        List<String> pinned,
        List<String> hidden,
        List<String> order,
        boolean searchVisibleOnly) {

    public Preset {
        pinned = List.copyOf(pinned);
        hidden = List.copyOf(hidden);
        order = List.copyOf(order);
    }
}
