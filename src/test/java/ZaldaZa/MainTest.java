/*
 * Drives the plug-in through org.bukkit.Bukkit by typing console and player lines, then checks
 * what each sender was told, what the Minecraft logger caught, and the files config.yml and
 * log.yml. The server starts once, and JUnit runs the tests in name order, so each test inherits
 * the files, config edits, operator status and spy state left before it. test8 stops the server,
 * so it must stay last.
 */
package ZaldaZa;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.runners.MethodSorters;

// One test for each thing the plug-in does, in order; the plug-in starts once.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {
    static final File dir = new File("plugins/ZaldaZa"), log = new File(dir, "log.yml");
    /**
     * Filled by the handler added in start(), so it also holds what was logged while the plug-in
     * was enabled.
     */
    static final List<String> logged = new ArrayList<>();
    static Player admin, steve;

    @BeforeClass
    public static void start() throws Exception {
        // Empties the folder first so the plug-in has to create config.yml and log.yml afresh,
        // which test1 checks; listFiles() gives null when the folder is missing.
        if (dir.listFiles() != null) for (File f : dir.listFiles()) f.delete();
        dir.delete();
        // Added before Bukkit.start() so messages from enabling, including any ERROR, reach
        // logged.
        Bukkit.getLogger().addHandler(new StreamHandler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
        });
        Bukkit.start();
        // op is no plug-in command, so dispatchCommand only logs it and makes Admin an operator;
        // Steve is never made one, so he has no permission.
        type("op Admin");
        admin = Bukkit.player("Admin");
        steve = Bukkit.player("Steve");
    }

    /**
     * Only Admin's list is cleared, so Steve's and the console's keep growing and are read with
     * last().
     */
    @Before
    public void clear() { admin.messages.clear(); }

    static void type(String... lines) throws Exception { for (String line : lines) Bukkit.type(line); }

    static String last(List<String> lines) { return lines.get(lines.size() - 1); }

    static void config(String from, String to) throws Exception {
        Path path = new File(dir, "config.yml").toPath();
        // String.replace changes nothing when from is absent, so each from must match the file's
        // text exactly, e.g. "ignore_adm: []".
        Files.write(path, new String(Files.readAllBytes(path), "UTF-8").replace(from, to).getBytes("UTF-8"));
        Main.m.reloadConfig();
    }

    @Test
    public void test1Start() {
        assertTrue(new File(dir, "config.yml").exists() && log.exists());
        assertFalse(logged.toString().contains("ERROR"));
    }

    @Test
    public void test2Help() throws Exception {
        type("Admin: /console");
        assertEquals("§6/console reload §f- reload the config", admin.messages.get(2));
    }

    @Test
    public void test3SpyOnOff() throws Exception {
        type("Admin: /console on", "Admin: /console on", "Admin: /console off", "Admin: /console off");
        assertEquals(asList("§aSpy on.", "§eSpy already on.", "§aSpy off.", "§eSpy already off."), admin.messages);
    }

    @Test
    public void test4Spy() throws Exception {
        type("Admin: /console on", "Steve: /home", "Steve: /login secret");
        config("ignore_adm: []", "ignore_adm: [Steve]");
        type("Steve: /home");
        config("ignore_adm: [Steve]", "ignore_adm: []");
        type("Admin: /console off", "Steve: /home");
        // Of the three /home lines, only the first reaches Admin: the second is typed while Steve
        // is in ignore_adm, and the third after spy is off. /login is not forwarded either.
        assertEquals(asList("§aSpy on.", "§7Steve: /home", "§aSpy off."), admin.messages);
    }

    @Test
    public void test5Reload() throws Exception {
        new File(dir, "config.yml").delete();
        type("Admin: /console reload");
        assertEquals("§aReloaded.", last(admin.messages));
        assertTrue(new File(dir, "config.yml").exists());
    }

    @Test
    public void test6Run() throws Exception {
        type("Admin: /console /say hi");
        assertEquals("CONSOLE issued server command: /say hi", last(logged));
        // The expected messages and log line end with a space after the last word.
        assertEquals(asList("§aDone: say hi "), admin.messages);
        assertTrue(last(Files.readAllLines(log.toPath())).matches("\\[\\d{4}/\\d\\d/\\d\\d\\] Admin: say hi "));
    }

    @Test
    public void test7Rules() throws Exception {
        // The console is refused as not a player, Steve is refused as no operator, and stop is
        // refused as blacklisted.
        type("console reload", "Steve: /console", "Admin: /console stop");
        assertEquals("§4Only for players.", last(Bukkit.getConsoleSender().messages));
        assertEquals("§cNo permission.", last(steve.messages));
        assertEquals("§cBlacklisted: stop ", last(admin.messages));
        config("white-list: false", "white-list: true");
        type("Admin: /console give Steve stone");
        assertEquals("CONSOLE issued server command: /give Steve stone", last(logged));
        assertTrue(last(Files.readAllLines(log.toPath())).endsWith("give Steve stone "));
        type("Admin: /console time set day");
        assertEquals("§cNot whitelisted: time set day ", last(admin.messages));
        config("Allow-Players: false", "Allow-Players: true");
        type("Admin: /console");
        assertEquals("§cNot on the list.", last(admin.messages));
        // With Steve listed and permission off, only OpPlayers is left to refuse him, since he is
        // no operator.
        config("Players: []", "Players: [Steve]");
        config("permission: true", "permission: false");
        config("OpPlayers: false", "OpPlayers: true");
        type("Steve: /console");
        assertEquals("§cOnly for operators.", last(steve.messages));
    }

    @Test
    public void test8Stop() throws Exception {
        // With delete on, stop calls onDisable, which must remove log.yml.
        config("delete: false", "delete: true");
        type("stop");
        assertFalse(log.exists());
    }
}
