// Stands in for the host (Forge 40): one registered config file.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) { this.spec = spec; this.fileName = fileName; }

    public ForgeConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
}
