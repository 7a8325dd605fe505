/*
 * Checks that data written through ll comes out gzip-framed and reads back intact, and how reading
 * treats input that is not gzip and a null stream.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class llTest {
    private final ll<Object> gzip = new ll<>(new SizedBytes.ByteDataSerializer());

    @Test
    public void roundTripsThroughGzip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gzip.a(out, new SizedBytes("hello".getBytes("UTF-8")));
        byte[] written = out.toByteArray();
        // 0x1f 0x8b are the two magic bytes that open every gzip stream.
        assertArrayEquals(new byte[] {0x1f, (byte) 0x8b}, Arrays.copyOf(written, 2));
        SizedBytes back = (SizedBytes) gzip.a(new ByteArrayInputStream(written));
        assertArrayEquals("hello".getBytes("UTF-8"), back.data);
    }

    @Test(expected = IOException.class)
    public void inputThatIsNotGzipThrows() throws Exception {
        // These are plain serializer bytes without a gzip header, so reading them must fail with
        // IOException.
        gzip.a(new ByteArrayInputStream(new byte[] {0, 3, 7, 8, 9, 0, 0}));
    }

    @Test
    public void nullStreamReadsNull() throws Exception {
        assertNull(gzip.a(null));
    }
}
