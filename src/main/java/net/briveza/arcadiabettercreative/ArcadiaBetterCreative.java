/*
 * Mod entry point: its constructor registers the client config spec and makes the tab settings
 * screen the mod's config screen, opened with the calling screen as its parent.
 */
package net.briveza.arcadiabettercreative;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.briveza.arcadiabettercreative.client.screen.TabSettingsScreen;
import net.briveza.arcadiabettercreative.config.ClientConfig;

@Mod(ArcadiaBetterCreative.MOD_ID)
public final class ArcadiaBetterCreative {
    public static final String MOD_ID = "arcadiabettercreative";

    /**
     * Relative to the game's config directory, so the file sits in an arcadia subfolder.
     */
    private static final String CONFIG_PATH = "arcadia/arcadia-better-creative-client.toml";

    public ArcadiaBetterCreative(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC, CONFIG_PATH);
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mc, parent) -> new TabSettingsScreen(parent));
    }
}
