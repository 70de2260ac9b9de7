/*
 * Handles the "rd" command. Players need the randomdrop.reload permission, while other senders
 * skip that check. Exactly one argument equal to "reload", in any case, reloads the config;
 * anything else shows the usage text. Each message is read from the config with its own key as the
 * fallback text, then has its colors translated and goes through StringUtil.transform. onCommand
 * always returns true, so Bukkit never prints the command's own usage line.
 */
package me.renrivik.randomdrop;

import java.util.Collections;
import java.util.List;

import me.renrivik.inventorykeeper.util.StringUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ReloadCommand implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("rd")) {
            FileConfiguration cfg = RandomDrop.getInstance().getConfig();

            // The permission check applies only to players, so the console can always reload.
            if ((sender instanceof Player) && !sender.hasPermission("randomdrop.reload")) {
                String msg = ChatColor.translateAlternateColorCodes('&', cfg.getString("no-permission", "no-permission"));
                sender.sendMessage(StringUtil.transform(msg));
                return true;
            }

            if (args.length != 1) {
                String msg = ChatColor.translateAlternateColorCodes('&', cfg.getString("reload-usage", "reload-usage"));
                sender.sendMessage(StringUtil.transform(msg));
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                RandomDrop.getInstance().reloadConfig();
                // The config is fetched again after the reload so that the completion message
                // comes from the new file.
                cfg = RandomDrop.getInstance().getConfig();
                String msg = ChatColor.translateAlternateColorCodes('&', cfg.getString("reload-completed", "reload-completed"));
                sender.sendMessage(StringUtil.transform(msg));
            } else {
                String msg = ChatColor.translateAlternateColorCodes('&', cfg.getString("reload-usage", "reload-usage"));
                sender.sendMessage(StringUtil.transform(msg));
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if ((sender instanceof Player) && !sender.hasPermission("randomdrop.reload")) {
            // Returning null leaves completion to Bukkit's default, which suggests online player
            // names.
            return null;
        }

        if (args.length == 1) {
            // "reload" is offered only for the first argument.
            return Collections.singletonList("reload");
        }
        return null;
    }
}
