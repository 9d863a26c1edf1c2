// Stand-in for the Bukkit API type of this name, which no reachable registry serves.
package org.bukkit.command;

import java.util.List;

/**
 * Declares both methods itself, whereas Bukkit's extends CommandExecutor and TabCompleter.
 */
public interface TabExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
