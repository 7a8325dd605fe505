package com.flurry.sdk;

/**
 * A converter for {@code Object} values.
 */
public interface ObjectConverter extends ln<Object> {
}
