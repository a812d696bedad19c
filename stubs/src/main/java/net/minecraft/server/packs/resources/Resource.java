// Stands in for the host (Minecraft 1.18.2): one resource file.
package net.minecraft.server.packs.resources;

import java.io.InputStream;

public interface Resource {
    InputStream m_6679_();
}
