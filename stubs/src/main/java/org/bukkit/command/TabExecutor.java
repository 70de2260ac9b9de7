package org.bukkit.command;

import java.util.List;

// Stand-in for Bukkit's command executor and tab completer in one.
public interface TabExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
