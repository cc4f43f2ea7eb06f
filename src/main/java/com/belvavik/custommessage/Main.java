/*
 * Enables the plug-in and handles its one command. On enable it writes the default config.yml if
 * none exists, builds the three menu inventories and registers the four listeners. The command
 * opens the main menu, but only for a player.
 */
package com.belvavik.custommessage;

import com.belvavik.guiconfig.JoinMenu;
import com.belvavik.guiconfig.MainMenu;
import com.belvavik.guiconfig.QuitMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  @Override
  public void onEnable() {
    saveDefaultConfig();
    MainMenu.getInstance().createGUI();
    JoinMenu.getInstance().createGUI();
    QuitMenu.getInstance().createGUI();
    PluginManager pm = getServer().getPluginManager();
    pm.registerEvents(new EditingEvent(), this);
    pm.registerEvents(new Join(), this);
    pm.registerEvents(new Quit(), this);
    pm.registerEvents(new Ping(), this);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // A console or other non-player sender gets a refusal. Returning true on both paths tells
    // Bukkit the command was handled, so it does not send the usage text from plugin.yml.
    if (!(sender instanceof Player)) {
      sender.sendMessage(Join.translateColor("&cOnly a player can use this command!"));
      return true;
    }
    ((Player) sender).openInventory(MainMenu.getInstance().getMainMenu());
    return true;
  }
}
