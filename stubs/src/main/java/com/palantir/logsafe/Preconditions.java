/*
 * Stand-in for the maker's library of the same name, which may not be fetched here. Written from
 * this project's calls: only the members the project uses.
 */
package com.palantir.logsafe;

public final class Preconditions {
    private Preconditions() {}

    /** Returns the reference, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
