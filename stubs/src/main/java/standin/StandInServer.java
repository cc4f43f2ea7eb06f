/*
 * Stand-in for a Bukkit server, not a real one. It loads the plug-in named in plugin.yml as a server does
 * (creates its main class, gives it the data folder plugins/<name>/, calls onEnable), then reads one action
 * a line from standard input until the input ends:
 *   join NAME | quit NAME | chat NAME TEXT... | click NAME SLOT [right|shift_left|shift_right|middle|number_key] | ping
 * It fires the Bukkit events for each (chat on a thread of its own, as a server does), acts on what they end
 * with, runs the tasks a chat handler hands to the main thread, and prints what a player would see.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
  private final ConsoleCommandSender console = new ConsoleCommandSender();
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Thread mainThread = Thread.currentThread();
  private final Set<String> playedBefore = new HashSet<String>();
  private final Map<String, Player> online = new HashMap<String, Player>();
  private final Map<?, ?> commands;
  private final JavaPlugin plugin;

  /** Loads and enables the plug-in, with its data folder under root. */
  public StandInServer(File root) throws IOException, ReflectiveOperationException {
    Bukkit.setServer(this);
    Map<?, ?> description;
    try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
      description = new Yaml().load(in);
    }
    commands = (Map<?, ?>) description.get("commands");
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(root, "plugins/" + description.get("name")));
    plugin.onEnable();
    System.out.println("[server] " + description.get("name") + " enabled");
  }

  @Override
  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  @Override
  public PluginManager getPluginManager() {
    return pluginManager;
  }

  @Override
  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  @Override
  public boolean isPrimaryThread() {
    return Thread.currentThread() == mainThread;
  }

  /** A command of plugin.yml goes to the plug-in; any other is printed as run by its sender. */
  @Override
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    if (commands.containsKey(words[0].toLowerCase())) {
      return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
    System.out.println("[" + sender.getName() + "] /" + commandLine);
    return true;
  }

  private Player player(String name) {
    Player player = online.get(name);
    if (player == null) {
      throw new IllegalArgumentException(name + " is not online");
    }
    return player;
  }

  public void join(String name) {
    Player player = new Player(name, !playedBefore.add(name));
    online.put(name, player);
    PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
    pluginManager.callEvent(event);
    if (event.getJoinMessage() != null) {
      System.out.println(event.getJoinMessage());
    }
  }

  public void quit(String name) {
    PlayerQuitEvent event = new PlayerQuitEvent(player(name), "§e" + name + " left the game");
    pluginManager.callEvent(event);
    online.remove(name);
    if (event.getQuitMessage() != null) {
      System.out.println(event.getQuitMessage());
    }
  }

  /** Text starting with / is a command; other text is chat, fired off the main thread and shown unless cancelled. */
  public void chat(String name, String text) {
    Player player = player(name);
    if (text.startsWith("/")) {
      dispatchCommand(player, text.substring(1));
      return;
    }
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
    RuntimeException[] failure = new RuntimeException[1];
    Thread chatThread = new Thread(() -> {
      try {
        pluginManager.callEvent(event);
      } catch (RuntimeException e) {
        failure[0] = e;
      }
    }, "Async Chat Thread");
    chatThread.start();
    try {
      chatThread.join();
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
    if (failure[0] != null) {
      throw failure[0];
    }
    if (!event.isCancelled()) {
      System.out.println("<" + name + "> " + event.getMessage());
    }
    scheduler.runPending();
  }

  /** A click on a slot of the open window, or outside it at -999; uncancelled, it takes the item out. */
  public void click(String name, int slot, ClickType click) {
    Player player = player(name);
    Inventory window = player.getOpenInventory();
    if (window == null) {
      throw new IllegalStateException(name + " has no window open");
    }
    boolean outside = slot == -999;
    ItemStack item = outside ? null : window.getItem(slot);
    InventoryClickEvent event = new InventoryClickEvent(player,
        outside ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER, outside ? null : window, item,
        click);
    pluginManager.callEvent(event);
    if (!event.isCancelled() && item != null) {
      window.setItem(slot, null);
      System.out.println(name + " took " + item.getType() + " out of slot " + slot);
    }
  }

  /** The server list's ping, starting from this server's own MOTD and player limit. */
  public void ping() {
    ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", 20);
    pluginManager.callEvent(event);
    System.out.println("motd: " + event.getMotd());
    System.out.println("max players: " + event.getMaxPlayers());
  }

  public static void main(String[] args) throws Exception {
    System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    StandInServer server = new StandInServer(new File("."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      String[] words = line.trim().split(" ", 3);
      try {
        if (words[0].equals("join")) {
          server.join(words[1]);
        } else if (words[0].equals("quit")) {
          server.quit(words[1]);
        } else if (words[0].equals("chat")) {
          server.chat(words[1], words[2]);
        } else if (words[0].equals("click")) {
          String[] slot = words[2].split(" ");
          server.click(words[1], Integer.parseInt(slot[0]),
              slot.length > 1 ? ClickType.valueOf(slot[1].toUpperCase()) : ClickType.LEFT);
        } else if (words[0].equals("ping")) {
          server.ping();
        } else if (!words[0].isEmpty()) {
          System.out.println("unknown action: " + line);
        }
      } catch (RuntimeException e) {
        System.out.println("error: " + e);
        if (e.getCause() != null) {
          e.getCause().printStackTrace();
        }
      }
    }
  }
}
