/*
 * Exercises the mod's Forge handlers from load to take. Before each test the mod is loaded into a
 * fresh temp game directory, and a server player is given anvil menu 300 and a connection that
 * advertises the preview channel. update() plays the game's part around the anvil update handler,
 * filling the input slots and then putting the output in slot 2. The tests then check output,
 * costs, the preview stored on the connection, tooltip lines and returned items. writeConfig swaps
 * the config file and reloads the mod, so calls after it see the new values.
 */
package com.evletra.enchantmenttransfer.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.evletra.enchantmenttransfer.EnchantmentTransfer;
import com.evletra.enchantmenttransfer.TransferPreview;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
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
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeJobsTest {
    private static final Item SWORD = new Item("Diamond Sword", Rarity.COMMON);
    /**
     * There is one enchantment per enchantment rarity, so the cost test touches each per-level
     * weight.
     */
    private static final Enchantment SHARPNESS = new Enchantment("Sharpness", Enchantment.Rarity.COMMON);
    private static final Enchantment UNBREAKING = new Enchantment("Unbreaking", Enchantment.Rarity.UNCOMMON);
    private static final Enchantment MENDING = new Enchantment("Mending", Enchantment.Rarity.RARE);
    private static final Enchantment THORNS = new Enchantment("Thorns", Enchantment.Rarity.VERY_RARE);

    /**
     * JUnit gives each test a new directory, and the mod writes its config file under it.
     */
    @TempDir
    Path gameDirectory;
    /**
     * Both ends share this connection: the server handlers store the preview on it and the client
     * listener reads it back.
     */
    private final Connection connection = new Connection();
    private final AnvilMenu menu = new AnvilMenu(300);
    private ServerPlayer player;

    @BeforeEach
    void loadMod() {
        // This must be set before the entry point is built, because building it creates the config
        // file here.
        ModLoadingContext.gameDirectory = gameDirectory;
        new ForgeEntrypoint();
        connection.remoteChannels.add(TransferPreview.ID);
        player = new ServerPlayer(new Level(false), connection);
        player.f_36096_ = menu;
    }

    @Test
    void loadRegistersTheModItsPreviewChannelAndConfigFile() throws IOException {
        Config modsToml = new TomlParser().parse(getClass().getResourceAsStream("/META-INF/mods.toml"));
        List<Config> mods = modsToml.get("mods");
        assertEquals(EnchantmentTransfer.MOD_ID, mods.get(0).get("modId"));
        assertEquals(EnchantmentTransfer.MOD_ID, ForgeEntrypoint.class.getAnnotation(Mod.class).value());
        assertTrue(Files.exists(configFile()));

        // Sending for the player stores the preview under the id of its open menu, 300.
        ForgeNetworking.send(player, true);
        assertEquals(new TransferPreview(300, true), TransferPreview.get(connection, 300));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadOnEachUpdate() throws IOException {
        String written = Files.readString(configFile());
        assertTrue(written.contains("[\"Config for Enchantment Transfer!\"]"));
        assertTrue(written.contains("#Maximum number of enchantments to transfer. 0 disables the limit."));
        assertTrue(written.contains("\"Fixed Experience Cost\" = 1000"));

        // Only the header and these keys are written, and the reload puts the other keys back at
        // their defaults. Sharpness 5 at weight 1 gives 5, and 5 times 1.5 is 7.5, which is
        // asserted as 8.
        writeConfig("\"Enchantment Limit\" = 1\n\"Experience Cost Factor\" = 1.5\n");
        AnvilUpdateEvent event = update(sword(1), book());
        assertEquals(List.of(Map.entry(SHARPNESS, 5)), enchantments(event.getOutput()));
        assertEquals(8, event.getCost());
    }

    @Test
    void transferMovesEveryEnchantmentInOrderOntoOneBook() {
        AnvilUpdateEvent event = update(sword(1), book());

        assertTrue(event.getOutput().m_150930_(Items.f_42690_));
        assertEquals(List.of(Map.entry(SHARPNESS, 5), Map.entry(UNBREAKING, 3), Map.entry(MENDING, 1), Map.entry(THORNS, 2)),
                enchantments(event.getOutput()));
        // Per level: COMMON and UNCOMMON 1, RARE 2, VERY_RARE 4.
        assertEquals(5 + 3 + 2 + 8, event.getCost());
        assertEquals(1, event.getMaterialCost());
        // Two swords in the left stack cost 40, not twice the 18 of one.
        assertEquals(40, update(sword(2), book()).getCost());
    }

    @Test
    void otherInputsLeaveTheEventUntouched() {
        ItemStack book = book();
        ItemStack enchantedBook = new ItemStack(Items.f_42690_);
        EnchantmentHelper.m_44865_(Map.of(SHARPNESS, 1), enchantedBook);
        ItemStack zeroLevel = new ItemStack(SWORD);
        EnchantmentHelper.m_44865_(Map.of(SHARPNESS, 0), zeroLevel);

        // None of these is a case the mod handles: two plain books, an enchanted book on the left,
        // an unenchanted sword, a sword whose only enchantment is level 0, two books on the right,
        // and a sword on the right.
        ItemStack[][] inputs = {{book, book()}, {enchantedBook, book}, {new ItemStack(SWORD), book}, {zeroLevel, book},
                {sword(1), new ItemStack(Items.f_42517_, 2)}, {sword(1), new ItemStack(SWORD)}};
        for (ItemStack[] input : inputs) {
            AnvilUpdateEvent event = update(input[0], input[1]);
            assertEquals(List.of(true, 0, 0), List.of(event.getOutput().m_41619_(), event.getCost(), event.getMaterialCost()));
        }
        // Nothing handled means nothing sent, so no preview exists for the menu.
        assertNull(TransferPreview.get(connection, 300));
    }

    @Test
    void takingTheBookReturnsACleanedCopyOfTheItem() {
        ItemStack left = sword(1);
        ForgeAnvilEvents.returnCleanedItem(new AnvilRepairEvent(player, left, book()));

        List<ItemStack> items = player.m_150109_().items;
        assertEquals(1, items.size());
        assertTrue(items.get(0).m_150930_(SWORD));
        // The returned sword has no enchantments while the left stack still has all four, so the
        // handler strips a copy and leaves its input alone.
        assertTrue(EnchantmentHelper.m_44831_(items.get(0)).isEmpty());
        assertEquals(4, EnchantmentHelper.m_44831_(left).size());
    }

    @Test
    void nothingIsReturnedOnTheClientForOtherInputsOrWhenReturningIsOff() throws IOException {
        // A client-side level: the handler must not add items there.
        Player client = new Player(new Level(true));
        ForgeAnvilEvents.returnCleanedItem(new AnvilRepairEvent(client, sword(1), book()));
        ForgeAnvilEvents.returnCleanedItem(new AnvilRepairEvent(player, sword(1), new ItemStack(Items.f_42517_, 2)));
        writeConfig("\"Should Return\" = 0\n");
        ForgeAnvilEvents.returnCleanedItem(new AnvilRepairEvent(player, sword(1), book()));

        assertTrue(client.m_150109_().items.isEmpty());
        assertTrue(player.m_150109_().items.isEmpty());
    }

    @Test
    void previewReachesOnlyClientsWithTheChannelAndOnlyForItsMenu() throws IOException {
        update(sword(1), book());
        assertEquals(new TransferPreview(300, true), TransferPreview.get(connection, 300));
        assertNull(TransferPreview.get(connection, 301));

        writeConfig("\"Should Return\" = 0\n");
        update(sword(1), book());
        // The preview still arrives with returning off, carrying false, so the tooltip can say the
        // item is used up.
        assertFalse(TransferPreview.get(connection, 300).returnItem());

        // A connection with no channels: the update still runs but stores no preview there.
        Connection vanillaClient = new Connection();
        player = new ServerPlayer(new Level(false), vanillaClient);
        player.f_36096_ = menu;
        update(sword(1), book());
        assertNull(TransferPreview.get(vanillaClient, 300));
    }

    @Test
    void tooltipTellsWhatHappensToTheItem() throws IOException {
        // The client's open screen and connection point at the same menu and Connection as the
        // server player's, which is how the tooltip handler finds the preview.
        Minecraft.m_91087_().f_91080_ = new AnvilScreen(menu);
        Minecraft.m_91087_().connection = new ClientPacketListener(connection);
        ItemStack renamed = sword(1);
        renamed.m_41714_(Component.literal("Blade"));
        List<Component> lines = tooltip(update(renamed, book()).getOutput());
        assertEquals(List.of("", "You get back:", "Blade", "with its enchantments removed"), text(lines));
        assertEquals(Set.of(ChatFormatting.GRAY), ((MutableComponent) lines.get(1)).style);
        assertEquals(Set.of(ChatFormatting.AQUA, ChatFormatting.ITALIC), ((MutableComponent) lines.get(2)).style);

        // A stack of two shows its count before the name.
        assertEquals("2 x Diamond Sword", text(tooltip(update(sword(2), book()).getOutput())).get(2));
        // A copy of the output slot's stack gets no lines, because only that very stack is
        // previewed.
        assertTrue(tooltip(menu.m_38853_(2).m_7993_().m_41777_()).isEmpty());

        writeConfig("\"Should Return\" = 0\n");
        lines = tooltip(update(sword(1), book()).getOutput());
        // With returning off, the tooltip shows one red warning instead of the item name.
        assertEquals(List.of("", "The enchanted item is used up"), text(lines));
        assertEquals(Set.of(ChatFormatting.RED), ((MutableComponent) lines.get(1)).style);
    }

    private static ItemStack sword(int count) {
        ItemStack sword = new ItemStack(SWORD, count);
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        enchantments.put(SHARPNESS, 5);
        enchantments.put(UNBREAKING, 3);
        enchantments.put(MENDING, 1);
        enchantments.put(THORNS, 2);
        EnchantmentHelper.m_44865_(enchantments, sword);
        return sword;
    }

    private static ItemStack book() {
        return new ItemStack(Items.f_42517_);
    }

    private static List<Map.Entry<Enchantment, Integer>> enchantments(ItemStack stack) {
        return List.copyOf(EnchantmentHelper.m_44831_(stack).entrySet());
    }

    /**
     * Same order as the game: inputs into the slots, fire the handler, then the output into slot
     * 2, which the tooltip check needs as the same object.
     */
    private AnvilUpdateEvent update(ItemStack left, ItemStack right) {
        menu.m_38853_(0).set(left);
        menu.m_38853_(1).set(right);
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, player);
        ForgeAnvilEvents.createTransfer(event);
        menu.m_38853_(2).set(event.getOutput());
        return event;
    }

    private static List<Component> tooltip(ItemStack hovered) {
        // Starts from an empty list, so the lines asserted are only those the handler adds.
        List<Component> lines = new ArrayList<>();
        ForgeClientEvents.addReturnPreview(new ItemTooltipEvent(hovered, lines));
        return lines;
    }

    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private Path configFile() {
        return gameDirectory.resolve("config/enchantmenttransfer-common.toml");
    }

    private void writeConfig(String values) throws IOException {
        // Overwrites the file with the header and the given keys only, then builds the entry point
        // again so the values are read anew.
        Files.writeString(configFile(), "[\"Config for Enchantment Transfer!\"]\n" + values);
        new ForgeEntrypoint();
    }
}
