/* Stand-in for the Bukkit API, not the real one: tasks handed to the main thread, which the server runs after each chat line. */
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

  public void runTask(Plugin plugin, Runnable task) {
    tasks.add(task);
  }

  /** Runs the tasks handed in so far, on the caller's thread; the server calls it on its main thread. */
  public void runPending() {
    for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
      task.run();
    }
  }
}
