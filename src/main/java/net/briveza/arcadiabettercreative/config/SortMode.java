package net.briveza.arcadiabettercreative.config;

import java.util.Locale;

/**
 * How the non-pinned tabs are ordered, in the order the sort button cycles through them.
 */
public enum SortMode {
    VANILLA,
    ALPHABETICAL,
    ALPHABETICAL_REVERSED,
    CUSTOM;

    /** The language key of this mode's label on the sort button. */
    public String translationKey() {
        return "arcadiabettercreative.sort_mode." + name().toLowerCase(Locale.ROOT);
    }

    /** The following mode, wrapping back to VANILLA after the last. */
    public SortMode next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
