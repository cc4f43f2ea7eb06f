/*
 * Drives the plug-in end to end through one StandInServer that all tests share, built once in a
 * temporary folder with standard output captured. Each test acts as players would (join, chat,
 * menu clicks, quit, ping). It then checks the lines the server printed, drained through
 * printed(), and config.yml read back from disk through saved(). Tests share the server's
 * played-before names and the config, and each test uses player names of its own.
 */
package com.belvavik.custommessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The jobs of the plug-in, driven through the stand-in server as typed lines drive it. */
class JobsTest {
  @TempDir
  static Path root;
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static StandInServer server;

  @BeforeAll
  static void load() throws Exception {
    // Redirected before the server is built so that enable output is captured too; using UTF-8
    // here and in printed() keeps the § colour codes intact.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    server = new StandInServer(root.toFile());
  }

  /** What the server printed since the last call. */
  private static String printed() {
    String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
    out.reset();
    return text;
  }

  /** The config as it stands on disk. */
  private static FileConfiguration saved() {
    // This is a fresh object read from the file, not the plug-in's in-memory config, so a passing
    // check proves the value was saved.
    FileConfiguration saved = new FileConfiguration();
    saved.load(new File(root.toFile(), "plugins/CustomMessage/config.yml"));
    return saved;
  }

  /** Joins, opens the main menu and clicks the given slots. */
  private static void open(String name, int... slots) {
    server.join(name);
    server.chat(name, "/custommessage");
    for (int slot : slots) {
      server.click(name, slot, ClickType.LEFT);
    }
    // Drops the join and menu listings, so the caller's next printed() covers only what follows
    // the clicks.
    printed();
  }

  @Test
  void commandOpensMainMenuForPlayersOnly() {
    server.join("Ann");
    server.chat("Ann", "/custommessage");
    String shown = printed();
    assertTrue(shown.contains("14: HOPPER \"§3§lMaximum Player\" [§aClick to Edit the Maximum Player amount, §aCurrent Settings: "));
    // Sent from the console without a slash, so onCommand gets a non-Player sender.
    server.dispatchCommand(server.getConsoleSender(), "custommessage");
    assertEquals("[to console] §cOnly a player can use this command!\n", printed());
  }

  @Test
  void menusLeadToEachOtherAndPanesAndOutsideClicksChangeNothing() {
    open("Ben");
    // Slot 10 of the main menu opens Join Settings, and slot 18 there goes back to the listing
    // with FEATHER in slot 10.
    server.click("Ben", 10, ClickType.LEFT);
    assertTrue(printed().startsWith("[window Ben] Join Settings"));
    server.click("Ben", 18, ClickType.LEFT);
    assertTrue(printed().contains("10: FEATHER"));
    server.click("Ben", 12, ClickType.LEFT);
    assertTrue(printed().startsWith("[window Ben] Quit Settings"));
    // Neither slot 0 nor the outside click at -999 may print anything. An uncancelled click on an
    // item would print a took line.
    server.click("Ben", 0, ClickType.LEFT);
    server.click("Ben", -999, ClickType.LEFT);
    assertEquals("", printed());
    server.click("Ben", 18, ClickType.LEFT);
    assertTrue(printed().contains("10: FEATHER"));
  }

  @Test
  void maxPlayersTakesOnlyANumber() {
    open("Cal", 14);
    // The first non-number is refused with a warning and not echoed. The second line is echoed,
    // which shows that the refusal ended the edit.
    server.chat("Cal", "many");
    server.chat("Cal", "many more");
    String shown = printed();
    assertTrue(shown.contains("[to Cal] §e§lWARNING! §cYou must enter an Integer!"));
    assertFalse(shown.contains("<Cal> many\n"));
    assertTrue(shown.contains("<Cal> many more\n"));
    // Clicking the hopper again starts a new edit. The 42 is then saved and shown in the lore of
    // the reopened main menu.
    server.click("Cal", 14, ClickType.LEFT);
    server.chat("Cal", "42");
    assertEquals(42, saved().getInt("MaxPlayer"));
    assertTrue(printed().contains("§aCurrent Settings: 42 players]"));
  }

  @Test
  void motdLinesAreSavedAndShownInTheMainMenu() {
    open("Dee", 16);
    // The two lines fill Line1 and then Line2. The & codes are saved untranslated and shown
    // translated in the lore.
    server.chat("Dee", "&6Line one");
    server.chat("Dee", "Line two");
    assertTrue(printed().contains("§aCurrent Settings: , §6Line one, Line two]"));
    assertEquals("&6Line one", saved().getString("Motd.Line1"));
    assertEquals("Line two", saved().getString("Motd.Line2"));
  }

