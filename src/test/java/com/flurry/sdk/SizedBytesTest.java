/*
 * Checks the SizedBytes serializer's byte layout, its size limit and its handling of empty and
 * null input by writing to byte arrays and reading them back.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

public class SizedBytesTest {
    private final SizedBytes.ByteDataSerializer serializer = new SizedBytes.ByteDataSerializer();

    @Test
    public void writesSizeBytesAndZeroAndReadsThemBack() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.writeTo(out, new SizedBytes(new byte[] {7, 8, 9}));
        // For three bytes the layout is the length 0,3 in two big-endian bytes, then the data
        // 7,8,9, then two zero bytes.
        assertArrayEquals(new byte[] {0, 3, 7, 8, 9, 0, 0}, out.toByteArray());
        SizedBytes back = (SizedBytes) serializer.readFrom(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(new byte[] {7, 8, 9}, back.data);
    }

    @Test
    public void longDataReadsBackAndTooLongIsRefused() throws Exception {
        // 40000 is above 32767, so the round trip passes only if the two-byte length is read as
        // unsigned; setting the last byte checks that the tail is not cut off.
        byte[] data = new byte[40000];
        data[39999] = 5;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.writeTo(out, new SizedBytes(data));
        SizedBytes back = (SizedBytes) serializer.readFrom(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(data, back.data);
        out.reset();
        try {
            // 70000 does not fit in two bytes, so the write must fail before anything reaches the
            // stream.
            serializer.writeTo(out, new SizedBytes(new byte[70000]));
            fail();
        } catch (IOException expected) {
            assertEquals(0, out.size());
        }
    }

    @Test
    public void emptyAndNullGiveNothing() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data reads back as null, not as an empty array.
        serializer.writeTo(out, new SizedBytes(new byte[0]));
        assertNull(serializer.readFrom(new ByteArrayInputStream(out.toByteArray())));
        out.reset();
        serializer.writeTo(out, null);
        assertEquals(0, out.size());
        assertNull(serializer.readFrom(null));
    }
}
