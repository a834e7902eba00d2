// Stand-in for Minecraft 1.21.1's Registry: values with their ids, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Accepts a repeated id, which Minecraft's registries reject.
 */
public final class Registry<T> implements Iterable<T> {
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();

    public T register(ResourceLocation id, T value) {
        ids.put(value, id);
        return value;
    }

    public @Nullable ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
