// Stands in for the host (Minecraft 1.18.2): a network buffer over netty's ByteBuf, with the game's own encodings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public ByteBuf writeBoolean(boolean v) { return source.writeBoolean(v); }
    public ByteBuf writeByte(int v) { return source.writeByte(v); }
    public ByteBuf writeInt(int v) { return source.writeInt(v); }
    public ByteBuf writeLong(long v) { return source.writeLong(v); }
    public ByteBuf writeDouble(double v) { return source.writeDouble(v); }
    public boolean readBoolean() { return source.readBoolean(); }
    public byte readByte() { return source.readByte(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public double readDouble() { return source.readDouble(); }
    public int readableBytes() { return source.readableBytes(); }

    public FriendlyByteBuf m_130077_(UUID id) { writeLong(id.getMostSignificantBits()); writeLong(id.getLeastSignificantBits()); return this; }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) { writeByte(value & 127 | 128); value >>>= 7; }
        writeByte(value);
        return this;
    }

    /**
     * The game stops with an error past five bytes; this keeps reading while the high bit is set.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); source.writeBytes(b); return this; }
    public String m_130277_() { byte[] b = new byte[m_130242_()]; source.readBytes(b); return new String(b, StandardCharsets.UTF_8); }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    /** An item stack as its item id and count; the stand-in leaves its tag out. */
    public FriendlyByteBuf m_130055_(ItemStack stack) { m_130085_(stack.m_41720_().getRegistryName()); m_130130_(stack.m_41613_()); return this; }
    /**
     * The game writes a presence flag, the numeric item id and a one-byte count, so these bytes do
     * not match its format.
     */
    public ItemStack m_130267_() { return new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), m_130242_()); }
}
