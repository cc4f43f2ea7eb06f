/* Stand-in for the Bukkit API, not the real one: a player, who prints each window it opens. As on a server,
 * windows belong to the main thread: opening one from another thread is refused. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
  private final boolean playedBefore;
  private Inventory openInventory;

  public Player(String name, boolean playedBefore) {
    super(name);
    this.playedBefore = playedBefore;
  }

  public boolean hasPlayedBefore() {
    return playedBefore;
  }

  public Inventory getOpenInventory() {
    return openInventory;
  }

  public void openInventory(Inventory inventory) {
    if (!Bukkit.isPrimaryThread()) {
      throw new IllegalStateException("window opened off the main thread");
    }
    openInventory = inventory;
    System.out.println("[window " + getName() + "] " + inventory.getTitle());
    for (int slot = 0; slot < inventory.getSize(); slot++) {
      ItemStack item = inventory.getItem(slot);
      if (item != null) {
        System.out.println("  " + slot + ": " + item);
      }
    }
  }

  public void closeInventory() {
    openInventory = null;
  }
}
