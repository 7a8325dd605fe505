/*
 * Gzip layer over lk's serialization: writing wraps the output in a GZIPOutputStream and reading
 * wraps the input in a GZIPInputStream, then each delegates to the superclass with the wrapped
 * stream. In both directions the wrapper is passed to md.a in a finally block.
 */
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ll<ObjectType> extends lk<ObjectType> {
    public ll(ln<ObjectType> converter) {
        super(converter);
    }

    @Override
    public final void a(OutputStream out, ObjectType object) throws IOException {
        // A null stream writes nothing and throws nothing.
        if (out != null) {
            GZIPOutputStream gzipStream = null;
            try {
                gzipStream = new GZIPOutputStream(out);
                super.a(gzipStream, object);
            } finally {
                md.a(gzipStream);
            }
        }
    }

    @Override
    public final ObjectType a(InputStream in) throws IOException {
        // A null stream yields null and no gzip header is read.
        if (in == null) {
            return null;
        }

        ObjectType readObject = null;
        GZIPInputStream gzis = null;
        try {
            gzis = new GZIPInputStream(in);
            readObject = super.a(gzis);
        } finally {
            md.a(gzis);
        }

        return readObject;
    }
}
