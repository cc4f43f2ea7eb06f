/* Stand-in for the Bukkit API, not the real one: what owns a window (the menus pass null). */
package org.bukkit.inventory;

public interface InventoryHolder {
}
