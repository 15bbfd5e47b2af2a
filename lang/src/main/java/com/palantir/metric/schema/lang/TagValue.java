/*
 * One allowed tag value with optional docs, read by Jackson into the immutable implementation.
 */
package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Optional;

@JsonDeserialize(as = ImmutableTagValue.class)
public interface TagValue {
    String value();

    Optional<String> docs();
}
