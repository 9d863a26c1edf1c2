/*
 * Builds a /shop command node with a buy child when enabled, and in main feeds it lines from
 * standard input, printing every reply the sender gets. setPlugin runs before either node is
 * built, since both constructors take ShadyLibrary.getPlugin(). Each line loses its slash, and its
 * words are split into a label and arguments. A trailing tab asks shop for completions; any other
 * line runs it as a command.
 */
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import albetro.shadylibrary.ShadyLibrary;
import albetro.shadylibrary.command.CommandNode;

/**
 * Example plug-in with a /shop command; main plays the server's part, reading typed commands from
 * standard input and printing what the player is sent.
 */
public class ShopPlugin extends JavaPlugin {

    private CommandNode<JavaPlugin> shop;

    @Override
    public void onEnable() {
        ShadyLibrary.setPlugin(this);
        shop = new CommandNode<>(ShadyLibrary.getPlugin()) {
            protected void execute(CommandSender sender, String[] args) {
                // With no arguments the page defaults to 1.
                sender.sendMessage("Page " + (args.length > 0 ? args[0] : "1") + ", usage: " + getUsage());
            }

            public List<String> tabComplete(CommandSender sender, Command command, String[] args) {
                // Completes only the first argument; an empty one also yields buy, because every
                // string starts with the empty string.
                return args.length == 1 && "buy".startsWith(args[0]) ? List.of("buy") : List.of();
            }

            public String getName() {
                return "shop";
            }

            protected String usage() {
                return "shop [page]";
            }
        };
        CommandNode<JavaPlugin> buy = new CommandNode<>(ShadyLibrary.getPlugin()) {
            protected void execute(CommandSender sender, String[] args) {
                // args[0] is present here because setMinArgs(1) below makes the node answer "Not
                // enough arguments" before execute runs; the amount defaults to 1.
                sender.sendMessage("Bought " + (args.length > 1 ? args[1] : "1") + " " + args[0]);
            }

            public List<String> tabComplete(CommandSender sender, Command command, String[] args) {
                return List.of();
            }

            public String getName() {
                return "buy";
            }

            protected String usage() {
                return "buy <item> [amount]";
            }
        };
        buy.setMinArgs(1);
        shop.addChild(buy);
    }

    public static void main(String[] args) {
        ShopPlugin plugin = new ShopPlugin();
        plugin.onEnable();
        // The stub Player has the single method sendMessage, so a printing method reference serves
        // as the player.
        Player player = System.out::println;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            // The limit -1 keeps trailing empty words: "shop \t" becomes ["shop", ""], so
            // completion gets one empty argument and offers buy.
            String[] words = line.replaceFirst("^/", "").replaceFirst("\t$", "").split(" ", -1);
            String[] rest = Arrays.copyOfRange(words, 1, words.length);
            if (!words[0].equals("shop"))
                System.out.println("Unknown command");
            else if (line.endsWith("\t"))
                System.out.println(String.join(" ", plugin.shop.onTabComplete(player, new Command(), words[0], rest)));
            else
                plugin.shop.onCommand(player, new Command(), words[0], rest);
        }
    }
}
