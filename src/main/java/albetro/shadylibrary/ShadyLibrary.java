/*
 * Keeps one plugin reference in a static field, shared through setPlugin and getPlugin.
 */
package albetro.shadylibrary;

import org.bukkit.plugin.java.JavaPlugin;

import albetro.shadylibrary.util.StringUtil;

public class ShadyLibrary {

    /**
     * Remains null until setPlugin is first called.
     */
    private static JavaPlugin plugin;
    public static StringUtil StringUtil;

    public static JavaPlugin getPlugin() {
        return plugin;
    }

    public static void setPlugin(JavaPlugin plugin) {
        ShadyLibrary.plugin = plugin;
    }
}
