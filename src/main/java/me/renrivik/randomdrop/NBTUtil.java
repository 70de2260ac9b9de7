/*
 * Sends a chat report that lists items with hover tooltips. The static block loads server-internal
 * classes by reflection, with the version string in their package names. parseNBT uses those
 * classes to turn a stack into its tag text, and sendMessageWithItem uses that text as the hover
 * content, three entries to a chat line. If the classes fail to load, the fields stay null,
 * parseNBT's reflective call throws, and it returns null.
 */
package me.renrivik.randomdrop;

import java.util.ArrayList;
import java.util.List;

import me.renrivik.inventorykeeper.manager.PluginHandler;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NBTUtil {

    /**
     * Inserted into the package path, as in "net.minecraft.server." + version + ".ItemStack".
     */
    private final static String version = PluginHandler.SERVER_VERSION;
    private static Class<?> itemStackNMS;
    private static Class<?> itemStackOBC;
    private static Class<?> nbtTag;

    static {
        try {
            itemStackNMS = Class.forName("net.minecraft.server." + version + ".ItemStack");
            itemStackOBC = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack");
            nbtTag = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String parseNBT(ItemStack item) {
        Object nmsItem,
               itemWithNBT;

        try {
            nmsItem = itemStackOBC.getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
            // save writes the internal copy's data into a fresh compound tag, and the tag's
            // toString becomes the hover text.
            itemWithNBT = itemStackNMS.getMethod("save", nbtTag).invoke(nmsItem, nbtTag.newInstance());
            return itemWithNBT.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final String itemFormat = ChatColor.translateAlternateColorCodes('&', "&7[&b&n");
    private static final String itemFormatMid = ChatColor.translateAlternateColorCodes('&', "&6 * ");
    private static final String itemFormatEnd = ChatColor.translateAlternateColorCodes('&', "&r &7]&f, ");

    public static void sendMessageWithItem(Player player, List<ItemStack> items, String message) {
        // An empty list sends nothing at all, not even the header message.
        if (items.isEmpty()) return;

        // %count% becomes the number of stacks, so 4 stacks give "4", not the sum of their
        // amounts.
        message = ChatColor.translateAlternateColorCodes('&', message.replace("%count%", String.valueOf(items.size())));
        player.sendMessage(message);

        TextComponent fullText = new TextComponent("");
        List<TextComponent> textParts = new ArrayList<>();
        TextComponent text;

        ItemStack item;
        String itemRaw,
                itemName;

        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            itemRaw = parseNBT(item);

            try {
                // The display name is preferred, then the material enum name; if reading the meta
                // throws, the type's toString is used instead.
                itemName = item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name();
            } catch (Throwable e) {
                itemName = item.getType().toString();
            }

            text = new TextComponent(itemFormat + itemName + itemFormatMid + item.getAmount() + itemFormatEnd);
            text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ITEM, new ComponentBuilder(itemRaw).create()));

            fullText.addExtra(text);

            // With 5 items, i=2 flushes items 0 to 2, and i=4 is the last index, so items 3 and 4
            // are added; with 3 items the first branch flushes them, and the fresh empty component
            // is never added.
            if (i % 3 == 2) {
                textParts.add(fullText);
                fullText = new TextComponent("");
            } else if ((i + 1) == items.size()) {
                textParts.add(fullText);
            }
        }

        // Each group of up to three entries goes out as its own chat line.
        for (TextComponent textPart : textParts) {
            player.spigot().sendMessage(textPart);
        }
    }
}
