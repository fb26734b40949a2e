// Stand-in for Minecraft's ServerAdvancementManager: advancements read from
// data/<namespace>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    /** getAdvancement: null when there is none */
    public Advancement m_136041_(ResourceLocation id) {
        // Reads the file from the classpath on first request in this stub, unlike Minecraft, which
        // only looks up advancements already loaded from the data packs.
        return loaded.computeIfAbsent(id, ServerAdvancementManager::read);
    }

    private static Advancement read(ResourceLocation id) {
        String file = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement title = json.getAsJsonObject("display").get("title");
            return new Advancement(id, json.getAsJsonObject("criteria").keySet(),
                    title.isJsonPrimitive() ? title.getAsString() : title.getAsJsonObject().get("text").getAsString());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
