/* Stand-in for the Bukkit API, not the real one: only the kinds of slot. */
package org.bukkit.event.inventory;

public final class InventoryType {
  public enum SlotType {
    CONTAINER, OUTSIDE
  }
}
