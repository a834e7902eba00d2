// Stand-in for NeoForge 21.1's mod list: a config button for each loaded mod, active when the mod registered a
// config screen.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ModListScreen extends Screen {
    private final List<ModContainer> mods;

    public ModListScreen(List<ModContainer> mods) {
        super(Component.literal("Mods"));
        this.mods = mods;
    }

    @Override
    protected void init() {
        for (int i = 0; i < mods.size(); i++) {
            ModContainer mod = mods.get(i);
            addRenderableWidget(Button.builder(Component.literal("Config: " + mod.getDisplayName()), b -> openConfig(mod))
                    .bounds(width / 2 - 100, 40 + i * 24, 200, 20).build())
                    .active = mod.getCustomExtension(IConfigScreenFactory.class).isPresent();
        }
    }

    public void openConfig(ModContainer mod) {
        minecraft.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, this));
    }
}
