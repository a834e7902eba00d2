// Stand-in for Minecraft 1.21.1's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

import javax.annotation.Nullable;

public record ResourceLocation(String namespace, String path) {
    /** Null unless the id is namespace:path, of lowercase [a-z0-9_.-], the path also allowing '/'. */
    public static @Nullable ResourceLocation tryParse(String id) {
        if (!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) return null;
        int colon = id.indexOf(':');
        return new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
