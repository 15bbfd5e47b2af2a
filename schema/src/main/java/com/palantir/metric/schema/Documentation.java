/*
 * Wraps a non-null string and stands for that bare string in JSON in both directions: @JsonValue
 * writes get(), and the @JsonCreator factory reads it back. Equality, hashing and toString all
 * follow the string alone.
 */
package com.palantir.metric.schema;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A piece of documentation. In JSON it is the plain string.
 */
public final class Documentation {
    /**
     * Never null, because the constructor is private and of, the only way to create an instance,
     * rejects null; equals and hashCode rely on that.
     */
    private final String value;

    private Documentation(String value) {
        this.value = value;
    }

    @JsonValue
    public String get() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof Documentation && value.equals(((Documentation) other).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    @JsonCreator
    public static Documentation of(@Nonnull String value) {
        // A null argument throws NullPointerException with this message before any instance
        // exists.
        return new Documentation(Preconditions.checkNotNull(value, "value cannot be null"));
    }
}
