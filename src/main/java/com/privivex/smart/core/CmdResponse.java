package com.privivex.smart.core;

import androidx.annotation.Keep;

import util.ByteCodec;

/**
 * Data Format:
 * <p>
 * 0                   1                   2                   3
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |1|        complete command id              |    body length    |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |             body            ....                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |             body            ....                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * <p>
 * byte0: 1 bit sign(always set as one), 7 bits complete command id
 * byte1: 8 bits left of complete command id
 * byte2 ~ byte3: 16 bits body byte size.
 * byte4 ~ max_byte_size - 1: command content.
 */

@Keep
public class CmdResponse {
    private final int id;
    private final int length;
    private final byte[] data;

    private CmdResponse(ResponseParser parser) {
        this.id = parser.id;
        // A parser with no data, such as one that parsed only a 4-byte header, yields an
        // empty body here.
        this.data = parser.data == null ? new byte[0] : parser.data;
        this.length = this.data.length;
    }

    public int getId() {
        return id;
    }

    public byte[] getRaw() {
        byte[] raw = new byte[getSize()];
        ByteCodec.writeUint16(id, 0, raw);
        ByteCodec.writeUint16(length, 2, raw);
        System.arraycopy(data, 0, raw, 4, length);
        // The sign bit is set only after the id is written, marking the frame as a response. For
        // example, id 0x0012 goes out as bytes 0x80 0x12.
        raw[0] |= 0x80;
        return raw;
    }

    public int getSize() {
        return 2 + 2 + length;
    }

    public static final class ResponseParser {
        public int id;
        public byte[] data;

        public final CmdResponse build() {
            return new CmdResponse(this);
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setData(byte[] data) {
            this.data = data;
        }

        public final void parseRaw(byte[] raw) {
            final int bsize = raw.length;
            if (bsize < 4)
                throw new IllegalArgumentException("raw size must >= 4");
            // This clears the sign bit in the caller's array itself, so the array passed in is
            // modified.
            raw[0] &= 0x7F;
            this.id = ByteCodec.readUint16(0, raw);
            int len = ByteCodec.readUint16(2, raw);
            if (len != bsize - 4)
                throw new IllegalArgumentException("length size must == raw size - 4");
            // As with requests, an empty body leaves data untouched.
            if (len > 0) {
                this.data = new byte[len];
                System.arraycopy(raw, 4, this.data, 0, len);
            }
        }
    }
}
