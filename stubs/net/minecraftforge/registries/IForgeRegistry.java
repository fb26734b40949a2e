// Stand-in for Forge's IForgeRegistry: values by id, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public Collection<V> getValues() {
        return values.values();
    }

    // Host side.
    public <T extends V> T register(String id, T value) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        values.put(key, value);
        keys.put(value, key);
        return value;
    }
}
