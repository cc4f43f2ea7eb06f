/*
 * Lets players edit the plugin's config through three menus and chat. A click in the main, join or
 * quit menu either opens another menu, or records a pending edit for that player in the state map,
 * closes the menu and prompts in chat. The player's next chat message becomes the new value: it is
 * written to the config and saved, and then the matching menu is rebuilt with createGUI and
 * reopened. Command lists grow by one entry per edit and lose their last entry on a right-click. A
 * state entry is cleared when its edit finishes or the player quits.
 */
package com.belvavik.custommessage;

import com.belvavik.guiconfig.JoinMenu;
import com.belvavik.guiconfig.MainMenu;
import com.belvavik.guiconfig.QuitMenu;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class EditingEvent implements Listener {
  /**
   * Holds the pending edit for each player. The value picks which config key the next chat message
   * sets; for example, "FJC" appends to Command.FirstJoin. A player with no entry chats normally.
   * The map is concurrent because the chat handler first reads it off the main thread.
   */
  private ConcurrentHashMap<Player, String> state = new ConcurrentHashMap<Player, String>();
  private Main plugin = Main.getPlugin(Main.class);
  /**
   * Config object shared by all handlers here. Each set call changes it in memory, and
   * plugin.saveConfig() persists the change.
   */
  FileConfiguration config = plugin.getConfig();

  /**
   * Turns every ampersand into the section sign the client reads as a color or format code, so
   * "&bInstruction" shows in color. replaceAll takes a regex, but '&' has no special meaning in
   * one.
   */
  public String translateColor(String msg) {
    msg = msg.replaceAll("&", "§");
    return msg;
  }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    // Fetched on every click rather than cached, so the comparisons below use whatever inventory
    // each menu holder returns at that moment.
    Inventory mainInv = MainMenu.getInstance().getMainMenu();
    Inventory joinInv = JoinMenu.getInstance().getJoinMenu();
    Inventory quitInv = QuitMenu.getInstance().getQuitMenu();
    Player player = (Player) event.getWhoClicked();
    // A click outside the window has no clicked inventory, so the handler returns before the
    // equals calls below.
    if(event.getSlotType()== InventoryType.SlotType.OUTSIDE) {
      return;
    }
    // Every item in each menu branch cancels the click, so players cannot take or move items out
    // of these menus.
    if(event.getClickedInventory().equals(mainInv)) {
      if(event.getCurrentItem().getType() == Material.HOPPER) {
        event.setCancelled(true);
        // Recording the state before closing the menu means the next chat message, not a click,
        // completes the edit.
        state.put(player,"MP");
        player.closeInventory();
        player.sendMessage(translateColor("&bInstruction: &eEnter a New Maximum Player Amount"));
      }
      else if(event.getCurrentItem().getType() == Material.PAINTING) {
        event.setCancelled(true);
        // Starts the two-step MOTD edit; the chat handler moves MOTD1 to MOTD2 after the first
        // line arrives.
        state.put(player, "MOTD1");
        player.closeInventory();
        player.sendMessage(translateColor("&bInstruction: &eEnter the First Line of the Motd"));
      }
      else if(event.getCurrentItem().getType() == Material.FEATHER) {
        event.setCancelled(true);
        player.closeInventory();
        player.openInventory(joinInv);
      }
      else if(event.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
        event.setCancelled(true);
        player.closeInventory();
        player.openInventory(quitInv);
      }
      else {
        event.setCancelled(true);
      }
    }
    if(event.getClickedInventory().equals(joinInv)) {
      if(event.getCurrentItem().getType() == Material.PAPER) {
        event.setCancelled(true);
        state.put(player, "FJ");
        player.closeInventory();
        player.sendMessage(translateColor("&bInstruction: &eEnter a New First Join Message"));
      }
      else if(event.getCurrentItem().getType() == Material.EMPTY_MAP) {
        event.setCancelled(true);
        state.put(player, "CJ");
        player.closeInventory();
        player.sendMessage(translateColor("&bInstruction: &eEnter a New Common Join Message"));
      }
      else if(event.getCurrentItem().getType() == Material.COMMAND) {
        event.setCancelled(true);
        // A left-click queues a new first join command to be appended, and a right-click removes
        // the last one. Other click types are only cancelled.
        if(event.getClick() == ClickType.LEFT) {
          event.setCancelled(true);
          state.put(player,"FJC");
          player.closeInventory();
          player.sendMessage(translateColor("&bInstruction: &eEnter a New First Join Command"));
        }
        else if(event.getClick()==ClickType.RIGHT) {
          event.setCancelled(true);
          player.closeInventory();
          // Removing the final element drops the most recently appended command, e.g. [a, b]
          // becomes [a]; an empty list is written back unchanged.
          List<String> fjcs = config.getStringList("Command.FirstJoin");
          if(!fjcs.isEmpty()) {
            fjcs.remove(fjcs.size()-1);
          }
          config.set("Command.FirstJoin", fjcs);
          plugin.saveConfig();
          // The menu is rebuilt before reopening so it shows the shortened list.
          JoinMenu.getInstance().createGUI();
          player.openInventory(JoinMenu.getInstance().getJoinMenu());
        }
      }
      else if(event.getCurrentItem().getType() == Material.NOTE_BLOCK) {
        event.setCancelled(true);
        if(event.getClick() == ClickType.LEFT) {
          event.setCancelled(true);
          state.put(player,"CJC");
          player.closeInventory();
          player.sendMessage(translateColor("&bInstruction: &eEnter a New Common Join Command"));
        }
        else if(event.getClick()==ClickType.RIGHT) {
          event.setCancelled(true);
          player.closeInventory();
          // Same pop-last-entry step as the first join list, applied to Command.CommonJoin.
          List<String> cjcs = config.getStringList("Command.CommonJoin");
          if(!cjcs.isEmpty()) {
            cjcs.remove(cjcs.size()-1);
          }
          config.set("Command.CommonJoin", cjcs);
          plugin.saveConfig();
          JoinMenu.getInstance().createGUI();
          player.openInventory(JoinMenu.getInstance().getJoinMenu());
        }
      }
      else if(event.getCurrentItem().getType() == Material.ARROW) {
        event.setCancelled(true);
        player.closeInventory();
        player.openInventory(mainInv);
      }
      else {
        event.setCancelled(true);
      }
    }
    if(event.getClickedInventory().equals(quitInv)) {
      if(event.getCurrentItem().getType() == Material.MAP) {
        event.setCancelled(true);
        state.put(player, "CQ");
        player.closeInventory();
        player.sendMessage(translateColor("&bInstruction: &eEnter a New Common Quit Message"));
      }
      else if(event.getCurrentItem().getType() == Material.COMMAND) {
        event.setCancelled(true);
        if(event.getClick()==ClickType.LEFT) {
          event.setCancelled(true);
          state.put(player,"CQC");
          player.closeInventory();
          player.sendMessage(translateColor("&bInstruction: &eEnter a New Common Quit Command"));
        }
        else if(event.getClick()==ClickType.RIGHT) {
          event.setCancelled(true);
          player.closeInventory();
          // Same pop-last-entry step, applied to Command.CommonQuit; the quit menu is then rebuilt
          // and reopened.
          List<String> cqcs = config.getStringList("Command.CommonQuit");
          if(!cqcs.isEmpty()) {
            cqcs.remove(cqcs.size()-1);
          }
          config.set("Command.CommonQuit", cqcs);
          plugin.saveConfig();
          QuitMenu.getInstance().createGUI();
          player.openInventory(QuitMenu.getInstance().getQuitMenu());
        }
      }
      else if(event.getCurrentItem().getType() == Material.ARROW) {
        event.setCancelled(true);
        player.closeInventory();
        player.openInventory(mainInv);
      }
      else {
        event.setCancelled(true);
      }
    }
  }

  @EventHandler
  public void onEditEvent(AsyncPlayerChatEvent event) {
    String message = event.getMessage();
    Player player = event.getPlayer();
    // Players with no pending edit are ignored, so their chat passes through untouched.
    if(!state.containsKey(player)) {
      return;
    }
    // Chat usually arrives on an async thread. The message is cancelled here so it is not
    // broadcast, and the same method reruns on the main thread, where this check passes and the
    // switch runs with the menu and inventory calls.
    if(!Bukkit.isPrimaryThread()) {
      event.setCancelled(true);
      Bukkit.getScheduler().runTask(plugin, () -> onEditEvent(event));
      return;
    }
    // Each case writes the message to one config key, saves, clears the state and reopens the menu
    // the edit came from.
    switch (state.get(player)) {
    case "MOTD1":
      this.config.set("Motd.Line1", message);
      plugin.saveConfig();
      // Replacing MOTD1 with MOTD2 keeps the player in edit mode, so their next message becomes
      // Line2.
      state.remove(player);
      state.put(player, "MOTD2");
      event.setCancelled(true);
      player.sendMessage(translateColor("&bInstruction: &eEnter the Second Line of the Motd"));
      break;
    case "MOTD2":
      config.set("Motd.Line2", message);
      plugin.saveConfig();
      state.remove(player);
      event.setCancelled(true);
      MainMenu.getInstance().createGUI();
      player.openInventory(MainMenu.getInstance().getMainMenu());
      break;
    case "FJ":
      event.setCancelled(true);
      config.set("Join.FirstJoin", message);
      plugin.saveConfig();
      state.remove(player);
      JoinMenu.getInstance().createGUI();
      player.openInventory(JoinMenu.getInstance().getJoinMenu());
      break;
    case "CJ":
      event.setCancelled(true);
      config.set("Join.CommonJoin", message);
      plugin.saveConfig();
      state.remove(player);
      JoinMenu.getInstance().createGUI();
      player.openInventory(JoinMenu.getInstance().getJoinMenu());
      break;
    case "MP":
      try {
        // parseInt accepts only an optional sign and digits: "50" stores 50, while "50 players" or
        // an empty message throws and falls to the catch.
        config.set("MaxPlayer", Integer.parseInt(message));
        plugin.saveConfig();
        state.remove(player);
        event.setCancelled(true);
        MainMenu.getInstance().createGUI();
        player.openInventory(MainMenu.getInstance().getMainMenu());
      }
      catch(NumberFormatException e) {
        // On bad input the state is still cleared and MaxPlayer is left unchanged, so the player
        // must click the hopper again to retry.
        player.sendMessage(translateColor("&e&lWARNING! &cYou must enter an Integer!"));
        state.remove(player);
        event.setCancelled(true);
        MainMenu.getInstance().createGUI();
        player.openInventory(MainMenu.getInstance().getMainMenu());
      }
      break;
    case "CQ":
      event.setCancelled(true);
      config.set("Quit.CommonQuit", message);
      plugin.saveConfig();
      state.remove(player);
      QuitMenu.getInstance().createGUI();
      player.openInventory(QuitMenu.getInstance().getQuitMenu());
      break;
    case "FJC":
      event.setCancelled(true);
      List<String> fjcs = this.config.getStringList("Command.FirstJoin");
      // Appending at the end means a right-click in the menu removes the latest addition first.
      fjcs.add(message);
      config.set("Command.FirstJoin", fjcs);
      plugin.saveConfig();
      state.remove(player);
      JoinMenu.getInstance().createGUI();
      player.openInventory(JoinMenu.getInstance().getJoinMenu());
      break;
    case "CJC":
      event.setCancelled(true);
      List<String> cjcs = this.config.getStringList("Command.CommonJoin");
      cjcs.add(message);
      config.set("Command.CommonJoin", cjcs);
      plugin.saveConfig();
      state.remove(player);
      JoinMenu.getInstance().createGUI();
      player.openInventory(JoinMenu.getInstance().getJoinMenu());
      break;
    case "CQC":
      event.setCancelled(true);
      List<String> cqc = this.config.getStringList("Command.CommonQuit");
      cqc.add(message);
      config.set("Command.CommonQuit", cqc);
      plugin.saveConfig();
      state.remove(player);
      QuitMenu.getInstance().createGUI();
      player.openInventory(QuitMenu.getInstance().getQuitMenu());
      break;
    }

  }

  @EventHandler
  public void onQuitEvent(PlayerQuitEvent event) {
    // Drops any pending edit so a half-finished edit does not stay in the map after the player
    // leaves.
    state.remove(event.getPlayer());
  }
}
