/*
 * Stand-in for the Bukkit API, not the real one: an item of a type with its name and lore. Nothing here
 * shows the amount or the colour value, so they are not kept.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(Material type) {
    this.type = type;
  }

  public ItemStack(Material type, int amount) {
    this(type);
  }

  public ItemStack(Material type, int amount, short damage) {
    this(type);
  }

  public Material getType() {
    return type;
  }

  public ItemMeta getItemMeta() {
    return meta;
  }

  public void setItemMeta(ItemMeta meta) {
    this.meta = meta;
  }

  @Override
  public String toString() {
    return type + " " + meta;
  }
}
