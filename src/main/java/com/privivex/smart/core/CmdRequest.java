package com.privivex.smart.core;

import androidx.annotation.Keep;

import util.ByteCodec;

import java.nio.charset.StandardCharsets;

/**
 * Data Format:
 * <p>
 * 0                   1                   2                   3
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |0|         complete command id             |    body length    |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |             body            ....                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |             body            ....                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * <p>
 * byte0: 1 bit sign(always set as zero), 7 bits complete command id
 * byte1: 8 bits left of complete command id
 * byte2 ~ byte3: 16 bits body byte size.
 * byte4 ~ max_byte_size - 1: command content.
 */

@Keep
public class CmdRequest {
    private final int id;
    private final int length;
    private final byte[] data;

    private CmdRequest(RequestBuilder builder) {
        id = builder.id;
        // No data, as after setRaw with an empty body, yields an empty body here.
        data = builder.data == null ? new byte[0] : builder.data;
        length = data.length;
    }

    public byte[] getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public byte[] getRaw() {
        byte[] raw = new byte[getSize()];
        // Only the low 16 bits are written, and the top bit stays zero because setId caps ids at
        // 0x7FFF. That zero bit marks the frame as a request.
        ByteCodec.writeUint16(id, 0, raw);
        // The body must fit in 16 bits. A body longer than 65535 bytes would have its length field
        // truncated.
        ByteCodec.writeUint16(length, 2, raw);
        System.arraycopy(data, 0, raw, 4, length);
        return raw;
    }

    public int getSize() {
        // The frame is 4 header bytes plus the body. For example, a 10-byte body gives a 14-byte
        // frame.
        return 2 + 2 + length;
    }

    public static final class RequestBuilder {
        public int id;
        public byte[] data;

        public final CmdRequest build() {
            return new CmdRequest(this);
        }

        public final void setId(int id) {
            // The limit is 15 bits because the top bit of byte0 is the request/response sign. Note
            // that the public id field can bypass this check.
            if (id < 0 || id > 0x7FFF)
                throw new IllegalArgumentException("command id must in [0, 32767]");
            this.id = id;
        }

        public final void setRaw(byte[] raw) {
            final int bsize = raw.length;
            if (bsize < 4)
                throw new IllegalArgumentException("raw size must >= 4");
            // The sign bit is not masked off here, so a raw frame with byte0 at 0x80 or above
            // yields an id above 0x7FFF.
            this.id = ByteCodec.readUint16(0, raw);
            int len = ByteCodec.readUint16(2, raw);
            if (len != bsize - 4)
                throw new IllegalArgumentException("length size must == raw size - 4");
            // For an empty body, data is left as it was; if it was never set, build() gives an
            // empty body.
            if (len > 0) {
                this.data = new byte[len];
                System.arraycopy(raw, 4, this.data, 0, len);
            }
        }

        public final void setData(String data) {
            this.data = data.getBytes(StandardCharsets.UTF_8);
        }

        public final void setData(byte[] data) {
            this.data = data;
        }
    }
}