  @Test
  void firstJoinMessageIsSentToNewPlayersOnly() {
    // Slot 10 of the main menu, then slot 10 of Join Settings, edits the first-join message.
    open("Eve", 10, 10);
    server.chat("Eve", "&bHello %player%!");
    assertTrue(printed().contains("10: PAPER \"§d§lFirst Join Message\" [§aClick to Edit the First Join Message, §aCurrent Settings: , §bHello %player%!]"));
    assertEquals("&bHello %player%!", saved().getString("Join.FirstJoin"));
    // Fay is new, so she gets the message with her name in place of %player%. Her second join,
    // after quitting, is not a first join and gets nothing.
    server.join("Fay");
    assertTrue(printed().contains("[to Fay] §bHello Fay!\n"));
    server.quit("Fay");
    server.join("Fay");
    assertFalse(printed().contains("[to Fay]"));
  }

  @Test
  void commonJoinMessageGreetsReturningPlayers() {
    open("Gus", 10, 12);
    server.chat("Gus", "&7%player% is back");
    assertTrue(printed().contains("§aCurrent Settings: , §7%player% is back]"));
    assertEquals("&7%player% is back", saved().getString("Join.CommonJoin"));
    // Gus already joined in open(), so this join is a returning one. The common message replaces
    // the server's join line, which join() prints last.
    server.quit("Gus");
    server.join("Gus");
    assertTrue(printed().endsWith("§7Gus is back\n"));
  }

  @Test
  void firstJoinCommandsRunForNewPlayersAndRightClickOnAnEmptyListChangesNothing() {
    open("Ivy", 10, 14);
    server.chat("Ivy", "give %player% bread");
    assertTrue(printed().contains("§e - give %player% bread]"));
    // Jo's first join runs the stored command as the console, with Jo in place of %player%.
    server.join("Jo");
    assertTrue(printed().contains("[console] /give Jo bread\n"));
    server.click("Ivy", 14, ClickType.SHIFT_LEFT);
    assertEquals("", printed());
    // The first right-click removes the only command. The second meets an empty list and must
    // leave the saved list empty.
    server.click("Ivy", 14, ClickType.RIGHT);
    server.click("Ivy", 14, ClickType.RIGHT);
    assertEquals(Collections.emptyList(), saved().getStringList("Command.FirstJoin"));
  }

  @Test
  void commonJoinCommandsRunForReturningPlayersAndRightClickRemovesTheLast() {
    open("Kim", 10, 16);
    server.chat("Kim", "say hi %player%");
    server.click("Kim", 16, ClickType.LEFT);
    server.chat("Kim", "say again");
    // A right-click drops the last entry and a middle-click changes nothing. A missing took line
    // shows that every click was cancelled.
    server.click("Kim", 16, ClickType.RIGHT);
    server.click("Kim", 16, ClickType.MIDDLE);
    assertFalse(printed().contains("took"));
    assertEquals(Arrays.asList("say hi %player%"), saved().getStringList("Command.CommonJoin"));
    server.quit("Kim");
    server.join("Kim");
    assertTrue(printed().contains("[console] /say hi Kim\n"));
  }

  @Test
  void commonQuitMessageAndCommandsAreUsedOnQuit() {
    // Slots 12 then 11 edit the quit message. The quit menu reopens after the entry, and its slot
    // 15 edits the quit commands.
    open("Lou", 12, 11);
    server.chat("Lou", "&c%player% left");
    server.click("Lou", 15, ClickType.LEFT);
    server.chat("Lou", "say bye %player%");
    assertTrue(printed().contains("11: MAP \"§b§lCommon Quit Message\" [§a§aClick to Edit the Common Quit Message, §aCurrent Settings: , §c%player% left]"));
    assertEquals("&c%player% left", saved().getString("Quit.CommonQuit"));
    assertEquals(Arrays.asList("say bye %player%"), saved().getStringList("Command.CommonQuit"));
    server.click("Lou", 15, ClickType.NUMBER_KEY);
    // The exact match below also proves that the number-key click printed nothing. The command
    // runs inside the quit event, before the server prints the quit line.
    server.quit("Lou");
    assertEquals("[console] /say bye Lou\n§cLou left\n", printed());
  }

  @Test
  void serverListShowsTheMotdLinesAndMaxPlayers() {
    // Set in memory only and not saved. The ping handler reads this same config object.
    FileConfiguration config = Main.getPlugin(Main.class).getConfig();
    config.set("Motd.Line1", "&aUp");
    config.set("Motd.Line2", "&bRunning");
    config.set("MaxPlayer", 7);
    printed();
    server.ping();
    assertEquals("motd: §aUp\n§bRunning\nmax players: 7\n", printed());
  }

  @Test
  void chatWhileNotEditingGoesThroughUnchanged() {
    server.join("Max");
    printed();
    // Nobody is editing, so the line is echoed unchanged, & codes included.
    server.chat("Max", "&ahello there");
    assertEquals("<Max> &ahello there\n", printed());
  }
}
