/*
 * Stand-in for the Bukkit API, not the real one: the base of a plug-in, with its data folder and its
 * config.yml there. The server calls init before onEnable.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<Class<?>, JavaPlugin>();
  private File configFile;
  private FileConfiguration config;

  public final void init(File dataFolder) {
    configFile = new File(dataFolder, "config.yml");
    loaded.put(getClass(), this);
  }

  /**
   * Gives null for a class not yet passed to init, whereas Bukkit's getPlugin throws.
   */
  public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
    return clazz.cast(loaded.get(clazz));
  }

  public Server getServer() {
    return Bukkit.getServer();
  }

  /**
   * Missing keys get no defaults from the jar's config.yml here, unlike Bukkit's getConfig.
   */
  public FileConfiguration getConfig() {
    if (config == null) {
      config = new FileConfiguration();
      if (configFile.exists()) {
        config.load(configFile);
      }
    }
    return config;
  }

  public void saveConfig() {
    getConfig().save(configFile);
  }

  public void saveDefaultConfig() {
    if (configFile.exists()) {
      return;
    }
    configFile.getParentFile().mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      Files.copy(in, configFile.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void onEnable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }
}
