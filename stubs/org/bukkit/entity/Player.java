// Stand-in for the Bukkit API type of this name, which no reachable registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Adds nothing to CommandSender, unlike Bukkit's Player.
 */
public interface Player extends CommandSender {
}
