// Stand-in for the Bukkit API type of this name, which no reachable registry serves.
package org.bukkit.command;

/**
 * Only sendMessage is declared, unlike Bukkit, so a lambda can implement it.
 */
public interface CommandSender {

    void sendMessage(String message);
}
