// Stand-in for NeoForge 21.1's ModConfig: the config types alone.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
