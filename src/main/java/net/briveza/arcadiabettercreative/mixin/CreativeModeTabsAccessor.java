/*
 * A mixin accessor on CreativeModeTabs that exposes a static setter for its CACHED_PARAMETERS
 * field, which lets callers replace the stored display parameters or clear them with null.
 */
package net.briveza.arcadiabettercreative.mixin;

import javax.annotation.Nullable;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes vanilla's cached tab display parameters. */
@Mixin(CreativeModeTabs.class)
public interface CreativeModeTabsAccessor {
    @Accessor("CACHED_PARAMETERS")
    static void arcadiabettercreative$setCachedParameters(@Nullable CreativeModeTab.ItemDisplayParameters params) {
        // The mixin processor replaces this body with the field write, so the body runs only if
        // the accessor was not applied.
        throw new AssertionError("Replaced by the mixin processor");
    }
}
