// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        // Unlike Bukkit, this neither lowercases the name nor checks that this plugin owns the
        // command.
        return Bukkit.getServer().getPluginCommand(name);
    }
}
