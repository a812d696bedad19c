// Stands in for the host (Minecraft 1.18.2): finds assets/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Resource m_142591_(ResourceLocation location) throws IOException {
        // Reads only the classpath, where Minecraft searches the loaded resource packs.
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (url == null) throw new FileNotFoundException(location.toString());
        return () -> {
            try {
                return url.openStream();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
