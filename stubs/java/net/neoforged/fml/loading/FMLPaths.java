// Stand-in for NeoForge 21.1's FMLPaths: folders under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Creates no folders, while NeoForge creates the config folder.
 */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of("run").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path gameDirectory) {
        gameDir = gameDirectory.toAbsolutePath();
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
