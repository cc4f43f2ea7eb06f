/* Stand-in for the Bukkit API, not the real one: a command of plugin.yml, handed to onCommand. */
package org.bukkit.command;

public class Command {
}
