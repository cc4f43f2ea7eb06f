/*
 * Builds a 27-slot chest inventory showing the join settings read from the plugin config, and
 * hands it out through one lazily created static instance. getInstance makes the object on first
 * use, createGUI fills the inventory, and getJoinMenu returns it. Four setting buttons sit at
 * slots 10, 12, 14 and 16 of the middle row, a back arrow sits at slot 18, and grey filler panes
 * cover every other slot.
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
 * Shared join settings screen. getJoinMenu returns null until createGUI runs, and each call
 * refills the same inventory from current config values.
 */
public class JoinMenu {
	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Fetched once when the instance is built, so every refill reads from the configuration object
	 * held here.
	 */
	FileConfiguration config = plugin.getConfig();
	private static JoinMenu joinmenu;
	 
	Inventory join;
	public static JoinMenu getInstance(){
		if (joinmenu == null) {
			joinmenu = new JoinMenu();
		}
		return joinmenu;
	}
	/**
	 * Replaces every ampersand with the section sign the client reads as a color code, so
	 * "&d&lFirst" becomes "§d§lFirst"; replaceAll takes a regex, but & has no special meaning in
	 * one.
	 */
	public String translateColor(String msg) {
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	public void createGUI() {
		// Creating the inventory only once means a player who already has it open sees later
		// refills, since setItem changes that same object.
		if (join == null) {
			join = Bukkit.createInventory(null, 27, "Join Settings");
		}
		
		//First Join
		ItemStack fj = new ItemStack(Material.PAPER);
		ItemMeta fjM = fj.getItemMeta();
		// A level-5 enchant with the level limit ignored, hidden by HIDE_ENCHANTS on the next
		// line, makes the item glow without listing the enchant.
		fjM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		fjM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		fjM.setDisplayName(translateColor("&d&lFirst Join Message"));
		List<String> fjL = new ArrayList<String>();
		fjL.add(translateColor("&aClick to Edit the First Join Message"));
		fjL.add(translateColor("&aCurrent Settings: "));
		fjL.add(translateColor(config.getString("Join.FirstJoin")));
		fjM.setLore(fjL);
		fj.setItemMeta(fjM);
		join.setItem(10, fj);
	
		//Common Join
		ItemStack cj = new ItemStack(Material.EMPTY_MAP);
		ItemMeta cjM = cj.getItemMeta();
		cjM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		cjM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		cjM.setDisplayName(translateColor("&b&lCommon Join Message"));
		List<String> cjL = new ArrayList<String>();
		cjL.add(translateColor("&aClick to Edit the Common Join Message"));
		cjL.add(translateColor("&aCurrent Settings: "));
		cjL.add(translateColor(config.getString("Join.CommonJoin")));
		cjM.setLore(cjL);
		cj.setItemMeta(cjM);
		join.setItem(12, cj);
		
		//First Join Commands
		ItemStack fjc = new ItemStack(Material.COMMAND);
		ItemMeta fjcM = fjc.getItemMeta();
		fjcM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		fjcM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		fjcM.setDisplayName(translateColor("&3&lFirst Join Commands"));
		List<String> fjcL = new ArrayList<String>();
		fjcL.add(translateColor("&eLeft-Click &ato Add a Command"));
		fjcL.add(translateColor("&eRight-Click &ato Remove to last Command"));
		fjcL.add(translateColor("&aCurrent Settings:"));
		// getStringList yields an empty list for a missing key, so the lore then ends at the
		// "Current Settings:" header; two stored commands add two " - " lines.
		List<String> cmdsfj = config.getStringList("Command.FirstJoin");
		for (int i = 0; i < cmdsfj.size(); i++) {
			fjcL.add(translateColor("&e - "+cmdsfj.get(i)));
		}
		fjcM.setLore(fjcL);
		fjc.setItemMeta(fjcM);
		join.setItem(14, fjc);
		
		//Common Join Commands
		ItemStack cjc = new ItemStack(Material.NOTE_BLOCK);
		ItemMeta cjcM = cjc.getItemMeta();
		cjcM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		cjcM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		cjcM.setDisplayName(translateColor("&7&lCommon Join Commands"));
		List<String> cjcL = new ArrayList<String>();
		cjcL.add(translateColor("&eLeft-Click &ato Add a Command"));
		cjcL.add(translateColor("&eRight-Click &ato Remove to last Command"));
		cjcL.add(translateColor("&aCurrent Settings:"));
		List<String> cmdscj = config.getStringList("Command.CommonJoin");
		for (int i = 0; i < cmdscj.size(); i++) {
			cjcL.add(translateColor("&e - "+cmdscj.get(i)));
		}
		cjcM.setLore(cjcL);
		cjc.setItemMeta(cjcM);
		join.setItem(16, cjc);
		
		//Back to Main Menu
		ItemStack back = new ItemStack(Material.ARROW);
		ItemMeta backM = back.getItemMeta();
		backM.setDisplayName(translateColor("&4Back to Main Menu"));
		back.setItemMeta(backM);
		join.setItem(18, back);
		
		//Blank
		ItemStack Blank = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)8);
		ItemMeta BlankM = Blank.getItemMeta();
		BlankM.setDisplayName(translateColor("&f"));
		Blank.setItemMeta(BlankM);
		// Filler goes into all 27 slots except the five button slots; each case must match a
		// setItem index above, or the pane overwrites that button, so dropping case 18 would hide
		// the back arrow.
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
				case 18:
					break;
				default:
					join.setItem(i, Blank);
					break;
			}
		}
	}
	public Inventory getJoinMenu() {
		return join;
	}
}
