package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class SizedBytesTest {
    private final SizedBytes.ByteDataSerializer serializer = new SizedBytes.ByteDataSerializer();

    @Test
    public void writesSizeBytesAndZeroAndReadsThemBack() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.writeTo(out, new SizedBytes(new byte[] {7, 8, 9}));
        assertArrayEquals(new byte[] {0, 3, 7, 8, 9, 0, 0}, out.toByteArray());
        SizedBytes back = (SizedBytes) serializer.readFrom(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(new byte[] {7, 8, 9}, back.data);
    }

    @Test
    public void emptyAndNullGiveNothing() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.writeTo(out, new SizedBytes(new byte[0]));
        assertNull(serializer.readFrom(new ByteArrayInputStream(out.toByteArray())));
        out.reset();
        serializer.writeTo(out, null);
        assertEquals(0, out.size());
        assertNull(serializer.readFrom(null));
    }
}
