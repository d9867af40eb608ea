// Stand-in for the host's API: a plugin, as its bundled plugin.yml declares it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private static JavaPlugin loaded;
	private final Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();
	private final Path configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
	private FileConfiguration config;

	public JavaPlugin() {
		loaded = this;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(loaded);
	}

	public abstract void onEnable();

	public Command getCommand(String name) {
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		return declared.containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Reads either the saved file or the bundled config.yml and never merges the two,
			// unlike Bukkit, which loads the file and sets the bundled copy as its defaults.
			try (InputStream in = Files.exists(configFile) ? Files.newInputStream(configFile) : getResource("config.yml")) {
				config = new FileConfiguration(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (Files.notExists(configFile)) {
			try (InputStream in = getResource("config.yml")) {
				Files.createDirectories(configFile.getParent());
				Files.copy(in, configFile);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private InputStream getResource(String name) {
		return getClass().getResourceAsStream("/" + name);
	}
}
