/*
 * Runs recording and replay on the server, keeping one PlayerRecordingState per player UUID in a
 * static map. Commands call toggleRecord, replay, clear and resetCooldown, and interaction hooks
 * call the record methods. tick runs every server tick: it first resolves block placements queued
 * on the previous tick. It then captures one frame for each recording player and advances each
 * replay. Replay applies frame N to the echo entity, then replays every action whose tick is N.
 */
package com.mivitia.pastecho.recording;

import com.mivitia.pastecho.PastEcho;
import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.echo.EchoEntity;
import com.mivitia.pastecho.echo.PastEchoEntities;
import com.mivitia.pastecho.interaction.InteractionReplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class RecordingManager {
    /**
     * PENDING_PLACEMENTS holds block-item uses whose outcome is only known after the interaction,
     * and it is emptied at the start of every tick.
     */
    private static final Map<UUID, PlayerRecordingState> STATES = new HashMap<>(); private static final List<PendingPlacement> PENDING_PLACEMENTS = new ArrayList<>(); private record PendingPlacement(UUID player,int tick,BlockPos position,BlockState before,InteractionHand hand,ItemStack item) {}
    private RecordingManager(){}
    /**
     * Creates the state lazily, so every online player gains an entry once tick runs; cleanup is
     * what removes it.
     */
    public static PlayerRecordingState state(ServerPlayer player){return STATES.computeIfAbsent(player.getUUID(), id -> new PlayerRecordingState());}
    /**
     * Shared gate for toggleRecord, replay and clear. start, stop and resetCooldown called
     * directly bypass it.
     */
    private static boolean permit(ServerPlayer player){if(!state(player).requestAllowed(System.currentTimeMillis())){player.sendOverlayMessage(Component.translatable("message.pastecho.rate_limited"));return false;}return true;}
    public static void toggleRecord(ServerPlayer player){if(!permit(player))return;PlayerRecordingState s=state(player);if(s.state()==EchoState.RECORDING)stop(player);else start(player);}
    /**
     * refresh runs before the check so a cooldown that has already expired no longer blocks a new
     * recording. Recording begins at the player's current position and dimension, which later
     * bound distance and dimension checks.
     */
    public static void start(ServerPlayer player){PlayerRecordingState s=state(player);if(s.markTutorialShown())player.sendSystemMessage(Component.translatable("message.pastecho.tutorial"));s.refresh(player.level().getGameTime());if(s.state()==EchoState.REPLAYING||s.state()==EchoState.COOLDOWN||player.isSpectator()||!player.isAlive()){message(player,"invalid_state");return;}s.start(player.level().dimension(),player.position());grant(player,"an_echo_begins","achieved");message(player,"recording_started");player.level().playSound(null,player.blockPosition(),SoundEvents.AMETHYST_BLOCK_CHIME,SoundSource.PLAYERS,0.55F,1.25F);}
    /**
     * After finish, the phase tells which message applies: READY means at least two frames were
     * kept.
     */
    public static void stop(ServerPlayer player){PlayerRecordingState s=state(player);if(s.state()!=EchoState.RECORDING){message(player,"not_recording");return;}s.finish();message(player,s.state()==EchoState.READY?"recording_ready":"recording_empty");}
    /**
     * A timeline from another dimension is cleared rather than replayed. The echo is placed on the
     * first frame before it is added to the world, so it appears at the recording's start.
     * beginReplay must follow spawning because it stores the entity and requires READY.
     */
    public static void replay(ServerPlayer player){if(!permit(player))return;PlayerRecordingState s=state(player);if(s.markTutorialShown())player.sendSystemMessage(Component.translatable("message.pastecho.tutorial"));s.refresh(player.level().getGameTime());if(s.state()!=EchoState.READY||s.timeline()==null||!s.timeline().isValid()){message(player,"no_recording");return;}if(s.timeline().dimension()!=player.level().dimension()){s.clear();message(player,"dimension_changed");return;}RecordedFrame first=s.timeline().frames().getFirst();EchoEntity echo=new EchoEntity(PastEchoEntities.ECHO,player.level());echo.setOwner(player.getUUID());apply(echo,first,false);echo.setCustomName(Component.translatable("entity.pastecho.echo.name",player.getName()));echo.setCustomNameVisible(ConfigManager.get().showOwnerName);player.level().addFreshEntity(echo);s.beginReplay(echo);grant(player,"me_myself_and_yesterday","impossible");message(player,"replay_started");player.level().playSound(null,echo.blockPosition(),SoundEvents.ALLAY_AMBIENT_WITH_ITEM,SoundSource.PLAYERS,0.6F,0.8F);}
    public static void clear(ServerPlayer player){if(!permit(player))return;state(player).clear();message(player,"cleared");}
    /**
     * Removing the map entry first means a later state() call would start fresh. Clearing the
     * removed state discards any live echo.
     */
    public static void cleanup(ServerPlayer player){PlayerRecordingState removed=STATES.remove(player.getUUID());PENDING_PLACEMENTS.removeIf(p->p.player().equals(player.getUUID()));if(removed!=null)removed.clear();}
    /**
     * Unlike the other command entry points, this has no rate-limit check.
     */
    public static void resetCooldown(ServerPlayer player){state(player).resetCooldown();message(player,"cooldown_reset");}
    /**
     * maxFrames converts seconds to ticks at 20 per second, so 30 s gives 600. Recording players
     * who change dimension, or whose squared distance from the origin exceeds the squared limit
     * (for example, 64 blocks gives 4096), lose the whole recording. When addFrame refuses a
     * frame, the timeline is full and stop ends the recording normally. Death clears any phase,
     * including an active replay.
     */
    public static void tick(MinecraftServer server){resolvePlacements(server);int maxFrames=ConfigManager.get().maxRecordingSeconds*20;for(ServerPlayer player:server.getPlayerList().getPlayers()){PlayerRecordingState s=state(player);s.refresh(player.level().getGameTime());if(!player.isAlive()){s.clear();continue;}if(s.state()==EchoState.RECORDING){if(player.level().dimension()!=s.dimension()){s.clear();message(player,"dimension_changed");continue;}if(player.position().distanceToSqr(s.origin())>ConfigManager.get().maxRecordingDistance*ConfigManager.get().maxRecordingDistance){s.clear();message(player,"too_far");continue;}Vec3 v=player.getDeltaMovement();InteractionHand active=player.isUsingItem()?player.getUsedItemHand():InteractionHand.MAIN_HAND;RecordedFrame frame=new RecordedFrame(player.getX(),player.getY(),player.getZ(),player.getYRot(),player.getXRot(),player.getYHeadRot(),v.x,v.y,v.z,player.onGround(),player.isCrouching(),player.isSprinting(),player.isSwimming(),player.isFallFlying(),player.isJumping(),active,player.getInventory().getSelectedSlot(),player.swinging,player.isUsingItem(),player.getMainHandItem().copy(),player.getOffhandItem().copy(),copyInventory(player),player.getPose(),player.level().dimension());if(!s.timeline().addFrame(frame,maxFrames))stop(player);}else if(s.state()==EchoState.REPLAYING)tickReplay(player,s);}}
    /**
     * The list holds every container slot in order plus the off-hand appended last, each as an
     * independent copy.
     */
    private static List<ItemStack> copyInventory(ServerPlayer player){List<ItemStack> copy=new ArrayList<>();for(int i=0;i<player.getInventory().getContainerSize();i++)copy.add(player.getInventory().getItem(i).copy());copy.add(player.getOffhandItem().copy());return copy;}
    // Actions are keyed to the most recently recorded frame.
    private static int actionTick(PlayerRecordingState state){return Math.max(0,state.timeline().durationTicks()-1);}
    // Placements are confirmed a tick later by comparing the block state before and after the interaction.
    private static void resolvePlacements(MinecraftServer server){for(PendingPlacement pending:List.copyOf(PENDING_PLACEMENTS)){ServerPlayer player=server.getPlayerList().getPlayer(pending.player());if(player==null)continue;PlayerRecordingState s=state(player);BlockState after=player.level().getBlockState(pending.position());if(s.state()==EchoState.RECORDING&&s.timeline()!=null&&!after.equals(pending.before())&&!after.isAir())s.timeline().addAction(new RecordedAction(pending.tick(),RecordedActionType.PLACE_BLOCK,pending.position(),BuiltInRegistries.BLOCK.getKey(pending.before().getBlock()),player.level().dimension(),pending.hand(),pending.item().copy(),after,null));}PENDING_PLACEMENTS.clear();}
    /**
     * Because advanceReplay post-increments, a 40-frame timeline applies frames 0 to 39 and
     * finishes on the next call, when tick is 40. startSwing is true only when a swing begins, so
     * a swing held over several frames plays once. Every action is scanned each tick. Achievements
     * use squared distances: at least 8 blocks away for a remote activation, at most 2 blocks from
     * a door.
     */
    private static void tickReplay(ServerPlayer owner,PlayerRecordingState s){EchoEntity echo=s.echo();RecordedTimeline timeline=s.timeline();int tick=s.advanceReplay();if(echo==null||echo.isRemoved()||timeline==null||owner.level().dimension()!=timeline.dimension()||tick>=timeline.durationTicks()){finish(owner,s);return;}RecordedFrame frame=timeline.frames().get(tick);boolean startSwing=tick==0||!timeline.frames().get(tick-1).swinging();apply(echo,frame,startSwing);for(RecordedAction action:timeline.actions())if(action.tick()==tick&&owner.level() instanceof ServerLevel level){boolean activated=InteractionReplayer.replay(level,action,echo,owner);if(activated&&action.position()!=null&&owner.position().distanceToSqr(action.position().getCenter())>=64)grant(owner,"two_places_at_once","impossible");if(activated&&action.type()==RecordedActionType.DOOR&&owner.position().distanceToSqr(action.position().getCenter())<=4)grant(owner,"perfect_timing","impossible");}}
    /**
     * Cooldown seconds become ticks, so 5 s gives 100 ticks. A zero cooldown puts the timeline
     * back to READY at once.
     */
    private static void finish(ServerPlayer owner,PlayerRecordingState s){EchoEntity echo=s.echo();if(echo!=null&&!echo.isRemoved())echo.discard();s.finishReplay(owner.level().getGameTime(),ConfigManager.get().replayCooldownSeconds*20);message(owner,"replay_finished");}
    /**
     * Stacks are copied again so the echo never shares item instances with the stored frame. Body
     * yaw reuses the head-independent yaw.
     */
    private static void apply(EchoEntity echo,RecordedFrame f,boolean startSwing){echo.setPos(f.x(),f.y(),f.z());echo.setYRot(f.yaw());echo.setXRot(f.pitch());echo.setYHeadRot(f.headYaw());echo.setYBodyRot(f.yaw());echo.setDeltaMovement(f.velocity());echo.setShiftKeyDown(f.crouching());echo.setSprinting(f.sprinting());echo.setSwimming(f.swimming());echo.setPose(f.pose());echo.setRecordedInventory(f.inventory());echo.setItemSlot(EquipmentSlot.MAINHAND,f.mainHandItem().copy());echo.setItemSlot(EquipmentSlot.OFFHAND,f.offHandItem().copy());if(f.swinging()&&startSwing)echo.swing(f.activeHand(),true);}
    /**
     * Only the five toggle block types produce a block-use action. Independently, a held block
     * item queues a placement at the clicked position if it is replaceable, otherwise at the
     * neighbour on the clicked face. The block state before placement is stored there for
     * comparison on the next tick. With five frames captured, both use tick 4.
     */
    public static void recordInteraction(ServerPlayer player,InteractionHand hand,BlockHitResult hit){PlayerRecordingState s=state(player);if(s.state()!=EchoState.RECORDING||s.timeline()==null)return;BlockState blockState=player.level().getBlockState(hit.getBlockPos());RecordedActionType type=null;if(blockState.getBlock() instanceof ButtonBlock)type=RecordedActionType.BUTTON;else if(blockState.getBlock() instanceof LeverBlock)type=RecordedActionType.LEVER;else if(blockState.getBlock() instanceof DoorBlock)type=RecordedActionType.DOOR;else if(blockState.getBlock() instanceof TrapDoorBlock)type=RecordedActionType.TRAPDOOR;else if(blockState.getBlock() instanceof FenceGateBlock)type=RecordedActionType.FENCE_GATE;if(type!=null)s.timeline().addAction(RecordedAction.blockUse(actionTick(s),type,hit.getBlockPos().immutable(),BuiltInRegistries.BLOCK.getKey(blockState.getBlock()),player.level().dimension(),hand,player.getItemInHand(hand)));if(player.getItemInHand(hand).getItem() instanceof BlockItem){BlockPos target=blockState.canBeReplaced()?hit.getBlockPos():hit.getBlockPos().relative(hit.getDirection());PENDING_PLACEMENTS.add(new PendingPlacement(player.getUUID(),actionTick(s),target,player.level().getBlockState(target),hand,player.getItemInHand(hand).copy()));}}
    /**
     * Breaks are always attributed to the main hand, and the broken block's id is recorded as the
     * expected block.
     */
    public static void recordBlockBreak(ServerPlayer player,BlockPos pos,BlockState state){PlayerRecordingState s=state(player);if(s.state()==EchoState.RECORDING&&s.timeline()!=null)s.timeline().addAction(new RecordedAction(actionTick(s),RecordedActionType.BREAK_BLOCK,pos.immutable(),BuiltInRegistries.BLOCK.getKey(state.getBlock()),player.level().dimension(),InteractionHand.MAIN_HAND,player.getMainHandItem().copy(),null,null));}
    /**
     * Attacks carry the target's UUID instead of a position.
     */
    public static void recordAttack(ServerPlayer player,InteractionHand hand,Entity target){PlayerRecordingState s=state(player);if(s.state()==EchoState.RECORDING&&s.timeline()!=null)s.timeline().addAction(new RecordedAction(actionTick(s),RecordedActionType.ATTACK_ENTITY,null,null,player.level().dimension(),hand,player.getItemInHand(hand).copy(),null,target.getUUID()));}
    public static void recordItemUse(ServerPlayer player,InteractionHand hand){PlayerRecordingState s=state(player);if(s.state()==EchoState.RECORDING&&s.timeline()!=null)s.timeline().addAction(new RecordedAction(actionTick(s),RecordedActionType.USE_ITEM,null,null,player.level().dimension(),hand,player.getItemInHand(hand).copy(),null,null));}
    public static void recordSwing(ServerPlayer player,InteractionHand hand){PlayerRecordingState s=state(player);if(s.state()==EchoState.RECORDING&&s.timeline()!=null)s.timeline().addAction(new RecordedAction(actionTick(s),RecordedActionType.SWING_ONLY,null,null,player.level().dimension(),hand,player.getItemInHand(hand).copy(),null,null));}
    /**
     * A missing advancement is silently skipped.
     */
    private static void grant(ServerPlayer player,String path,String criterion){AdvancementHolder advancement=player.level().getServer().getAdvancements().get(PastEcho.id(path));if(advancement!=null)player.getAdvancements().award(advancement,criterion);}
    /**
     * Keys are prefixed, so "too_far" is sent as the translatable "message.pastecho.too_far".
     */
    private static void message(ServerPlayer player,String key){player.sendOverlayMessage(Component.translatable("message.pastecho."+key));}
}
