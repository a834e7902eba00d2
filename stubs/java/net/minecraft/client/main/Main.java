// Stand-in for Minecraft 1.21.1's client entry point: loads the mods as NeoForge does, then runs the client.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        Minecraft.getInstance().run(ModLoader.loadMods());
    }
}
