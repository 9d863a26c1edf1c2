// Stand-in for the Bukkit API type of this name, which no reachable registry serves.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's constructor refuses instances outside its plugin class loader; this stub lets main
 * create one.
 */
public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }
}
