/* Stand-in for the Bukkit API, not the real one: the item types of 1.8 to 1.12 that this project uses. */
package org.bukkit;

public enum Material {
  FEATHER, LEATHER_BOOTS, HOPPER, PAINTING, PAPER, EMPTY_MAP, COMMAND, NOTE_BLOCK, ARROW, MAP, STAINED_GLASS_PANE
}
