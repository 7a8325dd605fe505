package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A wrapper for a byte[] that serializes the byte array together with its size.
 */
public final class SizedBytes {
    byte[] data;

    /**
     * The constructor for a {@code SizedBytes}.
     */
    public SizedBytes() {
    }

    /**
     * The constructor for a {@code SizedBytes}.
     *
     * @param data the data encapsulated by {@code SizedBytes}.
     */
    public SizedBytes(byte[] data) {
        this.data = data;
    }

    /**
     * A converter that writes {@code SizedBytes} to an {@code OutputStream} and
     * reads back {@code SizedBytes} objects from an {@code InputStream}.
     */
    public static final class ByteDataSerializer implements ObjectConverter {
        @Override
        public final void writeTo(OutputStream out, Object value) throws IOException {
            // Any value that is not a SizedBytes fails here with a ClassCastException.
            SizedBytes sizedBytes = (SizedBytes) value;

            // A null stream or value writes nothing at all.
            if ((out == null) || (sizedBytes == null)) {
                return;
            }

            // An array longer than the two-byte length can hold is refused.
            if (sizedBytes.data.length > 0xFFFF) {
                throw new IOException("Data too long: " + sizedBytes.data.length);
            }
            DataOutputStream d = new ByteDataOutput(out);
            // The length goes out as a two-byte big-endian short ahead of the bytes, and readFrom
            // sizes its buffer from it.
            d.writeShort(sizedBytes.data.length);
            d.write(sizedBytes.data);
            // A two-byte zero follows the data; readFrom consumes it.
            d.writeShort(0);
            // The wrapper is flushed but never closed, so the caller's stream stays open.
            d.flush();
        }

        @Override
        public final Object readFrom(InputStream in) throws IOException {
            SizedBytes sizedBytes = null;
            if (in != null) {
                DataInputStream d = new ByteDataInput(in);
                int length = d.readUnsignedShort();
                // A zero length yields null rather than an empty instance, so an empty array
                // written by writeTo reads back as null.
                if (length != 0) {
                    sizedBytes = new SizedBytes();
                    sizedBytes.data = new byte[length];
                    d.readFully(sizedBytes.data);
                }
                // trailing marker written after the data
                d.readUnsignedShort();
            }
            return sizedBytes;
        }

        private class ByteDataOutput extends DataOutputStream {

            ByteDataOutput(OutputStream out) {
                super(out);
            }
        }

        private class ByteDataInput extends DataInputStream {

            ByteDataInput(InputStream in) {
                super(in);
            }
        }
    }

}
