package me.destro.spectate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class SpecTest {
    private static final Path CONFIG = Path.of("plugins/Spec/config.yml");

    /**
     * Each call builds a fresh server and plugin, so players from earlier runs are gone;
     * System.out is restored in finally even if main throws.
     */
    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            StandInServer.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static void assertPrints(String output, String... lines) {
        // The lines are joined with newlines into one substring, so they must appear consecutively
        // and in this order.
        assertTrue(output.contains(String.join("\n", lines)), output);
    }

    @Test
    void firstStartWritesDefaultsAndLaterStartsKeepTheEditedFile() throws Exception {
        Files.deleteIfExists(CONFIG);
        // An empty script only enables and disables the plugin, which writes the default file.
        run();
        String edited = Files.readString(CONFIG).replace("System", "Edited");
        assertTrue(edited.contains("permission: perm.spectate"));
        Files.writeString(CONFIG, edited);
        assertPrints(run("join Ann 0 0 0 perm.spectate", "Ann spec"), "Ann: [Edited] Spectate mode enabled");
        assertEquals(edited, Files.readString(CONFIG));
        Files.delete(CONFIG);
    }

    @Test
    void specAndSpectateShareOneToggleAcrossRejoins() throws Exception {
        // The rejoin builds a new player object, yet the later SURVIVAL shows that the enabled
        // state survived it and that both labels share one toggle.
        assertPrints(run("join Bea 0 0 0 perm.spectate", "Bea spectate", "join Bea 0 0 0 perm.spectate", "Bea spec", "Bea spec"),
                "Bea is now in SPECTATOR", "Bea: [System] Spectate mode enabled",
                "Bea is now in SURVIVAL", "Bea: [System] Spectate mode disabled", "Bea is now in SPECTATOR");
    }

    @Test
    void specNameSpectatesAnOnlinePlayerOnce() throws Exception {
        // Eve never joined. The trailing "&4" requires the next printed line to start with those
        // characters.
        assertPrints(run("join Cid 0 64 0 perm.spectate", "join Dan 10 64 -5", "Cid spec Eve", "Cid spec Dan", "Cid spec Dan"),
                "Cid: [System] Player is not online..", "Cid is now in SPECTATOR", "Cid is now at 10.0 64.0 -5.0",
                "Cid: [System] Spectating Dan", "Cid: [System] Type /spec for leaving Spectator mode", "&4");
    }

    @Test
    void wrongUseGetsOnlyTheMessage() throws Exception {
        assertPrints(run("join Fay 0 0 0", "join Gus 0 0 0 perm.spectate", "Fay spec", "Fay spec Gus", "Gus spec a b"),
                "Fay: NO PERMISSIONS", "Fay: NO PERMISSIONS", "Gus: [System] Usage: /spec <player>", "&4");
    }
}
