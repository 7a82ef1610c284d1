/*
 * Handles /spec and /spectate for players. With no argument it toggles the caller between
 * spectator and survival mode, and with one player name it puts the caller into spectator mode at
 * that player's location. Every call re-reads its messages and permission node from
 * plugins/Spec/config.yml.
 */
package me.destro.spectate.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_Spec implements CommandExecutor {
    /**
     * Static, so the separate executor instances behind /spec and /spectate share one list of
     * the ids of players this command has switched to spectator, kept across their rejoins.
     */
    public static ArrayList<UUID> specuser = new ArrayList<UUID>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can spectate; returning false for other senders makes Bukkit reply with the
        // command's usage text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;

        // Reloading on each call means edits to the file take effect on the next command without a
        // restart.
        File file = new File("plugins/Spec", "config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        String prefix = cfg.getString("Prefix");
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);

        String permission = cfg.getString("permission");
        String noperm = cfg.getString("no-permission-message");
        noperm = ChatColor.translateAlternateColorCodes('&', noperm);

        String nolongerinspec = cfg.getString("no-longer-in-spec-mode");
        nolongerinspec = ChatColor.translateAlternateColorCodes('&', nolongerinspec);

        String nowinspec = cfg.getString("now-in-spec");
        nowinspec = ChatColor.translateAlternateColorCodes('&', nowinspec);

        String notfound = cfg.getString("player-not-found");
        notfound = ChatColor.translateAlternateColorCodes('&', notfound);

        String usageexit = cfg.getString("usage-to-exit");
        usageexit = ChatColor.translateAlternateColorCodes('&', usageexit);

        String nowspectating = cfg.getString("now-spectating");
        nowspectating = ChatColor.translateAlternateColorCodes('&', nowspectating);

        String usage = cfg.getString("usage");
        usage = ChatColor.translateAlternateColorCodes('&', usage);

        // The node to check comes from the config, so it can be changed there.
        if (p.hasPermission(permission)) {
            if (args.length == 0) {
                // Membership in the list, not the current game mode, decides the toggle; leaving
                // always sets survival, whatever mode the player had before entering.
                if (specuser.contains(p.getUniqueId())) {
                    specuser.remove(p.getUniqueId());
                    p.setGameMode(GameMode.SURVIVAL);
                    p.sendMessage(prefix + nolongerinspec);
                } else {
                    specuser.add(p.getUniqueId());
                    p.setGameMode(GameMode.SPECTATOR);
                    p.sendMessage(prefix + nowinspec);
                }
            } else if (args.length == 1) {
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if (target == null) {
                    p.sendMessage(prefix + notfound);
                } else {
                    // A player already in the list is not moved to a new target and must first
                    // leave with a bare /spec.
                    if (specuser.contains(p.getUniqueId())) {
                        p.sendMessage(prefix + usageexit);
                    } else {
                        specuser.add(p.getUniqueId());
                        p.setGameMode(GameMode.SPECTATOR);
                        // The placeholder is filled after colour translation, so the target's
                        // display name is inserted as it is.
                        nowspectating = nowspectating.replace("%target%", target.getDisplayName());
                        p.teleport(target);
                        p.sendMessage(prefix + nowspectating);
                    }
                }
            } else {
                p.sendMessage(prefix + usage);
            }

        } else {
            // Unlike the other replies, this one is sent without the prefix.
            p.sendMessage(noperm);
        }
        // True is returned for every player call, so Bukkit adds no usage text of its own.
        return true;
    }
}
