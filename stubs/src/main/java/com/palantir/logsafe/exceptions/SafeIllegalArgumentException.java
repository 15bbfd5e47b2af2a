/*
 * Stand-in for the maker's library of the same name, which may not be fetched here. Written from
 * this project's calls: only the members the project uses.
 */
package com.palantir.logsafe.exceptions;

import com.palantir.logsafe.SafeArg;

import java.util.Arrays;

/** An IllegalArgumentException whose message names its args, e.g. {@code message: [name=value]}. */
public final class SafeIllegalArgumentException extends IllegalArgumentException {
    public SafeIllegalArgumentException(String message, SafeArg<?>... args) {
        super(message + ": " + Arrays.toString(args));
    }
}
