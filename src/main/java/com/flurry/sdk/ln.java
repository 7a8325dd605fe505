package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A converter that writes one object to an {@code OutputStream} and reads one back from an
 * {@code InputStream}.
 */
public interface ln<ObjectType> {
    void writeTo(OutputStream out, ObjectType object) throws IOException;

    /**
     * May return null; SizedBytes.ByteDataSerializer does so for a null stream or empty data.
     */
    ObjectType readFrom(InputStream in) throws IOException;
}
