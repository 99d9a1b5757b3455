// Stand-in for the game's start: loads the mod as Fabric Loader does, then plays one player's part from typed lines.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

public final class Host {
    private static final String USAGE = "/<command>, console <command>, op, tick [N], tp X Y Z [YAW PITCH], dimension ID, hold ID [COUNT], "
            + "set X Y Z ID, block X Y Z, use X Y Z [FACE], hit X Y Z, break X Y Z, spawn X Y Z, attack N, useitem, entities, key R|V|B, hud, render, quit";
    private static Host instance;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player;

    public static void main(String[] args) throws IOException {
        Host host = start(args.length > 0 ? args[0] : "Alex");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
            if (line.trim().equals("quit")) return;
        }
        host.run("quit");
    }

    /** The mod's entry points run once in a JVM, as in the game, so there is one host. */
    public static synchronized Host start(String playerName) {
        if (instance == null) instance = new Host(playerName);
        return instance;
    }

    private Host(String playerName) {
        // The game registers its blocks and items before any mod loads.
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.STICK);
        JsonObject mod = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
        JsonParser.parseString(resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")).getAsJsonObject()
                .entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) make(main.getAsString())).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) make(client.getAsString())).onInitializeClient();
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        player = new ServerPlayer(overworld, playerName);
        player.setPos(0.5, 64, 0.5);
        overworld.addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        Minecraft.getInstance().join(server, player);
        // The callback gets null for the registry access and the environment. Fabric passes the
        // game's values there, so a command that reads them would fail only under this host.
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandDispatcher(), null, null);
    }

    /** Carries out one typed line; a line that cannot be read prints what was expected. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "console" -> server.performCommand(new CommandSourceStack(server, null), line.trim().substring("console".length()));
                case "op" -> player.operator = true;
                case "tick" -> {
                    for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) tick();
                }
                case "tp" -> {
                    player.setPos(number(w[1]), number(w[2]), number(w[3]));
                    if (w.length > 4) {
                        player.setYRot((float) number(w[4]));
                        player.setYHeadRot((float) number(w[4]));
                        player.setXRot((float) number(w[5]));
                    }
                }
                case "dimension" -> known(server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(w[1])))).addFreshEntity(player);
                case "hold" -> player.getInventory().setItem(player.getInventory().getSelectedSlot(),
                        new ItemStack(known(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[1]))), w.length > 2 ? Integer.parseInt(w[2]) : 1));
                case "set" -> player.level().setBlock(pos(w), known(BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[4]))).defaultBlockState(), 0);
                case "block" -> System.out.println(player.level().getBlockState(pos(w)));
                case "use" -> use(pos(w), w.length > 4 ? Direction.valueOf(w[4].toUpperCase()) : Direction.UP);
                case "hit" -> AttackBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, pos(w), Direction.UP);
                case "break" -> {
                    BlockPos pos = pos(w);
                    BlockState old = player.level().getBlockState(pos);
                    player.level().setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    // Only the AFTER break event fires here, always with a null block entity; in
                    // the game Fabric first fires BEFORE, which can cancel the break.
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(player.level(), player, pos, old, null);
                }
                case "spawn" -> {
                    LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, player.level());
                    zombie.setPos(number(w[1]), number(w[2]), number(w[3]));
                    player.level().addFreshEntity(zombie);
                    System.out.println("zombie " + zombie.getId());
                }
                case "attack" -> AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, known(player.level().getAllEntities()
                        .stream().filter(e -> e.getId() == Integer.parseInt(w[1]) && e.getType() == EntityType.ZOMBIE).findFirst().orElse(null)), null);
                case "useitem" -> UseItemCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND);
                case "entities" -> {
                    for (ServerLevel level : server.getAllLevels()) for (Entity e : level.getAllEntities()) print((LivingEntity) e);
                }
                case "key" -> {
                    int key = GLFW.GLFW_KEY_A + w[1].toUpperCase().charAt(0) - 'A';
                    known(KeyMappingHelper.MAPPINGS.stream().filter(m -> m.key == key && w[1].length() == 1).findFirst().orElse(null)).click();
                }
                case "hud" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    HudElementRegistry.ELEMENTS.values().forEach(element -> element.extract(graphics, 1.0F));
                }
                case "render" -> {
                    for (Entity e : player.level().getAllEntities()) EntityRenderers.render((LivingEntity) e);
                }
                case "quit" -> ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerGamePacketListenerImpl(player), server);
                default -> {
                    if (!w[0].startsWith("/")) throw new IllegalArgumentException();
                    server.performCommand(new CommandSourceStack(server, player), line.trim().substring(1));
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            System.out.println("expected one of: " + USAGE);
        }
    }

    /** One game tick: each level's time and block ticks, then the server's and the client's end-of-tick events. */
    private void tick() {
        for (ServerLevel level : server.getAllLevels()) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
    }

    /** Right-click: on PASS a held block item is placed on the clicked block if it can be replaced, else beside it on that face. */
    private void use(BlockPos pos, Direction face) {
        if (UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, new BlockHitResult(pos, face)) != InteractionResult.PASS
                || !(player.getMainHandItem().getItem() instanceof BlockItem item)) return;
        BlockPos target = player.level().getBlockState(pos).canBeReplaced() ? pos : pos.relative(face);
        // The block's default state is placed, whereas the game's BlockItem chooses the state from
        // the placement, such as its facing.
        if (player.level().getBlockState(target).canBeReplaced()) player.level().setBlock(target, item.getBlock().defaultBlockState(), Block.UPDATE_ALL);
    }

    private static void print(LivingEntity e) {
        System.out.printf("%d %s %.2f %.2f %.2f yaw=%.1f name=%s health=%.1f hand=%s%n", e.getId(), BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()),
                e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getCustomName() == null ? "none" : e.getCustomName().getString(), e.getHealth(), e.getMainHandItem());
    }

    private static BlockPos pos(String[] w) { return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); }
    private static double number(String word) { return Double.parseDouble(word); }

    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException();
        return value;
    }

    private static Object make(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot make entry point " + className, ex);
        }
    }

    private static String resource(String path) {
        try (InputStream in = Objects.requireNonNull(Host.class.getResourceAsStream("/" + path), path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
