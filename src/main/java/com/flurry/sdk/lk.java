/*
 * Passes each write and each read straight to the converter given at construction, adding no
 * buffering, checks or closing of its own.
 */
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands streams and objects on to its converter.
 */
public class lk<ObjectType> {
    private final ln<ObjectType> a;

    public lk(ln<ObjectType> converter) {
        this.a = converter;
    }

    public void a(OutputStream out, ObjectType object) throws IOException {
        a.writeTo(out, object);
    }

    public ObjectType a(InputStream in) throws IOException {
        return a.readFrom(in);
    }
}
