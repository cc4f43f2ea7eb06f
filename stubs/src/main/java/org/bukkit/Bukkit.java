/* Stand-in for the Bukkit API, not the real one: only the members this project calls. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  private static Server server;

  public static Server getServer() {
    return server;
  }

  /**
   * This replaces any earlier server, unlike Bukkit, which throws on a second setServer.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new Inventory(size, title);
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    return server.dispatchCommand(sender, commandLine);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  public static boolean isPrimaryThread() {
    return server.isPrimaryThread();
  }
}
