/*
 * Starts a server on an empty folder and checks that enabling copied the jar's config.yml byte for
 * byte. It then sets the player limit to 33 through the menu and starts a second server on the
 * same folder. The first ping of that server must report 33, which proves the edit was written to
 * disk and read back.
 */
package com.belvavik.custommessage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Enabling writes the default config once; a restart reads the edited settings back. */
class StartTest {
  @TempDir
  Path root;

  @Test
  void enableWritesTheDefaultConfigAndARestartKeepsTheEdits() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, "UTF-8"));
    StandInServer server = new StandInServer(root.toFile());
    assertArrayEquals(Files.readAllBytes(Paths.get(Main.class.getResource("/config.yml").toURI())),
        Files.readAllBytes(root.resolve("plugins/CustomMessage/config.yml")));
    server.join("Ann");
    server.chat("Ann", "/custommessage");
    server.click("Ann", 14, ClickType.LEFT);
    server.chat("Ann", "33");

    // The new server has its own PluginManager and a new Main, so only the new instance's
    // listeners answer the ping.
    StandInServer restarted = new StandInServer(root.toFile());
    out.reset();
    restarted.ping();
    assertTrue(out.toString("UTF-8").endsWith("max players: 33\n"));
  }
}
