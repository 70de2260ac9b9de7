/*
 * Randomly drops or deletes items from a player's inventory whenever a PlayerConsumeItemEvent
 * fires. Limits and exemptions are read from config keys prefixed with the consumed item's name.
 * listSelected collects the eligible slots, and each step trims that list at random to between 0
 * and its limit. The player is then told what was lost through NBTUtil.sendMessageWithItem. The
 * drop step runs before the clear step, so slots emptied by dropping are already gone when the
 * clear step scans.
 */
package me.renrivik.randomdrop;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.renrivik.inventorykeeper.api.events.PlayerConsumeItemEvent;
import me.renrivik.inventorykeeper.items.ItemBase;
import me.renrivik.inventorykeeper.manager.PluginHandler;
import me.renrivik.inventorykeeper.util.StringUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ListenerRandomDrop implements Listener {

	/**
	 * Taken from the first event and kept, so every later config lookup goes through that same
	 * handler.
	 */
	private PluginHandler pluginHandler = null;
	private final Random random = new Random();
	
	@EventHandler
	public void onDeath(PlayerConsumeItemEvent evt) {
		ItemBase consumed = evt.getItem();
		
		// This has to run before the config reads below, which call through pluginHandler.
		if (pluginHandler == null) pluginHandler = evt.getPluginHandler();
		
		int maxDrop = -1;
		int maxClear = -1;
		
		// If a value is missing or not a number, parsing fails and that limit stays -1, which turns
		// that step off.
		try {
			maxDrop = Integer.parseInt(pluginHandler.getConfigValue(consumed.getName() + ".max-drop", false));
		} catch (Exception ignore) {
		}
		try {
			maxClear = Integer.parseInt(pluginHandler.getConfigValue(consumed.getName() + ".max-clear", false));
		} catch (Exception ignore) {
		}
		
		// Keys are built from the consumed item's name, so an item named "x" reads
		// "x.exempt-drop-lore".
		List<String> exemptDropLore = pluginHandler.getList(consumed.getName() + ".exempt-drop-lore", false);
		List<String> exemptDropMaterial = pluginHandler.getList(consumed.getName() + ".exempt-drop-material", false);
		
		List<String> exemptClearLore = pluginHandler.getList(consumed.getName() + ".exempt-clear-lore", false);
		List<String> exemptClearMaterial = pluginHandler.getList(consumed.getName() + ".exempt-clear-material", false);
	
		Player p = evt.getPlayer();
		
		if (maxDrop != -1) {
			List<SelectedElement> selected = listSelected(exemptDropLore, exemptDropMaterial, evt.getPlayer());
			// The count lies in 0 to maxDrop.
			int randomCount = random.nextInt(maxDrop + 1);
			// Remove something randomly if size bigger than amount to drop
			if (selected.size() > randomCount) {
				// For example, with 5 selected stacks and randomCount 2, three random entries are
				// removed and 2 remain; if randomCount is at least the size, nothing is removed.
				while (selected.size() > randomCount) {
					selected.remove(random.nextInt(selected.size()));
				}
			}
			
			List<ItemStack> drops = new ArrayList<>();
			// Remove selected elements from inventory and drop selected elements at location
			for (SelectedElement element : selected) {
				// The slot is emptied first, but the stack reference kept in SelectedElement is
				// still the one dropped at the player's feet.
				p.getInventory().setItem(element.getSlot(), null);
				p.getWorld().dropItem(p.getLocation(), element.getItem());
				drops.add(element.getItem());
			}

			// A missing or empty message only silences the chat report; the items are still
			// dropped.
			String msg = RandomDrop.getInstance().getConfig().getString("drop-items-message", null);
			msg = msg == null || msg.equals("") ? null : StringUtil.transform(ChatColor.translateAlternateColorCodes('&', msg));

			if (msg != null) {
				NBTUtil.sendMessageWithItem(evt.getPlayer(), drops, msg);
			}
		}

		// Slots emptied by the drop step are now null, so listSelected skips them and they cannot
		// be picked again here.
		if (maxClear != -1) {
			List<SelectedElement> selected = listSelected(exemptClearLore, exemptClearMaterial, evt.getPlayer());
			int randomCount = random.nextInt(maxClear + 1);
			// Remove something randomly if size bigger than amount to clear
			if (selected.size() > randomCount) {
				while (selected.size() > randomCount) {
					selected.remove(random.nextInt(selected.size()));
				}
			}

			List<ItemStack> items = new ArrayList<>();
			// Remove selected elements from inventory
			for (SelectedElement element : selected) {
				p.getInventory().setItem(element.getSlot(), null);
				// Cleared stacks are not dropped anywhere and are only collected so the message
				// can list them.
				items.add(element.getItem());
			}

			String msg = RandomDrop.getInstance().getConfig().getString("clear-items-message", null);
			msg = msg == null || msg.equals("") ? null : StringUtil.transform(ChatColor.translateAlternateColorCodes('&', msg));

			if (msg != null) {
				NBTUtil.sendMessageWithItem(evt.getPlayer(), items, msg);
			}
		}
	}
	
	/**
	 * Walks every slot index from 0 to the inventory size, skips empty slots and exempt stacks,
	 * and pairs each remaining stack with its slot index.
	 */
	public List<SelectedElement> listSelected(List<String> exemptLore, List<String> exemptMaterial, Player player) {
		List<SelectedElement> selected = new ArrayList<>();
		// Items matching an exempt material or lore line are skipped
		slots:
		for (int i = 0; i < player.getInventory().getSize(); i ++) {
			ItemStack item = player.getInventory().getItem(i);
			if (item == null) continue;
			
			List<String> lore;
			
			for (String mat : exemptMaterial) {
				// The match is a substring test on the upper-cased material name and entry, so
				// "DIAMOND" also exempts DIAMOND_SWORD.
				if (item.getType().toString().toUpperCase().contains(mat.toUpperCase())) {
					continue slots;
				}
			}
			
			// Unlike the material test, the lore test is case-sensitive and matches when any lore
			// line contains any exempt entry.
			if (item.hasItemMeta() && item.getItemMeta().hasLore()) {
				lore = item.getItemMeta().getLore();
				
				for (String line : lore) {
					for (String exempt : exemptLore) {
						if (line.contains(exempt)) {
							continue slots;
						}
					}
				}
			}
			
			selected.add(new SelectedElement(item, i));
		}
		
		return selected;
	}
	
	/**
	 * Keeps the slot next to the stack so the caller can empty exactly that slot later.
	 */
	static class SelectedElement {
		private final ItemStack item;
		private final int slot;
		
		public SelectedElement(ItemStack item, int slot) {
			this.item = item;
			this.slot = slot;
		}

		public ItemStack getItem() {
			return item;
		}
		
		public int getSlot() {
			return slot;
		}
	}
}
