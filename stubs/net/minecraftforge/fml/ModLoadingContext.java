// Stand-in for Forge 47 (see README).
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** The game directory, whose config/ folder holds the config files: where the game runs. */
    public static Path gameDirectory = Path.of("");

    public static ModLoadingContext get() { return INSTANCE; }

    /** Loads config/fileName as TOML, writing defaults and comments for missing values. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        Path file = gameDirectory.resolve("config").resolve(fileName);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        spec.setConfig(config);
    }
}
