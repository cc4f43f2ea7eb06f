/*
 * Greets joining players from config values and runs configured console commands. Whether the
 * player has played before decides between the first-join and common-join sets. In each message
 * and command, %player% is replaced by the player's name, and the message's ampersands are then
 * turned into color codes.
 */
package com.belvavik.custommessage;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class Join implements Listener {
  private Plugin plugin = Main.getPlugin(Main.class);

  public static String translateColor(String msg) {
    msg = msg.replaceAll("&", "§");
    return msg;
  }

  FileConfiguration config = plugin.getConfig();

  @EventHandler
  public void onJoin(PlayerJoinEvent event) {
    Player player = event.getPlayer();
    ConsoleCommandSender console;
    List<String> cmds;
    // A first join sends the greeting only to the player, not as the broadcast join message. The
    // method then returns, so the common join message and commands do not also run.
    if (!player.hasPlayedBefore()) {
      player.sendMessage(translateColor(config.getString("Join.FirstJoin").replaceAll("%player%", player.getName())));
      console = Bukkit.getServer().getConsoleSender();
      cmds=config.getStringList("Command.FirstJoin");
      for(int i = 0;i<cmds.size();i++) {
        // Commands run as the console in list order; e.g. "give %player% bread" is dispatched with
        // the joining player's name in place of the placeholder.
        Bukkit.dispatchCommand(console, cmds.get(i).replaceAll("%player%", player.getName()));
      }
      return;
    }

    event.setJoinMessage(translateColor(config.getString("Join.CommonJoin").replaceAll("%player%", player.getName())));
    console = Bukkit.getServer().getConsoleSender();
    cmds=config.getStringList("Command.CommonJoin");
    for(int i = 0;i<cmds.size();i++) {
      Bukkit.dispatchCommand(console, cmds.get(i).replaceAll("%player%", player.getName()));
    }
  }
}
