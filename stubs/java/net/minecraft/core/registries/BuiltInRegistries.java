// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the creative tab registry alone.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

public final class BuiltInRegistries {
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();

    static {
        CreativeModeTabs.bootstrap(CREATIVE_MODE_TAB);
    }

    private BuiltInRegistries() {}
}
