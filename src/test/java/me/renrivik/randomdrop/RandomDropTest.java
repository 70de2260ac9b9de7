/*
 * Drives the plugin under test through the scripted CraftServer stub and checks what it prints.
 * Each test writes YAML files into a fresh temporary folder. It then calls start, which builds a
 * server on that folder and enables the plugin named by the test class loader's plugin.yml, and
 * passes script lines to run, which returns their printed output. Files stay in the folder across
 * a test's rounds, while each start brings a new player with an empty inventory and world.
 */
package me.renrivik.randomdrop;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RandomDropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CraftServer server;

    /**
     * The keeper config is written before the server exists; whatever load prints goes straight to
     * the console, since only run captures output.
     */
    private void start(String keeperConfig) throws Exception {
        write("inventorykeeper/config.yml", keeperConfig);
        server = new CraftServer(folder.getRoot());
        server.load(getClass().getClassLoader());
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * The finally puts the real System.out back even when a line throws, so nothing printed after
     * this call is swallowed.
     */
    private String run(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines) server.run(line);
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void enableSavesTheConfigAndRdAnswersByPermissionAndArguments() throws Exception {
        start("");
        // Expected order: refusal without permission, a null completion, then after the grant the
        // completion [reload], three malformed calls each giving usage, a successful reload, and a
        // null completion past the first argument.
        String usage = "[Steve] §eUsage: /rd reload\n";
        assertEquals("[Steve] §cYou do not have permission to do that.\nnull\n[reload]\n" + usage + usage + usage
                + "[Steve] §aRandomDrop reloaded.\nnull\n", run("/rd reload", "tab rd ", "perm randomdrop.reload", "tab rd ",
                "/rd", "/rd reload now", "/rd foo", "/rd reload", "tab rd reload "));
        // The console has every permission and prints replies bare, so its answer has no [Steve]
        // prefix; the later /rd must show the usage text from this rewritten file, with & turned
        // into §.
        write("RandomDrop/config.yml", "reload-usage: '&cNope'");
        assertEquals("reload-completed\n[Steve] §cNope\n", run("rd reload", "/rd"));
    }

    @Test
    public void dropThenClearSpareExemptStacksAndListWhatWasLost() throws Exception {
        // Thirty fresh servers let the checks meet many outcomes, as they bound the counts rather
        // than fix them.
        for (int round = 0; round < 30; round++) {
            start("keeper: {max-drop: 3, max-clear: 2, exempt-drop-lore: [Soul], exempt-drop-material: [diamond_sword],"
                    + " exempt-clear-lore: [Soul], exempt-clear-material: [diamond_sword]}");
            String out = run("give DIAMOND_SWORD 1", "give DIRT 64 Soul", "give STONE 2", "give BREAD 3", "give TORCH 4", "give IRON_INGOT 5",
                    "consume keeper");
            List<ItemStack> dropped = server.steve.getWorld().dropped;
            // Six stacks were given, and split yields one more piece than there are Left lines;
            // e.g. n = 2 with three Left lines gives 7 - 2 - 4 = 1 cleared.
            int n = dropped.size(), cleared = 7 - n - out.split("Left ").length;
            assertTrue(out, out.contains("Left DIAMOND_SWORD") && out.contains("Left DIRT") && n <= 3 && cleared <= 2
                    && out.contains("§4" + cleared + " stacks") == cleared > 0 && out.contains("dropped " + n + " stacks") == n > 0);
            for (int i = 0; i < n; i++) {
                ItemStack item = dropped.get(i);
                String line = out.split("\n")[n + 1 + i / 3];
                // Splitting on show_item gives entries plus one: 4 for a full line, or what
                // remains (n - i / 3 * 3) plus one on the last line.
                assertTrue(out, !out.contains("Left " + item.getType()) && line.split("show_item").length == Math.min(4, n - i / 3 * 3 + 1)
                        && line.contains("§b§n" + item.getType() + "§6 * " + item.getAmount())
                        && line.contains(item.getType().name().toLowerCase() + "\\\",Count:" + item.getAmount() + "b"));
            }
        }
    }

    @Test
    public void eachStepRunsOnItsOwnAndEmptyMessagesSendNothing() throws Exception {
        // Written once before any start, so all sixty servers share it.
        write("RandomDrop/config.yml", "drop-items-message: ''");
        Set<String> took = new HashSet<>();
        for (int round = 0; round < 60; round++) {
            // drop may drop one stack, clear may clear one, and zero may only clear one.
            start("drop: {max-drop: 1}\nclear: {max-clear: 1}\nzero: {max-drop: 0, max-clear: 1}");
            String item = new String[] {"drop", "clear", "zero"}[round % 3];
            String out = run("give STONE 1", "consume " + item);
            assertFalse(out.contains("[Steve]"));
            // The world gets a stack exactly when the drop item took the stone; clear and zero
            // must never put anything there.
            assertEquals(item.equals("drop") && !out.contains("Left"), !server.steve.getWorld().dropped.isEmpty());
            if (!out.contains("Left")) took.add(item);
        }
        // Each of the three items must have removed the stone in at least one of its twenty
        // rounds.
        assertEquals(3, took.size());
    }
}
