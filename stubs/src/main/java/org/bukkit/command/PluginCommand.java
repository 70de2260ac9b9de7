package org.bukkit.command;

// Stand-in for a command that a plugin declares in its plugin.yml.
public class PluginCommand extends Command {
    public TabExecutor executor;
    public TabExecutor completer;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor completer) {
        this.completer = completer;
    }
}
