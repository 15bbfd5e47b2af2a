/*
 * Stand-in for the maker's library of the same name, which may not be fetched here. Written from
 * this project's calls: only the members the project uses.
 */
package com.palantir.logsafe;

/** A named value attached to an exception message. */
public final class SafeArg<T> {
    private final String name;
    private final T value;

    private SafeArg(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public static <T> SafeArg<T> of(String name, T value) {
        return new SafeArg<>(name, value);
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
