package util;

/** Big-endian helpers for the device frames. */
public final class ByteCodec {
    public static int readUint16(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public static void writeUint16(int value, int offset, byte[] data) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }
}
