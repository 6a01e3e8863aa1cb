/*
 * Hides or shows vanilla HUD layers on a NeoForge client by asking a shared controller, and feeds
 * that controller the player-state snapshots it needs to make the decision. Each GUI layer is
 * looked up in a fixed layer-to-element map, and its draw is cancelled when the controller's
 * checks say it should be hidden. Each client tick loads the JSON config the first time it runs,
 * then advances the controller. It then samples health, hunger, experience, armor, air, mount,
 * hotbar, crosshair, held item and effects as strings, so the controller can spot changes. Two
 * command roots, cleanhud and ch, expose the same tree, which opens the config screen or forwards
 * settings to HudCommandService. init must run for any of these listeners to be registered.
 */
package codx.ch.neoforge;

import codx.ch.client.HudClientState;
import codx.ch.client.HudCommandService;
import codx.ch.client.HudElementType;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public final class CleanHUDNeoForgeClient {
    /**
     * The experience bar stays treated as changing until more than 20 sampled ticks have passed
     * since its level or progress changed. Ticks are counted by sampleTickCounter, not by wall
     * time.
     */
    private static final long XP_VISIBLE_TICKS_AFTER_CHANGE = 20L;

    /**
     * Layers missing from this map are never cancelled. The experience background, bar and
     * level-number layers all map to EXPERIENCE, so they show and hide together.
     */
    private static final Map<Identifier, HudElementType> LAYER_TYPES = new HashMap<>();

    /**
     * Advanced only on ticks where both a player and a level exist, so ticks with no world loaded
     * do not age the experience timer.
     */
    private static long sampleTickCounter = 0L;
    /**
     * Always overwritten on the first sample, because the null signature below never equals a real
     * one. The subtraction that uses this value therefore never sees Long.MIN_VALUE.
     */
    private static long lastXpChangedTick = Long.MIN_VALUE;
    /**
     * Starts as null so the first sampled experience state counts as a change, which keeps the bar
     * visible for its first 20 sampled ticks.
     */
    private static String lastXpSignature = null;
    /**
     * Set only after HudClientState.init returns, so the config is loaded on the first client tick
     * rather than when listeners are registered.
     */
    private static boolean initialized = false;

    static {
        LAYER_TYPES.put(VanillaGuiLayers.PLAYER_HEALTH, HudElementType.HEALTH);
        LAYER_TYPES.put(VanillaGuiLayers.FOOD_LEVEL, HudElementType.HUNGER);
        LAYER_TYPES.put(VanillaGuiLayers.ARMOR_LEVEL, HudElementType.ARMOR);
        LAYER_TYPES.put(VanillaGuiLayers.AIR_LEVEL, HudElementType.AIR);
        LAYER_TYPES.put(VanillaGuiLayers.CONTEXTUAL_INFO_BAR_BACKGROUND, HudElementType.EXPERIENCE);
        LAYER_TYPES.put(VanillaGuiLayers.CONTEXTUAL_INFO_BAR, HudElementType.EXPERIENCE);
        LAYER_TYPES.put(VanillaGuiLayers.EXPERIENCE_LEVEL, HudElementType.EXPERIENCE);
        LAYER_TYPES.put(VanillaGuiLayers.VEHICLE_HEALTH, HudElementType.MOUNT_HEALTH);
        LAYER_TYPES.put(VanillaGuiLayers.HOTBAR, HudElementType.HOTBAR);
        LAYER_TYPES.put(VanillaGuiLayers.CROSSHAIR, HudElementType.CROSSHAIR);
        LAYER_TYPES.put(VanillaGuiLayers.SELECTED_ITEM_NAME, HudElementType.HELD_ITEM);
        LAYER_TYPES.put(VanillaGuiLayers.EFFECTS, HudElementType.STATUS_EFFECTS);
        LAYER_TYPES.put(VanillaGuiLayers.BOSS_OVERLAY, HudElementType.BOSS_BAR);
    }

    private CleanHUDNeoForgeClient() {
    }

    public static void init() {
        NeoForge.EVENT_BUS.addListener(CleanHUDNeoForgeClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(CleanHUDNeoForgeClient::onRegisterClientCommands);
        NeoForge.EVENT_BUS.addListener(CleanHUDNeoForgeClient::onRenderGuiLayerPre);
    }

    /**
     * Runs before each layer draws, and cancelling the event skips that layer for this frame.
     * Unmapped layers return before the controller is consulted.
     */
    private static void onRenderGuiLayerPre(RenderGuiLayerEvent.Pre event) {
        HudElementType type = LAYER_TYPES.get(event.getName());
        if (type == null) {
            return;
        }

        if (!shouldRender(type)) {
            event.setCanceled(true);
        }
    }

    /**
     * onRendered is reported on every call, including when the result is false. The checks run in
     * a fixed priority: forced visibility from config wins over hiding by status, which wins over
     * forced visibility by status. Only then does the controller's own rule decide. For example,
     * HEALTH forced visible by config renders even while isHiddenByStatus(HEALTH) is true.
     */
    private static boolean shouldRender(HudElementType type) {
        HudClientState.CONTROLLER.onRendered(type);

        if (HudClientState.CONTROLLER.isForcedVisibleByConfig(type)) {
            return true;
        }

        if (HudClientState.CONTROLLER.isHiddenByStatus(type)) {
            return false;
        }

        if (HudClientState.CONTROLLER.isForcedVisibleByStatus(type)) {
            return true;
        }

        return HudClientState.CONTROLLER.shouldRender(type);
    }

    /**
     * The config resolves to the game directory's config/cleanhud-client.json. The controller
     * ticks on every client tick, even when sampleSignatures finds no player and returns early.
     */
    private static void onClientTick(ClientTickEvent.Post ignored) {
        Minecraft minecraft = Minecraft.getInstance();

        if (!initialized) {
            Path configPath = FMLPaths.GAMEDIR.get().resolve("config").resolve("cleanhud-client.json");
            HudClientState.init(configPath);
            initialized = true;
        }

        HudClientState.CONTROLLER.tick();
        sampleSignatures(minecraft);
    }

    /**
     * The full tree is built twice, so both roots accept identical subcommands.
     */
    private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(buildRoot("cleanhud"));
        event.getDispatcher().register(buildRoot("ch"));
    }

    /**
     * Executors return 1 on success and 0 when the element name is unknown, after
     * parseElementOrFail has sent the failure message.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> buildRoot(String rootName) {
        return Commands.literal(rootName)
            .executes(context -> {
                openConfigScreen();
                return 1;
            })
            .then(Commands.literal("menu")
                .executes(context -> {
                    openConfigScreen();
                    return 1;
                }))
            .then(Commands.literal("status")
                .executes(context -> {
                    // Without an element argument, null is passed to HudCommandService.status.
                    context.getSource().sendSystemMessage(Component.literal(HudCommandService.status(null)));
                    return 1;
                })
                .then(Commands.argument("element", StringArgumentType.word())
                    .executes(context -> {
                        HudElementType type = parseElementOrFail(context.getSource(), StringArgumentType.getString(context, "element"));
                        if (type == null) {
                            return 0;
                        }

                        context.getSource().sendSystemMessage(Component.literal(HudCommandService.status(type)));
                        return 1;
                    })))
            .then(Commands.literal("fade")
                .then(Commands.argument("element", StringArgumentType.word())
                    .then(Commands.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                            // parseElementOrAllOrFail returns null both for "all" and for an
                            // unknown name. The raw text is therefore checked for "all" first, and
                            // only after that is a null type treated as a failure.
                            String rawElement = StringArgumentType.getString(context, "element");
                            boolean enabled = BoolArgumentType.getBool(context, "enabled");
                            HudElementType type = parseElementOrAllOrFail(context.getSource(), rawElement);

                            if (rawElement.equalsIgnoreCase("all")) {
                                HudCommandService.setFadeEnabled(null, enabled);
                                context.getSource().sendSystemMessage(Component.literal(
                                    HudCommandService.updatedMessage("all", "fade", Boolean.toString(enabled))
                                ));
                                return 1;
                            }

                            if (type == null) {
                                return 0;
                            }

                            HudCommandService.setFadeEnabled(type, enabled);
                            context.getSource().sendSystemMessage(Component.literal(
                                HudCommandService.updatedMessage(type.commandName(), "fade", Boolean.toString(enabled))
                            ));
                            return 1;
                        }))))
            .then(Commands.literal("hold")
                .then(Commands.argument("element", StringArgumentType.word())
                    .then(Commands.argument("ticks", IntegerArgumentType.integer(0))
                        .executes(context -> {
                            String rawElement = StringArgumentType.getString(context, "element");
                            int ticks = IntegerArgumentType.getInteger(context, "ticks");
                            HudElementType type = parseElementOrAllOrFail(context.getSource(), rawElement);

                            // The same "all" check comes before the null test as in the fade
                            // branch, because a null type is ambiguous here too.
                            if (rawElement.equalsIgnoreCase("all")) {
                                HudCommandService.setHoldTicks(null, ticks);
                                context.getSource().sendSystemMessage(Component.literal(
                                    HudCommandService.updatedMessage("all", "hold", Integer.toString(ticks))
                                ));
                                return 1;
                            }

                            if (type == null) {
                                return 0;
                            }

                            HudCommandService.setHoldTicks(type, ticks);
                            context.getSource().sendSystemMessage(Component.literal(
                                HudCommandService.updatedMessage(type.commandName(), "hold", Integer.toString(ticks))
                            ));
                            return 1;
                        }))))
            .then(Commands.literal("fadeTicks")
                .then(Commands.argument("element", StringArgumentType.word())
                    .then(Commands.argument("ticks", IntegerArgumentType.integer(0))
                        .executes(context -> {
                            String rawElement = StringArgumentType.getString(context, "element");
                            int ticks = IntegerArgumentType.getInteger(context, "ticks");
                            HudElementType type = parseElementOrAllOrFail(context.getSource(), rawElement);

                            if (rawElement.equalsIgnoreCase("all")) {
                                HudCommandService.setFadeTicks(null, ticks);
                                context.getSource().sendSystemMessage(Component.literal(
                                    HudCommandService.updatedMessage("all", "fadeTicks", Integer.toString(ticks))
                                ));
                                return 1;
                            }

                            if (type == null) {
                                return 0;
                            }

                            HudCommandService.setFadeTicks(type, ticks);
                            context.getSource().sendSystemMessage(Component.literal(
                                HudCommandService.updatedMessage(type.commandName(), "fadeTicks", Integer.toString(ticks))
                            ));
                            return 1;
                        }))))
            .then(Commands.literal("reset")
                .then(Commands.argument("element", StringArgumentType.word())
                    .executes(context -> {
                        // Reset takes only an element or "all", with no value. The update message
                        // reports "true" for it.
                        String rawElement = StringArgumentType.getString(context, "element");
                        HudElementType type = parseElementOrAllOrFail(context.getSource(), rawElement);

                        if (rawElement.equalsIgnoreCase("all")) {
                            HudCommandService.reset(null);
                            context.getSource().sendSystemMessage(Component.literal(
                                HudCommandService.updatedMessage("all", "reset", "true")
                            ));
                            return 1;
                        }

                        if (type == null) {
                            return 0;
                        }

                        HudCommandService.reset(type);
                        context.getSource().sendSystemMessage(Component.literal(
                            HudCommandService.updatedMessage(type.commandName(), "reset", "true")
                        ));
                        return 1;
                    })));
    }

    /**
     * A null from HudElementType.parse is treated as an unknown name: the sender gets the accepted
     * names and the null is passed on to the caller.
     */
    private static HudElementType parseElementOrFail(CommandSourceStack source, String raw) {
        HudElementType parsed = HudElementType.parse(raw);
        if (parsed == null) {
            source.sendFailure(Component.literal("Unknown element: " + raw + ". Use one of: " + HudElementType.allNamesCsv()));
        }
        return parsed;
    }

    /**
     * "all" matches case-insensitively and yields null without sending any failure. Callers must
     * recheck the raw string to tell this apart from an unknown element.
     */
    private static HudElementType parseElementOrAllOrFail(CommandSourceStack source, String raw) {
        if (raw.equalsIgnoreCase("all")) {
            return null;
        }
        return parseElementOrFail(source, raw);
    }

    private static void sampleSignatures(Minecraft minecraft) {
        LocalPlayer player = minecraft.player;
        // Returning here before the counter increments leaves all signatures and full statuses at
        // their last values while no world is loaded.
        if (player == null || minecraft.level == null) {
            return;
        }

        sampleTickCounter++;
        // The player's entity id is passed on every sampled tick.
        HudClientState.CONTROLLER.setPlayerIdentity(player.getId());

        float health = player.getHealth();
        float maxHealth = player.getMaxHealth();
        // Health counts as full once it reaches the maximum. Absorption is left out of this test
        // but is included in the signature, so gaining or losing absorption still registers as a
        // change.
        boolean healthFull = health >= maxHealth;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HEALTH, healthFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HEALTH, health + "|" + player.getAbsorptionAmount());

        int hunger = player.getFoodData().getFoodLevel();
        // 20 is the game's full food level. Saturation is part of the signature only, so eating
        // while already at 20 still changes the string.
        boolean hungerFull = hunger >= 20;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HUNGER, hungerFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HUNGER, hunger + "|" + player.getFoodData().getSaturationLevel());

        float expProgress = player.experienceProgress;
        String expSignature = player.experienceLevel + "|" + expProgress;
        // For example, level 5 at progress 0.25 gives "5|0.25". If it changed at counter 100, then
        // at counter 120 the difference is 20 and the bar still counts as recently changed. At
        // counter 121 it is marked full.
        if (!expSignature.equals(lastXpSignature)) {
            lastXpSignature = expSignature;
            lastXpChangedTick = sampleTickCounter;
        }

        // The experience bar counts as "full" (hideable) once it has not changed for a short while.
        boolean xpRecentlyChanged = sampleTickCounter - lastXpChangedTick <= XP_VISIBLE_TICKS_AFTER_CHANGE;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.EXPERIENCE, !xpRecentlyChanged);
        HudClientState.CONTROLLER.updateSignature(HudElementType.EXPERIENCE, expSignature);

        HudClientState.CONTROLLER.updateSignature(HudElementType.ARMOR, player.getArmorValue());
        HudClientState.CONTROLLER.updateSignature(HudElementType.AIR, player.getAirSupply());
        // These signatures are recomputed every sampled tick. The controller receives each value
        // whether or not it differs from the last one.
        HudClientState.CONTROLLER.updateSignature(HudElementType.MOUNT_HEALTH, mountHealthSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HOTBAR, hotbarSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.CROSSHAIR, crosshairSignature(minecraft));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HELD_ITEM, heldItemSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.STATUS_EFFECTS, effectSignature(player.getActiveEffects()));
    }

    /**
     * The selected slot comes first, followed by the item and count of the nine hotbar slots.
     * Switching slots, or any item or count change in those slots, produces a different string.
     */
    private static String hotbarSignature(Player player) {
        int selected = player.getInventory().getSelectedSlot();
        StringBuilder builder = new StringBuilder();
        builder.append(selected);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.getInventory().getItem(i);
            builder.append('|').append(stack.getItem()).append(':').append(stack.getCount());
        }
        return builder.toString();
    }

    /**
     * The hover name is included, so renaming the held stack counts as a change even when the item
     * and count stay the same.
     */
    private static String heldItemSignature(Player player) {
        ItemStack stack = player.getMainHandItem();
        return stack.getItem() + "|" + stack.getCount() + "|" + stack.getHoverName().getString();
    }

    /**
     * Returns "none" when the player is not riding, or rides an entity that is not a LivingEntity.
     * The mount's id is included, so switching to another mount with the same health still changes
     * the string.
     */
    private static String mountHealthSignature(Player player) {
        Entity vehicle = player.getVehicle();
        if (vehicle instanceof LivingEntity living) {
            return living.getId() + "|" + living.getHealth();
        }

        return "none";
    }

    /**
     * A block target packs its position into a long and adds the face. Looking at a different face
     * of the same block therefore changes the signature, and so does moving between entity, block
     * and miss.
     */
    private static String crosshairSignature(Minecraft minecraft) {
        HitResult hitResult = minecraft.hitResult;
        if (hitResult == null) {
            return "none";
        }

        return switch (hitResult.getType()) {
            case ENTITY -> {
                var entity = ((EntityHitResult) hitResult).getEntity();
                yield "entity|" + entity.getId();
            }
            case BLOCK -> {
                var block = (BlockHitResult) hitResult;
                yield "block|" + block.getBlockPos().asLong() + "|" + block.getDirection();
            }
            case MISS -> "miss";
        };
    }

    /**
     * Effects are sorted by their effect's string form, so the order of the collection does not
     * affect the result. Duration is included, so the string changes whenever a remaining duration
     * changes. An empty collection gives "none".
     */
    private static String effectSignature(Collection<MobEffectInstance> effects) {
        return effects.stream()
            .sorted(Comparator.comparing(effect -> effect.getEffect().toString()))
            .map(effect -> effect.getEffect() + "|" + effect.getAmplifier() + "|" + effect.getDuration())
            .reduce((a, b) -> a + ";" + b)
            .orElse("none");
    }

    /**
     * The parent passed to the new screen is whatever screen is open when the queued task runs.
     * The task is handed to minecraft.execute rather than calling setScreen directly.
     */
    private static void openConfigScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.execute(() -> minecraft.setScreen(new CleanHUDConfigScreen(minecraft.screen)));
    }
}
