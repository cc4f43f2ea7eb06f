/* Stand-in for the Bukkit API, not the real one: the enchantment this project adds for a glow. */
package org.bukkit.enchantments;

public enum Enchantment {
  KNOCKBACK
}
