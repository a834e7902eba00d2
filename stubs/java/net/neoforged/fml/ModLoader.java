// Stand-in for NeoForge 21.1's mod loading: reads each META-INF/neoforge.mods.toml and constructs the @Mod class
// found beside it, with its ModContainer.
package net.neoforged.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.locale.Language;
import net.neoforged.fml.common.Mod;

/**
 * Loads mods in class path order, without the sorting by dependencies that NeoForge applies.
 */
public final class ModLoader {
    private ModLoader() {}

    public static List<ModContainer> loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModContainer> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                ModContainer container = new ModContainer(mod.get("modId"), mod.get("displayName"));
                Language.load(container.getModId());
                // Needs a public constructor taking only a ModContainer, while NeoForge also
                // accepts constructors taking the mod event bus or the Dist.
                modClass(root, container.getModId(), loader).getConstructor(ModContainer.class).newInstance(container);
                mods.add(container);
                System.out.println("Loaded " + container.getDisplayName() + " (" + container.getModId() + "), config: "
                        + container.getConfigFile());
            }
        }
        return mods;
    }

    /** The class under root annotated with @Mod(modId). */
    private static Class<?> modClass(Path root, String modId, ClassLoader loader) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/neoforged/fml/common/Mod;")) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> candidate = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                Mod mod = candidate.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return candidate;
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
    }
}
