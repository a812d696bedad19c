// Stands in for the host (Forge 40): keeps each config spec the mod registers, with its file name.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeMod = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    public void setActiveMod(String modId) { activeMod = modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, activeMod + "-" + type.name().toLowerCase() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        if (configs.stream().anyMatch(c -> c.getFileName().equals(fileName))) throw new IllegalStateException("Config file " + fileName + " registered twice");
        // Forge's ModConfig also records the config type and owning mod; this stub keeps only the
        // spec and file name.
        configs.add(new ModConfig(spec, fileName));
    }

    public List<ModConfig> getConfigs() { return List.copyOf(configs); }
}
