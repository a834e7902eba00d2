// Stand-in for Minecraft 1.21.1's client: reads commands from standard input in place of a mouse and keyboard,
// and after each one prints what the current screen draws at a GUI size of 960x540.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ModListScreen;

public class Minecraft {
    private static final int GUI_WIDTH = 960;
    private static final int GUI_HEIGHT = 540;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    @Nullable
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        // The size is fixed at 960x540 here, unlike the game, which passes the window's scaled GUI
        // size and calls removed() on the screen being replaced.
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Runs the commands until quit or the end of the input. */
    public void run(List<ModContainer> mods) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            String[] words = line.split(" ");
            if (line.equals("config")) {
                // The mod list's config button of the first mod.
                ModListScreen modList = new ModListScreen(mods);
                setScreen(modList);
                modList.openConfig(mods.get(0));
            } else if (line.equals("creative")) {
                setScreen(new CreativeModeInventoryScreen());
            } else if (screen != null && words[0].equals("click")) {
                screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            } else if (screen != null && words[0].equals("type")) {
                for (char c : line.substring(Math.min(5, line.length())).toCharArray()) screen.charTyped(c, 0);
            } else if (screen != null && line.equals("esc")) {
                screen.keyPressed(Screen.KEY_ESCAPE, 0, 0);
            } else {
                System.out.println("Commands: config, creative, click X Y, type TEXT, esc, quit");
            }
            System.out.println("== " + (screen == null ? "no screen" : screen.getTitle().getString()) + " ==");
            if (screen != null) screen.render(new GuiGraphics(), -1, -1, 0);
        }
    }
}
