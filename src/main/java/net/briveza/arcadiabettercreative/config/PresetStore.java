package net.briveza.arcadiabettercreative.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import net.neoforged.fml.loading.FMLPaths;

import org.apache.commons.lang3.StringUtils;

/**
 * Named layout presets, kept in one JSON file beside the client config so they survive a restart.
 */
public final class PresetStore {
    /** The name box's limit. */
    public static final int MAX_NAME_LENGTH = 32;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private PresetStore() {}

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("arcadia/arcadia-better-creative-presets.json");
    }

    /** Drops control characters and surrounding spaces, and keeps at most 32 characters. */
    public static String sanitize(String name) {
        return StringUtils.truncate(name.replaceAll("\\p{Cntrl}", "").trim(), MAX_NAME_LENGTH).trim();
    }

    public static boolean exists(String name) {
        return all().stream().anyMatch(p -> p.name().equals(name));
    }

    /** Stores the preset, replacing the one of the same name. */
    public static void save(Preset preset) {
        List<Preset> presets = all();
        presets.removeIf(p -> p.name().equals(preset.name()));
        presets.add(preset);
        write(presets);
    }

    public static void delete(String name) {
        List<Preset> presets = all();
        if (presets.removeIf(p -> p.name().equals(name))) write(presets);
    }

    /** Every stored preset, sorted by name ignoring case; none when the file is missing. */
    public static List<Preset> all() {
        if (!Files.exists(file())) return new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(file(), StandardCharsets.UTF_8)) {
            List<Preset> presets = GSON.fromJson(reader, new TypeToken<List<Preset>>() {}.getType());
            presets.sort(Comparator.comparing(Preset::name, String.CASE_INSENSITIVE_ORDER));
            return presets;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(List<Preset> presets) {
        try {
            Files.createDirectories(file().getParent());
            try (Writer writer = Files.newBufferedWriter(file(), StandardCharsets.UTF_8)) {
                GSON.toJson(presets, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
