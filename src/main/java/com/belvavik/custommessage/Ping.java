/*
 * Answers each server-list ping with the two configured MOTD lines, Line1 then Line2 joined by a
 * newline and colour-translated, and with the configured player limit.
 */
package com.belvavik.custommessage;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;

public class Ping implements Listener {
  private Plugin plugin = Main.getPlugin(Main.class);
  /**
   * Keeps the config object fetched when the listener is built, so later set calls on that object
   * reach the next ping.
   */
  FileConfiguration config = plugin.getConfig();

  @EventHandler
  public void onPing(ServerListPingEvent event) {
    event.setMotd(Join.translateColor(config.getString("Motd.Line1") + "\n" + config.getString("Motd.Line2")));
    event.setMaxPlayers(config.getInt("MaxPlayer"));
  }
}
