/*
 * Tests CommandNode through a small subclass that logs its runs in ran, while player replies land
 * in sent. Each test links nodes with addChild or setParent and drives them through onCommand or
 * onTabComplete. It then checks the logs or the links. JUnit Jupiter makes a fresh instance per
 * test, so both lists start empty.
 */
package albetro.shadylibrary.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class CommandNodeTest {

    private final List<String> ran = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private final Player player = sent::add;
    private final Command command = new Command();

    /**
     * A plug-in author's node: logs "name args" when it runs.
     */
    class Node extends CommandNode<Plugin> {
        private final String name;
        private final String usage;

        Node(String name, String usage, boolean executable) {
            // Both references passed up are null, as these tests need no plug-in; a false
            // executable makes the node refuse to run.
            super(null, null, executable);
            this.name = name;
            this.usage = usage;
        }

        @Override
        protected void execute(CommandSender sender, String[] args) {
            ran.add(name + " " + String.join(" ", args));
        }

        @Override
        public List<String> tabComplete(CommandSender sender, Command command, String[] args) {
            return List.of(String.valueOf(sender), String.valueOf(command), String.join(" ", args));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        protected String usage() {
            // A null usage falls back to the inherited one, which the usage test shows to be the
            // bare name, as in "shop sell".
            return usage == null ? super.usage() : usage;
        }
    }

    private Node node(String name) {
        return new Node(name, null, true);
    }

    private void type(CommandNode<?> root, CommandSender sender, String... args) {
        // The root's own name is the label, and every call must return true, even when the node
        // refuses to run.
        assertTrue(root.onCommand(sender, command, root.getName(), args));
    }

    @Test
    void addChildAndSetParentBuildTheTree() {
        Node shop = node("shop"), buy = node("buy"), sell = node("sell"), admin = node("admin");
        shop.addChild(buy, sell);
        assertSame(buy, shop.getChild("buy"));
        assertSame(sell, shop.getChild("sell"));
        assertSame(shop, buy.getParent());
        assertSame(shop, sell.getParent());

        // setParent also removes the child from its old parent.
        buy.setParent(admin);
        assertNull(shop.getChild("buy"));
        assertSame(buy, admin.getChild("buy"));
        assertSame(admin, buy.getParent());

        Node otherSell = node("sell");
        // A second child with an existing name replaces the first under that name.
        shop.addChild(otherSell);
        assertSame(otherSell, shop.getChild("sell"));
    }

    @Test
    void onTabCompleteGivesTabComplete() {
        assertEquals(List.of(String.valueOf(player), String.valueOf(command), "b x"),
                node("shop").onTabComplete(player, command, "shop", new String[] { "b", "x" }));
    }

    @Test
    void onCommandRunsDeepestNamedNodeWithRemainingArgs() {
        Node shop = node("shop"), admin = node("admin"), reset = node("reset"), sell = node("sell");
        shop.addChild(admin, sell);
        admin.addChild(reset);
        // Dispatch descends while names match: "admin reset bob" runs reset with [bob], and "sell
        // admin" stops at sell, as admin is not its child. "3" matches no child, so shop runs with
        // [3].
        type(shop, player, "admin", "reset", "bob");
        type(shop, player, "sell", "admin");
        type(shop, player, "3");
        assertEquals(List.of("reset bob", "sell admin", "shop 3"), ran);
    }

    @Test
    void checksRefuseConsoleTooFewArgsAndNotExecutable() {
        Node shop = node("shop"), buy = node("buy"), off = new Node("off", null, false);
        shop.addChild(buy, off);
        buy.setMinArgs(1);
        List<String> consoleSent = new ArrayList<>();
        CommandSender console = consoleSent::add;

        // A console sender is not a Player, so buy is refused without any message and never runs.
        type(shop, console, "buy");
        assertEquals(List.of(), consoleSent);
        type(shop, player, "buy");
        assertEquals(List.of("Not enough arguments"), sent);
        type(shop, player, "off", "x");
        assertEquals(List.of(), ran);
        type(shop, player, "buy", "apple");
        assertEquals(List.of("buy apple"), ran);
    }

    @Test
    void usageJoinsFilteredParentUsage() {
        Node shop = new Node("shop", "shop [page]", true), buy = new Node("buy", "buy <item> [amount]", true);
        Node sell = node("sell"), admin = node("admin"), reset = new Node("reset", "reset <who>", true);
        shop.addChild(buy, sell, admin);
        admin.addChild(reset);
        // Parent usages are filtered before joining: "shop [page]" becomes "shop", so buy gets
        // "shop buy <item> [amount]", while its own brackets stay.
        assertEquals("shop [page]", shop.getUsage());
        assertEquals("shop buy <item> [amount]", buy.getUsage());
        assertEquals("shop sell", sell.getUsage());
        assertEquals("shop admin reset <who>", reset.getUsage());
        // The text around removed [..] and <..> tokens stays, leaving two spaces between a and c
        // and nothing after c.
        assertEquals("a  c", CommandNode.filterUsage("a [b] c <d> [e] "));
    }

    @Test
    void sortOrdersByFullUsage() {
        Node shop = node("shop"), admin = node("admin"), reset = node("reset"), buy = node("buy"), sell = node("sell");
        shop.addChild(sell, admin, buy);
        admin.addChild(reset);
        List<Node> nodes = new ArrayList<>(List.of(sell, reset, shop, buy, admin));
        Collections.sort(nodes);
        // Full usages compare as strings: "shop" < "shop admin" < "shop admin reset" < "shop buy"
        // < "shop sell", so parents precede children.
        assertEquals(List.of(shop, admin, reset, buy, sell), nodes);
    }
}
