/*
 * Holds one creative tab's id, name and icon, read once from the tab, plus mutable pinned and
 * hidden flags that the tab list reads when drawing rows.
 */
package net.briveza.arcadiabettercreative.client.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Display state of one tab in the settings list. */
public final class TabEntry {

    public final String id;
    public final Component displayName;
    public final ItemStack icon;
    public boolean pinned;
    public boolean hidden;

    public TabEntry(String id, CreativeModeTab tab) {
        this.id = id;
        this.displayName = tab.getDisplayName();
        this.icon = tab.getIconItem();
    }
}
