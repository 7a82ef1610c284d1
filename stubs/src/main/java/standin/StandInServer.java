// Stand-in for a Minecraft server: it loads the plugin that plugin.yml names.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, Player> players = new HashMap<String, Player>();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            server.commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            PluginCommand command = words.length > 1 ? server.commands.get(words[1]) : null;
            Player player = server.getPlayer(words[0]);
            if (line.matches("join \\S+( -?\\d+(\\.\\d+)?){3}( .*)?")) {
                server.players.put(words[1].toLowerCase(), new StandInPlayer(words));
            } else if (player == null || command == null) {
                System.out.println("Unknown player or command: " + line);
            } else {
                command.getExecutor().onCommand(player, command, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
        plugin.onDisable();
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here, while Bukkit's getPlayer also falls
        // back to a name prefix.
        return players.get(name.toLowerCase());
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    private static class StandInPlayer implements Player {
        private final String name;
        private String position;
        private final List<String> permissions;

        StandInPlayer(String[] join) {
            name = join[1];
            position = Double.parseDouble(join[2]) + " " + Double.parseDouble(join[3]) + " " + Double.parseDouble(join[4]);
            permissions = Arrays.asList(join).subList(5, join.length);
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(name + ": " + message.replaceAll("\u00a7.", ""));
        }

        @Override
        public boolean hasPermission(String permission) {
            // Only the permissions listed on the join line count here, with no plugin defaults or
            // operator status as in Bukkit.
            return permissions.contains(permission);
        }

        @Override
        public void setGameMode(GameMode mode) {
            System.out.println(name + " is now in " + mode);
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public boolean teleport(Entity destination) {
            position = ((StandInPlayer) destination).position;
            System.out.println(name + " is now at " + position);
            return true;
        }

        @Override
        public UUID getUniqueId() {
            // The id is derived from the bare name, so a player who rejoins under the same name
            // keeps the same id, unlike online-mode servers, which use the account id.
            return UUID.nameUUIDFromBytes(name.getBytes());
        }
    }
}
