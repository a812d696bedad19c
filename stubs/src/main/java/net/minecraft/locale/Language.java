// Stands in for the host (Minecraft 1.18.2): en_us translations from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import standin.ClasspathResources;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    /**
     * Merges the en_us file of every namespace; the game's default instance reads only its own,
     * and the client swaps in the chosen language.
     */
    public static Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            ClasspathResources.list("assets").forEach((path, url) -> {
                if (!path.endsWith("/lang/en_us.json")) return;
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
        }
        return instance;
    }

    /** The translation, or the key itself when none is loaded. */
    public String m_6834_(String key) { return entries.getOrDefault(key, key); }
}
