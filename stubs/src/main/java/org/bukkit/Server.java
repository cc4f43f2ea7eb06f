/* Stand-in for the Bukkit API, not the real one: the server the plug-in runs in. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
  ConsoleCommandSender getConsoleSender();

  PluginManager getPluginManager();

  boolean dispatchCommand(CommandSender sender, String commandLine);

  BukkitScheduler getScheduler();

  boolean isPrimaryThread();
}
