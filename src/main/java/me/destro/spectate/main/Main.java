/*
 * Plugin entry point: on enable it binds a Command_Spec executor to each of /spec and /spectate
 * and writes a default plugins/Spec/config.yml when none exists yet; on disable it only logs a
 * line.
 */
package me.destro.spectate.main;

import java.io.File;
import java.io.IOException;

import me.destro.spectate.Commands.Command_Spec;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    @Override
    public void onEnable() {
        System.out.println("&4&l[DestroManager] &aPlugin successfully enabled! &f& &7Plugin by @ExampleDev");
        getCommand("spec").setExecutor(new Command_Spec());
        getCommand("spectate").setExecutor(new Command_Spec());
        createConfig();
    }

    @Override
    public void onDisable() {
        System.out.println("&4&l[DestroManager] &cPlugin successfully disabled! &f& &7Plugin by @ExampleDev");
    }

    private void createConfig() {
        // The path is relative to the server's working directory and matches the one Command_Spec
        // reads on every command.
        File file = new File("plugins/Spec", "config.yml");
        // An existing file is never overwritten or completed, so admin edits survive restarts but
        // keys added later are not filled in.
        if (file.exists()) {
            return;
        } else {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            cfg.set("Prefix", "&8[&aSystem&8]");
            cfg.set("permission", "perm.spectate");
            // The leading ' &r' on the message values resets formatting after the prefix they are
            // appended to.
            cfg.set("usage", " &r&7Usage: &c/spec <player>");
            cfg.set("no-permission-message", "&7NO PERMISSIONS");
            cfg.set("no-longer-in-spec-mode", " &r&7Spectate mode &cdisabled");
            cfg.set("now-in-spec", " &r&7Spectate mode &aenabled");
            cfg.set("player-not-found", " &r&7Player is not online..");
            cfg.set("usage-to-exit", " &r&7Type &a/spec &7for leaving &aSpectator mode");
            // %target% is replaced with the spectated player's display name when the message is
            // sent.
            cfg.set("now-spectating", " &r&7Spectating &6%target%");
            try {
                cfg.save(file);
                System.out.println("[DestroSpectator] Config successfully saved!");
            } catch (IOException e) {
                System.out.println("[DestroSpectator] Error! Config cannot be saved, becouse is broken. Fix it.");
                e.printStackTrace();
            }
        }
    }
}
