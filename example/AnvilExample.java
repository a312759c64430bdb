/*
 * The start: plays the host's part for one use of an anvil through the mod's own entry point and
 * handlers. Arguments: left item, its count, its enchantments as name:RARITY:level, right item, its
 * count. "Book" and "Enchanted Book" are those items; any other name makes a plain item.
 */
import com.evletra.enchantmenttransfer.TransferPreview;
import com.evletra.enchantmenttransfer.forge.ForgeAnvilEvents;
import com.evletra.enchantmenttransfer.forge.ForgeClientEvents;
import com.evletra.enchantmenttransfer.forge.ForgeEntrypoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * Runs the server steps and the client tooltip in one process over one shared Connection; the
 * tooltip step reads what the update step left in the output slot and on that connection.
 */
public final class AnvilExample {
    public static void main(String[] args) {
        new ForgeEntrypoint();
        Connection connection = new Connection();
        // Without this channel on the client end, the update handler stores no preview for the
        // menu.
        connection.remoteChannels.add(TransferPreview.ID);
        ServerPlayer player = new ServerPlayer(new Level(false), connection);
        AnvilMenu menu = new AnvilMenu(1);
        player.f_36096_ = menu;

        // For Sword 1 Sharpness:COMMON:5 Book 1, last is 4, the right item is index 3 and the loop
        // parses only index 2.
        int last = args.length - 1;
        ItemStack left = new ItemStack(item(args[0]), Integer.parseInt(args[1]));
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (int i = 2; i < last - 1; i++) {
            String[] parts = args[i].split(":");
            // A bad number throws NumberFormatException, and a rarity other than COMMON, UNCOMMON,
            // RARE or VERY_RARE throws IllegalArgumentException.
            enchantments.put(new Enchantment(parts[0], Enchantment.Rarity.valueOf(parts[1])), Integer.parseInt(parts[2]));
        }
        EnchantmentHelper.m_44865_(enchantments, left);
        ItemStack right = new ItemStack(item(args[last - 1]), Integer.parseInt(args[last]));
        menu.m_38853_(0).set(left);
        menu.m_38853_(1).set(right);

        AnvilUpdateEvent update = new AnvilUpdateEvent(left, right, player);
        // Inputs the mod does not handle, such as an unenchanted left item or two books on the
        // right, leave the output empty and the cost 0.
        ForgeAnvilEvents.createTransfer(update);
        ItemStack output = update.getOutput();
        if (output.m_41619_()) {
            System.out.println("The anvil makes nothing.");
            return;
        }
        // This must be the output object itself, because the tooltip handler gives a copy of it no
        // lines.
        menu.m_38853_(2).set(output);
        System.out.println("Output: " + describe(output) + ", XP cost " + update.getCost());

        // The screen wraps the same menu and the listener wraps the same Connection, so the
        // tooltip can find the preview stored under the menu's id.
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91080_ = new AnvilScreen(menu);
        minecraft.connection = new ClientPacketListener(connection);
        List<Component> lines = new ArrayList<>(List.of(output.m_41786_()));
        ForgeClientEvents.addReturnPreview(new ItemTooltipEvent(output, lines));
        System.out.println("Tooltip:");
        lines.forEach(line -> System.out.println("  " + line.getString()));

        // With returning on and a server-side player, this adds an enchantment-free copy of the
        // left item to the inventory, ahead of the taken book.
        ForgeAnvilEvents.returnCleanedItem(new AnvilRepairEvent(player, left, right));
        player.m_150109_().m_150079_(output);
        System.out.println("Inventory after the take:");
        player.m_150109_().items.forEach(stack -> System.out.println("  " + describe(stack)));
    }

    /**
     * Stacks compare items by identity, so the two book names must map to the shared Items
     * instances; any other name gets a new COMMON item.
     */
    private static Item item(String name) {
        if (name.equals("Book")) return Items.f_42517_;
        return name.equals("Enchanted Book") ? Items.f_42690_ : new Item(name, Rarity.COMMON);
    }

    private static String describe(ItemStack stack) {
        List<String> enchantments = new ArrayList<>();
        EnchantmentHelper.m_44831_(stack).forEach((enchantment, level) -> enchantments.add(enchantment.name + " " + level));
        return stack.m_41613_() + " x " + stack.m_41786_().getString() + " " + enchantments;
    }
}
