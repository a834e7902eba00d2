/*
 * Checks the mod end to end: each run starts a new client process on the per-test temporary game
 * directory, types text commands into it and splits what it prints into one screen per command.
 * Tests pick screens by position, and rows and the "10," filter read order and greyed state from
 * the fixed columns the text is drawn at. Runs within one test share the directory, so what one
 * run saves the next one loads.
 */
package net.briveza.arcadiabettercreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job, typed into the stand-in client as a user would, in a fresh game directory. The settings screen's rows
 * start at y 101 and are 24 apart; a row's ▲ ▼ ★ ✖ are at x 556, 576, 596 and 616.
 */
class ClientTest {
    private static final String CONFIG = "config/arcadia/arcadia-better-creative-client.toml";
    private static final String DONE = "click 490 513";
    private static final String SORT = "click 330 21";

    @TempDir
    Path gameDir;

    /** Starts the client with these commands and returns the screens it printed, one element each. */
    private List<String> run(String... commands) throws Exception {
        // Uses the same Java binary and classpath as the test; stderr is inherited so client
        // errors reach the test log.
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.Launcher", gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = client.getOutputStream()) {
            // quit ends the client's loop, and closing the stream at the end of the try also gives
            // it end of input.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // Output is read fully before waitFor so the client cannot stall on a full pipe; the
        // output also serves as the failure message.
        String out = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, client.waitFor(), out);
        // Each command prints a line starting "== ", so element 0 holds what came before the first
        // screen (empty if nothing did) and element k is the screen after the k-th command,
        // starting with its title.
        return Arrays.asList(out.split("(?m)^== "));
    }

    /** The last screen printed. */
    private String last(String... commands) throws Exception {
        List<String> screens = run(commands);
        return screens.get(screens.size() - 1);
    }

    /** The names of the settings screen's rows, top to bottom, each followed by "-" when greyed out. */
    private static List<String> rows(String screen) {
        // Row names are drawn at x 354, so "354,341 Spawn Eggs #808080" becomes "Spawn Eggs-".
        return screen.lines().filter(l -> l.startsWith("354,"))
                .map(l -> l.substring(l.indexOf(' ') + 1).replace(" #808080", "-")).toList();
    }

    private String config() throws Exception {
        return Files.readString(gameDir.resolve(CONFIG));
    }

    private void writeConfig(String settings) throws Exception {
        Files.createDirectories(gameDir.resolve(CONFIG).getParent());
        Files.writeString(gameDir.resolve(CONFIG), "[creative_tabs]\n" + settings);
    }

    @Test
    void configButtonListsTheCategoryTabsInTheConfiguredOrder() throws Exception {
        writeConfig("pinned_tabs = [\"minecraft:combat\"]\nhidden_tabs = [\"minecraft:spawn_eggs\"]\n"
                + "sort_mode = \"CUSTOM\"\ncustom_order = [\"gadgetry:gadgets\"]\n");
        // Pinned Combat leads, Gadgets follows from the custom order, and the rest keep vanilla
        // order; hidden Spawn Eggs stays listed but greyed.
        String screen = last("config");
        assertTrue(screen.startsWith("Arcadia Better Creative =="), screen);
        assertEquals(List.of("Combat", "Gadgets", "Building Blocks", "Colored Blocks", "Natural Blocks",
                "Functional Blocks", "Redstone Blocks", "Tools & Utilities", "Food & Drinks", "Ingredients",
                "Spawn Eggs-", "Operator Utilities"), rows(screen));
        // y 341 is row 10, Spawn Eggs, whose ✖ is white; row 1's star is grey because only Combat
        // is pinned.
        assertTrue(screen.contains("\n596,101 ★\n") && screen.contains("\n616,341 ✖\n"), screen);
        assertTrue(screen.contains("\n596,125 ★ #909090\n"), screen);
    }

    @Test
    void typingFiltersByNameOrId() throws Exception {
        // Upper-case COMB still finds Combat, and "gadgetry:" matches by id.
        List<String> screens = run("config", "type COMB");
        assertEquals(List.of("Combat"), rows(screens.get(screens.size() - 1)));
        assertEquals(List.of("Gadgets"), rows(last("config", "type gadgetry:")));
    }

    @Test
    void arrowsMoveATabAndSwitchToCustom() throws Exception {
        // y 102 hits row 0: ▼ moves Building Blocks down one, and ▲ on the top row changes
        // nothing.
        String screen = last("config", "click 576 102", "click 556 102", "click 556 102");
        assertEquals(List.of("Colored Blocks", "Building Blocks", "Natural Blocks"), rows(screen).subList(0, 3));
        assertTrue(screen.contains("[Sort: Custom]"), screen);
    }

    @Test
    void starPinsAndUnhides() throws Exception {
        // y 246 is row 6, Combat in vanilla order: ✖ hides it, then ★ pins it and shows it again.
        String screen = last("config", "click 616 246", "click 596 246");
        assertEquals(List.of("Combat", "Building Blocks", "Colored Blocks"), rows(screen).subList(0, 3));
        assertTrue(screen.contains("\n596,101 ★\n") && screen.contains("\n596,125 ★ #909090\n"), screen);
    }

    @Test
    void crossHidesAndShows() throws Exception {
        // Screens 2 and 3 follow the first and second ✖ on row 0; a hidden tab keeps its place,
        // only greyed.
        List<String> screens = run("config", "click 616 102", "click 616 102");
        assertEquals(List.of("Building Blocks-", "Colored Blocks"), rows(screens.get(2)).subList(0, 2));
        assertEquals("Building Blocks", rows(screens.get(3)).get(0));
    }

    @Test
    void bulkButtonHidesTheUnpinnedThenShowsAll() throws Exception {
        // Screen 3 follows the first bulk click, which greys every row but pinned Combat; screen 4
        // follows the second.
        List<String> screens = run("config", "click 596 246", "click 330 513", "click 330 513");
        List<String> hidden = rows(screens.get(3));
        assertEquals("Combat", hidden.get(0));
        assertTrue(hidden.subList(1, hidden.size()).stream().allMatch(r -> r.endsWith("-")), hidden.toString());
        assertTrue(screens.get(3).contains("[Show all]"));
        assertTrue(rows(screens.get(4)).stream().noneMatch(r -> r.endsWith("-")));
        assertTrue(screens.get(4).contains("[Hide unpinned]"));
    }

    @Test
    void sortButtonCyclesTheModes() throws Exception {
        // Screens 2 to 5 follow the four clicks; Custom keeps the reversed order it was switched
        // from.
        List<String> screens = run("config", SORT, SORT, SORT, SORT);
        assertEquals(List.of("Building Blocks", "Colored Blocks", "Combat"), rows(screens.get(2)).subList(0, 3));
        assertTrue(screens.get(2).contains("[Sort: A-Z]"));
        assertEquals(List.of("Tools & Utilities", "Spawn Eggs"), rows(screens.get(3)).subList(0, 2));
        assertTrue(screens.get(4).contains("[Sort: Custom]"));
        assertEquals(rows(screens.get(3)), rows(screens.get(4)));
        assertTrue(screens.get(5).contains("[Sort: Vanilla]"));
        assertEquals(List.of("Building Blocks", "Colored Blocks"), rows(screens.get(5)).subList(0, 2));
    }

    @Test
    void resetGoesBackToVanilla() throws Exception {
        // A white star prints as "★" at line end, so after reset nothing is pinned, and Building
        // Blocks is no longer greyed.
        String screen = last("config", SORT, "click 596 246", "click 616 102", "click 490 21");
        assertEquals(List.of("Building Blocks", "Colored Blocks", "Natural Blocks"), rows(screen).subList(0, 3));
        assertTrue(screen.contains("[Sort: Vanilla]") && !screen.contains("★\n"), screen);
    }

    @Test
    void searchVisibleToggleShowsItsNotice() throws Exception {
        String screen = last("config", "click 330 45");
        assertTrue(screen.contains("[Search visible tabs only: ON]"));
        assertTrue(screen.contains("Creative search skips the items of hidden tabs #E8A33D"));
    }

    @Test
    void doneAndEscapeSaveAndReturnToTheModList() throws Exception {
        // Done saves the file; the second run starts from it, so ✖ on row 0 shows Building Blocks
        // again and Escape saves the empty list.
        assertTrue(last("config", "click 616 102", "click 330 45", DONE).startsWith("Mods =="));
        assertTrue(config().contains("hidden_tabs = [\"minecraft:building_blocks\"]"), config());
        assertTrue(config().contains("search_visible_tabs_only = true"), config());
        assertTrue(last("config", "click 616 102", "esc").startsWith("Mods =="));
        assertTrue(config().contains("hidden_tabs = []"), config());
    }

    @Test
    void helpShowsEightSectionsAndBackReturns() throws Exception {
        List<String> screens = run("config", "click 640 21", "click 400 513");
        String help = screens.get(2);
        assertTrue(help.startsWith("Arcadia Better Creative: Help =="), help);
        for (String heading : List.of("Order", "Pin", "Hide", "Hide unpinned", "Search visible tabs only", "Presets",
                "Reset", "Limits")) {
            assertTrue(help.contains(" " + heading + " #DDDDDD\n"), heading);
        }
        assertTrue(screens.get(3).startsWith("Arcadia Better Creative =="));
    }

    @Test
    void presetsAreSavedListedLoadedAndDeleted() throws Exception {
        // Screen 3 is the empty list; "type  " types one space, still blank in screen 5; saving at
        // 540,489 lists Fight; retyping it offers Overwrite; after reset, Load at 525,40 brings
        // pinned Combat back; 580,40 deletes it.
        List<String> screens = run("config", "click 596 246", "click 490 45", "click 330 489", "type  ", "type Fight",
                "click 540 489", "click 330 489", "type Fight", "esc", "click 490 21", "click 490 45", "click 525 40",
                "click 490 45", "click 580 40");
        String empty = screens.get(3);
        assertTrue(empty.contains("No presets saved yet") && empty.contains("[Save] inactive"), empty);
        assertTrue(screens.get(5).contains("[Save] inactive"), "a blank name cannot be saved");
        assertTrue(screens.get(6).contains("[Save]\n"));
        assertTrue(screens.get(7).contains("Fight\n") && screens.get(7).contains("Load"));
        assertTrue(screens.get(9).contains("[Overwrite]"));
        assertEquals("Building Blocks", rows(screens.get(11)).get(0), "reset");
        assertEquals("Combat", rows(screens.get(13)).get(0), "loaded");
        assertTrue(screens.get(15).contains("No presets saved yet"));
    }

    @Test
    void settingsAndPresetsSurviveARestart() throws Exception {
        // Hides Building Blocks and saves preset Kept; the next two runs are new processes on the
        // same directory.
        run("config", "click 616 102", "click 490 45", "click 330 489", "type Kept", "click 540 489", "esc", DONE);
        assertEquals("Building Blocks-", rows(last("config")).get(0));
        assertTrue(last("config", "click 490 45").contains("Kept\n"));
    }

    @Test
    void creativeScreenShowsTheTabsInTheConfiguredOrder() throws Exception {
        writeConfig("pinned_tabs = [\"minecraft:ingredients\", \"minecraft:combat\"]\n"
                + "hidden_tabs = [\"minecraft:spawn_eggs\"]\nsort_mode = \"ALPHABETICAL_REVERSED\"\n");
        // Tab labels are drawn at x 10; pinned tabs lead in listed order, Spawn Eggs is gone, and
        // the rest run Z to A by name.
        List<String> tabs = last("creative").lines().filter(l -> l.startsWith("10,"))
                .map(l -> l.substring(l.indexOf(' ') + 1)).toList();
        assertEquals(List.of("Ingredients", "Combat", "Tools & Utilities", "Survival Inventory", "Search Items",
                "Saved Hotbars", "Redstone Blocks", "Operator Utilities", "Natural Blocks", "Gadgets",
                "Functional Blocks", "Food & Drinks", "Colored Blocks", "Building Blocks"), tabs);
    }

    @Test
    void creativeSearchSkipsHiddenTabsWhenTheOptionIsOn() throws Exception {
        String egg = "minecraft:pig_spawn_egg";
        // y 318 is row 9, Spawn Eggs. Screens 2, 9, 15 and 22 search with nothing hidden, hidden
        // with the option on, shown again, and hidden with the option turned off.
        List<String> screens = run("creative", "type egg", "esc", "config", "click 616 318", "click 330 45", DONE,
                "creative", "type egg", "esc", "config", "click 616 318", DONE, "creative", "type egg", "esc",
                "config", "click 616 318", "click 330 45", DONE, "creative", "type egg");
        assertTrue(screens.get(2).contains(egg));
        assertFalse(screens.get(9).contains(egg), screens.get(9));
        assertTrue(screens.get(15).contains(egg), "shown again");
        assertTrue(screens.get(22).contains(egg), "option off");
    }
}
