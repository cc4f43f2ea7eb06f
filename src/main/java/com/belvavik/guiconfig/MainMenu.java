/*
 * Builds the 27-slot top-level settings inventory with four glowing buttons for join, quit,
 * maximum player count and the two MOTD lines, and hands it out through one lazily created static
 * instance. createGUI makes the inventory on its first run, writes the buttons at slots 10, 12, 14
 * and 16, then fills the remaining slots with panes; getMainMenu returns the result. Unlike the
 * join and quit screens, no back arrow is placed here, so slot 18 also gets filler.
 */
package com.belvavik.guiconfig;

import com.belvavik.custommessage.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Shared main settings screen. getMainMenu returns null until createGUI runs, and each call
 * refills the same inventory from current config.
 */
public class MainMenu {
	Inventory configgui;
	private static MainMenu mainmenu;
	private Main plugin = Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();

	public static MainMenu getInstance(){
		if (mainmenu == null) {
			mainmenu = new MainMenu();
		}
		return mainmenu;
	}
	public String translateColor(String msg) {
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	public void createGUI() {	
		
		if (configgui == null) {
			// The title contains no ampersand, so translateColor returns it unchanged.
			configgui = Bukkit.createInventory(null, 27, translateColor("MilkMessagePlus"));
		}
		
		//Join Stuffs
		ItemStack Join = new ItemStack(Material.FEATHER, 4);
		ItemMeta JoinM = Join.getItemMeta();
		JoinM.setDisplayName(translateColor("&e&lJoin Settings"));
		JoinM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		JoinM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		List<String> JoinL = new ArrayList<String>();
		JoinL.add(translateColor("&aClick to Edit Join Settings"));
		JoinM.setLore(JoinL);
		Join.setItemMeta(JoinM);
		configgui.setItem(10, Join);
		
		//Quit Stuffs
		ItemStack Quit = new ItemStack(Material.LEATHER_BOOTS, 2);
		ItemMeta QuitM = Quit.getItemMeta();
		QuitM.setDisplayName(translateColor("&d&lQuit Settings"));
		QuitM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		QuitM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		List<String> QuitL = new ArrayList<String>();
		QuitL.add(translateColor("&aClick to Edit Quit Settings"));
		QuitM.setLore(QuitL);
		Quit.setItemMeta(QuitM);
		configgui.setItem(12, Quit);
		
		//Max Player Stuffs
		ItemStack MPlayer = new ItemStack(Material.HOPPER, 1);
		ItemMeta MPlayerM = MPlayer.getItemMeta();
		MPlayerM.setDisplayName(translateColor("&3&lMaximum Player"));
		MPlayerM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		MPlayerM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		List<String> MPlayerL = new ArrayList<String>();
		MPlayerL.add(translateColor("&aClick to Edit the Maximum Player amount"));
		// getInt gives 0 for a missing key, so the line would read "0 players".
		MPlayerL.add(translateColor("&aCurrent Settings: "+config.getInt("MaxPlayer")+" players"));
		MPlayerM.setLore(MPlayerL);
		MPlayer.setItemMeta(MPlayerM);
		configgui.setItem(14, MPlayer);
		
		//Motd Stuffs
		ItemStack Motd = new ItemStack(Material.PAINTING, 1);
		ItemMeta MotdM = Motd.getItemMeta();
		MotdM.setDisplayName(translateColor("&7&lMotd"));
		MotdM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		MotdM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		List<String> MotdL = new ArrayList<String>();
		MotdL.add(translateColor("&aClick to Edit the Motd"));
		MotdL.add(translateColor("&aCurrent Settings: "));
		// Each MOTD line becomes its own lore line after the same ampersand-to-section-sign swap.
		MotdL.add(translateColor(config.getString("Motd.Line1")));
		MotdL.add(translateColor(config.getString("Motd.Line2")));
		MotdM.setLore(MotdL);
		Motd.setItemMeta(MotdM);
		configgui.setItem(16, Motd);
		
		//Blank
		ItemStack Blank = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)8);
		ItemMeta BlankM = Blank.getItemMeta();
		BlankM.setDisplayName(translateColor("&f"));
		Blank.setItemMeta(BlankM);
		// Only slots 10, 12, 14 and 16 are skipped, matching the four setItem calls; a button
		// added at another slot needs its own case here, or the pane loop overwrites it.
		for(int i = 0; i < 27; i++) {
			switch (i) {
				case 10:
					break;
				case 12:
					break;
				case 14:
					break;
				case 16:
					break;
				default:
					configgui.setItem(i, Blank);
					break;
			}
		}
	}
	public Inventory getMainMenu() {	
		return configgui;
	}
}
