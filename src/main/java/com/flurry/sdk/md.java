package com.flurry.sdk;

import java.io.Closeable;
import java.io.IOException;

public final class md {
    /**
     * Closes the stream; null is passed over and an error on close is not thrown on.
     */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            // Only IOException is swallowed; a RuntimeException from close still propagates.
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
