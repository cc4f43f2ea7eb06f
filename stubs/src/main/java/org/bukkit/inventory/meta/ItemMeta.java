/*
 * Stand-in for the Bukkit API, not the real one: an item's display name and lore. Enchantments and flags
 * only change how an item is drawn, and nothing here draws, so they are not kept.
 */
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
  private String displayName;
  private List<String> lore;

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
    return true;
  }

  public void addItemFlags(ItemFlag... flags) {
  }

  @Override
  public String toString() {
    return "\"" + displayName + "\"" + (lore == null ? "" : " " + lore);
  }
}
