// Stand-in for Minecraft's CompoundTag: a plain key/value map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** getBoolean: false when absent */
    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    /** getString: "" when absent */
    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }
}
