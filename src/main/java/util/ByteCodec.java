/*
 * Big-endian packing for device frames, in the same layout TcpTransportClient reads a frame
 * length, plus hex text for logs.
 */
package util;

/** Big-endian helpers for the device frames. */
public final class ByteCodec {
    public static int readUint16(int offset, byte[] data) {
        // The & 0xFF stops sign extension: bytes 0xFF 0x01 give 65281, not a negative number.
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public static void writeUint16(int value, int offset, byte[] data) {
        // Only the low 16 bits are kept: 0x12345 writes 0x23 0x45.
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /** Four bytes, big-endian. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Lowercase hex, two digits a byte. */
    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    public static String encode(byte[] data) {
        // Null gives the text "null" instead of throwing.
        return data == null ? "null" : toHexString(data);
    }
}
