package albetro.shadylibrary.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class CommandNode<C extends Plugin> implements TabExecutor, Comparable<CommandNode<?>> {

    protected final C plugin;
    private CommandNode<? extends Plugin> parent;

    private Map<String, CommandNode<? extends Plugin>> subcommands = new HashMap<>();

    private boolean executable = true;
    private int minArgs = 0;

    /**
     * Root constructor
     */
    public CommandNode(C plugin) {
        this(plugin, null);
    }

    public CommandNode(C plugin, CommandNode<?> parent) {
        this.plugin = plugin;
        // Assigning the parent here does not add this node to the parent's subcommands; only
        // setParent or addChild does that.
        this.parent = parent;
    }

    public CommandNode(C plugin, CommandNode<?> parent, boolean executable) {
        this.plugin = plugin;
        this.parent = parent;

        this.executable = executable;
    }

    /**
     * Runs this command with the arguments left after leading subcommand names
     *
     * @param sender - sender of the command
     * @param args   - command args
     */
    protected abstract void execute(CommandSender sender, String[] args);

    /**
     * Run the command when typed by a user
     *
     * @return true
     */

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Each leading arg that names a child of the node reached so far moves on to that child
        // and is dropped; the node reached runs with the remaining arguments.
        CommandNode<? extends Plugin> node = this;
        int start = 0;
        for (String arg : args) {
            CommandNode<? extends Plugin> next = node.getChild(arg);
            if (next == null)
                break;
            node = next;
            start++;
        }
        args = Arrays.copyOfRange(args, start, args.length);

        // Only BAD_ARGS sends a message; NOT_PLAYER and NOT_EXECUTABLE return silently.
        CommandState state = node.verifyState(commandSender, args);
        if (state == null) {
            node.execute(commandSender, args);
        } else if (state == CommandState.BAD_ARGS) {
            commandSender.sendMessage("Not enough arguments");
        }
        return true;
    }

    /**
     * Convenience method for implementing {@link TabExecutor}
     */
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        return tabComplete(commandSender, command, args);
    }

    /**
     * @see TabExecutor#onTabComplete(CommandSender, Command, String, String[])
     */
    public abstract List<String> tabComplete(CommandSender sender, Command command, String[] args);

    /**
     * Get the parent command of this command
     */
    public CommandNode<? extends Plugin> getParent() {
        return parent;
    }

    /**
     * Get the name of this command
     *
     * @return {@link String}
     */
    public abstract String getName();

    /**
     * Sets a new parent for this command
     *
     * @param parent new parent of the command
     */
    public void setParent(CommandNode<? extends Plugin> parent) {
        // Removing from the old parent's map first keeps a node listed under one parent only. The
        // key is getName(), so a sibling with the same name is replaced.
        if (getParent() != null)
            getParent().subcommands.remove(getName());
        this.parent = parent;
        if (getParent() != null)
            getParent().subcommands.put(getName(), this);
    }

    /**
     * @param sender command sender
     * @return Returns {@link CommandState} if everything is not good, null otherwise.
     */
    public CommandState verifyState(CommandSender sender, String... args) {
        // The sender check comes first, so a console sender gets NOT_PLAYER even with too few
        // arguments.
        if (!(sender instanceof Player)) {
            return CommandState.NOT_PLAYER;
        } else if (args.length < minArgs)
            return CommandState.BAD_ARGS;
        else if (!executable) {
            return CommandState.NOT_EXECUTABLE;
        }
        return null;
    }

    /**
     * Add a subcommand to this command node
     */
    public void addChild(CommandNode<? extends Plugin>... children) {

        // An empty call adds nothing.
        for (CommandNode<? extends Plugin> child : children) {
            child.setParent(this);
        }
    }

    /**
     * Get child command by name
     */
    public CommandNode<? extends Plugin> getChild(String name) {
        return subcommands.get(name);
    }

    public int getMinArgs() {
        return minArgs;
    }

    public void setMinArgs(int minArgs) {
        this.minArgs = minArgs;
    }

    /**
     * Removes all of the brackets from a usage string
     *
     * @param usageRaw the raw usage of a command
     * @return the usage. No brackets. Trailing whitespace trimmed
     */
    public static String filterUsage(String usageRaw) {
        // Each bracketed part goes on its own, so "a [b] c [d]" becomes "a  c".
        return usageRaw.replaceAll("\\[.*?\\]", "").replaceAll("\\<.*?\\>", "").trim();
    }

    /**
     * The usage string sent to players <br>
     * - Does <i>not</i> include parent commands <br>
     */
    protected String usage() {
        return getName();
    }

    /**
     * @return the full usage of the command
     */
    public final String getUsage() {
        String append = usage();
        // The parent's usage is filtered so its argument brackets drop out. For example, "shop
        // [page]" becomes "shop" before this node's part is appended.
        if (parent != null)
            return filterUsage(parent.getUsage()) + " " + append;
        return append;
    }

    /**
     * Usage-based
     */
    @Override
    public final int compareTo(CommandNode<?> other) {
        // The full usage is rebuilt up the parent chain on every comparison.
        return getUsage().compareTo(other.getUsage());
    }
}
