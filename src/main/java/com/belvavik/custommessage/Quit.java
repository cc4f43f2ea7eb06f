/*
 * Sets the broadcast quit message from Quit.CommonQuit and runs each Command.CommonQuit entry as
 * the console, putting the leaving player's name in place of %player% in both.
 */
package com.belvavik.custommessage;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class Quit implements Listener {
  private Plugin plugin = Main.getPlugin(Main.class);
  FileConfiguration config = plugin.getConfig();

  public static String translateColor(String msg) {
    msg = msg.replaceAll("&", "§");
    return msg;
  }

  @EventHandler
  public void onQuit(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    // The name is substituted before the ampersands become color codes.
    event.setQuitMessage(translateColor(config.getString("Quit.CommonQuit").replaceAll("%player%", player.getName())));
    ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    List<String> cmds=config.getStringList("Command.CommonQuit");
    // Runs in list order; this is the same list the quit menu edits by appending to the end and
    // removing from the end.
    for(int i = 0;i<cmds.size();i++) {
      Bukkit.dispatchCommand(console, cmds.get(i).replaceAll("%player%", player.getName()));
    }
  }
}
