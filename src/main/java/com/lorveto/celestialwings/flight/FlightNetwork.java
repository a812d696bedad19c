/*
 * Registers the celestialwings:flight channel and its four message types. The client sends flight
 * controls and ability requests, and the server replies with per-player flight snapshots and a
 * command to reset the local pilot. Each handler queues its work onto the receiving side's main
 * thread before touching game state.
 */
package com.lorveto.celestialwings.flight;

import com.lorveto.celestialwings.ability.WingAbilities;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class FlightNetwork {
    private static final String VERSION = "4";
    /**
     * Client, server and acceptance checks all compare exactly against VERSION, so any change to a
     * message layout needs a new value, or mismatched peers would misread the bytes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("celestialwings","flight"),()->VERSION,VERSION::equals,VERSION::equals);
    public record Control(boolean toggle,FlightMath.Input input,int roll){
        void encode(FriendlyByteBuf b){ b.writeBoolean(toggle); b.writeBoolean(input.forward()); b.writeBoolean(input.backward()); b.writeByte(input.strafe()); b.writeByte(input.vertical()); b.writeBoolean(input.boost()); b.writeByte(roll); }
        /**
         * Fields are read in the order encode wrote them. The roll byte is clamped here to -1..1
         * and Input's constructor clamps strafe and vertical, so out-of-range bytes cannot widen
         * the controls.
         */
        static Control decode(FriendlyByteBuf b){ return new Control(b.readBoolean(),new FlightMath.Input(b.readBoolean(),b.readBoolean(),b.readByte(),b.readByte(),b.readBoolean()),Math.max(-1,Math.min(1,b.readByte()))); }
        /**
         * Packets without a sending player are dropped silently; setPacketHandled runs right away
         * while the queued work runs later.
         */
        static void handle(Control p,Supplier<NetworkEvent.Context> s){ var c=s.get(); c.enqueueWork(()->{ var player=c.getSender(); if(player!=null)FlightServer.control(player,p);}); c.setPacketHandled(true); }
    }
    public record State(UUID player,FlightSnapshots.Snapshot snapshot){
        /**
         * The byte layout, a UUID then eight snapshot fields, must stay in step with decode and
         * with the order of the Snapshot constructor's arguments.
         */
        void encode(FriendlyByteBuf b){ b.m_130077_(player); b.writeBoolean(snapshot.active()); b.writeLong(snapshot.started()); b.writeLong(snapshot.rollStarted()); b.writeByte(snapshot.rollDirection()); b.writeByte(snapshot.strafe()); b.writeDouble(snapshot.speed()); b.writeBoolean(snapshot.takeoff()); b.writeBoolean(snapshot.gliding()); }
        static State decode(FriendlyByteBuf b){ return new State(b.m_130259_(),new FlightSnapshots.Snapshot(b.readBoolean(),b.readLong(),b.readLong(),b.readByte(),b.readByte(),b.readDouble(),b.readBoolean(),b.readBoolean())); }
        static void handle(State p,Supplier<NetworkEvent.Context> s){ var c=s.get(); c.enqueueWork(()->FlightSnapshots.receive(p.player,p.snapshot)); c.setPacketHandled(true); }
    }
    public record ResetMotion(){
        void encode(FriendlyByteBuf b){}
        static ResetMotion decode(FriendlyByteBuf b){ return new ResetMotion(); }
        static void handle(ResetMotion p,Supplier<NetworkEvent.Context> s){ var c=s.get(); c.enqueueWork(FlightTravel::resetLocalPilot); c.setPacketHandled(true); }
    }
    public record AbilityRequest(){
        void encode(FriendlyByteBuf b){}
        static AbilityRequest decode(FriendlyByteBuf b){ return new AbilityRequest(); }
        static void handle(AbilityRequest p,Supplier<NetworkEvent.Context> s){ var c=s.get(); c.enqueueWork(()->{ var player=c.getSender(); if(player!=null) WingAbilities.activate(player); }); c.setPacketHandled(true); }
    }
    /**
     * Ids 0 to 3 and their directions must match on both ends, and register must run before
     * resetMotion or broadcast sends anything.
     */
    public static void register(){ CHANNEL.registerMessage(0,Control.class,Control::encode,Control::decode,Control::handle,Optional.of(NetworkDirection.PLAY_TO_SERVER)); CHANNEL.registerMessage(1,State.class,State::encode,State::decode,State::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(2,AbilityRequest.class,AbilityRequest::encode,AbilityRequest::decode,AbilityRequest::handle,Optional.of(NetworkDirection.PLAY_TO_SERVER)); CHANNEL.registerMessage(3,ResetMotion.class,ResetMotion::encode,ResetMotion::decode,ResetMotion::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); }
    public static void resetMotion(ServerPlayer player){ CHANNEL.send(PacketDistributor.PLAYER.with(()->player), new ResetMotion()); }
    /**
     * Goes to every client tracking the player plus the player itself, tagged with the player's
     * UUID so FlightSnapshots.receive can key the snapshot by player.
     */
    public static void broadcast(ServerPlayer p,FlightSnapshots.Snapshot s){ CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->p),new State(p.m_142081_(),s)); }
    private FlightNetwork(){}
}
