// Stand-in for NeoForge 21.1's ModContainer: a loaded mod, its config file and its extension points.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final String displayName;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
    private Path configFile;

    public ModContainer(String modId, String displayName) {
        this.modId = modId;
        this.displayName = displayName;
    }

    public String getModId() {
        return modId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Path getConfigFile() {
        return configFile;
    }

    /** Loads the config at config/fileName under the game directory, writing its defaults when it is missing. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configFile = FMLPaths.CONFIGDIR.get().resolve(fileName);
        spec.load(configFile);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
