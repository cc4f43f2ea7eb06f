/*
 * Builds the 27-slot quit settings inventory, with a glowing common-quit message button at slot
 * 11, a glowing quit-command list at slot 15, a back arrow at slot 18 and filler panes in every
 * other slot. It hands the inventory out through one lazily created static instance. The two
 * buttons use slots 11 and 15 of the middle row, where the other two screens use even slots.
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
 * Shared quit settings screen. getQuitMenu returns null until createGUI runs, and each call
 * refills the same inventory from current config.
 */
public class QuitMenu {
	private Main plugin = Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();
	private static QuitMenu quitmenu;
	 
	Inventory quit;
	public static QuitMenu getInstance(){
		if (quitmenu == null) {
			quitmenu = new QuitMenu();
		}
		return quitmenu;
	}
	public String translateColor(String msg) {
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	public void createGUI() {
		if (quit == null) {
			// Created once and reused, so a refill changes the inventory a viewer already has
			// open.
			quit = Bukkit.createInventory(null, 27, "Quit Settings");
		}
		
		//Common Quit
		ItemStack cq = new ItemStack(Material.MAP);
		ItemMeta cqM = cq.getItemMeta();
		cqM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		cqM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		cqM.setDisplayName(translateColor("&b&lCommon Quit Message"));
		List<String> cqL = new ArrayList<String>();
		cqL.add(translateColor("&a&aClick to Edit the Common Quit Message"));
		cqL.add(translateColor("&aCurrent Settings: "));
		cqL.add(translateColor(config.getString("Quit.CommonQuit")));
		cqM.setLore(cqL);
		cq.setItemMeta(cqM);
		quit.setItem(11, cq);
		
		//Common Quit Commands
		ItemStack qc = new ItemStack(Material.COMMAND);
		ItemMeta qcM = qc.getItemMeta();
		qcM.addEnchant(Enchantment.KNOCKBACK, 5, true);
		qcM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		qcM.setDisplayName(translateColor("&7&lCommon Quit Commands"));
		List<String> qcL = new ArrayList<String>();
		qcL.add(translateColor("&eLeft-Click &ato Add a Command"));
		qcL.add(translateColor("&eRight-Click &ato Remove to last Command"));
		qcL.add(translateColor("&aCurrent Settings: "));
		// Each configured command adds one " - " lore line beneath the header; an empty or missing
		// list leaves only the three header lines.
		List<String> cmdscq = config.getStringList("Command.CommonQuit");
		for (int i = 0; i < cmdscq.size(); i++) {
			qcL.add(translateColor("&e - "+cmdscq.get(i)));
		}
		qcM.setLore(qcL);
		qc.setItemMeta(qcM);
		quit.setItem(15, qc);
		
		//Back to Main Menu
		ItemStack back = new ItemStack(Material.ARROW);
		ItemMeta backM = back.getItemMeta();
		backM.setDisplayName(translateColor("&4Back to Main Menu"));
		back.setItemMeta(backM);
		quit.setItem(18, back);
		
		//Blank
		ItemStack Blank = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)8);
		ItemMeta BlankM = Blank.getItemMeta();
		BlankM.setDisplayName(translateColor("&f"));
		Blank.setItemMeta(BlankM);
		// The cases 11, 15 and 18 must stay in step with the setItem indices above, otherwise this
		// loop would replace a button with a pane.
		for(int i = 0; i < 27; i++) {
			switch (i) {
				case 11:
					break;
				case 15:
					break;
				case 18:
					break;
				default:
					quit.setItem(i, Blank);
					break;
			}
		}
	}
	public Inventory getQuitMenu() {
		return quit;
	}
}
