// Stand-in for Minecraft 1.21.1's Tooltip; the stand-in client has no mouse hover, so it is never shown.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
