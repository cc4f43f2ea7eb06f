/* Stand-in for the Bukkit API, not the real one: a click in the window a player has open. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
  private final Player whoClicked;
  private final InventoryType.SlotType slotType;
  private final Inventory clickedInventory;
  private final ItemStack currentItem;
  private final ClickType click;
  private boolean cancelled;

  /**
   * Bukkit builds this event from an InventoryView and a raw slot instead.
   */
  public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType, Inventory clickedInventory,
      ItemStack currentItem, ClickType click) {
    this.whoClicked = whoClicked;
    this.slotType = slotType;
    this.clickedInventory = clickedInventory;
    this.currentItem = currentItem;
    this.click = click;
  }

  /**
   * Returns a Player here; Bukkit's getWhoClicked returns a HumanEntity.
   */
  public Player getWhoClicked() {
    return whoClicked;
  }

  public InventoryType.SlotType getSlotType() {
    return slotType;
  }

  public Inventory getClickedInventory() {
    return clickedInventory;
  }

  public ItemStack getCurrentItem() {
    return currentItem;
  }

  public ClickType getClick() {
    return click;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
