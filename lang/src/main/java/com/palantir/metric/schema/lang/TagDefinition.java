/*
 * Jackson reads a tag from JSON into the immutable implementation: a name, optional docs and its
 * allowed values.
 */
package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Optional;

@JsonDeserialize(as = ImmutableTagDefinition.class)
public interface TagDefinition {
    String name();

    Optional<String> docs();

    List<TagValue> values();
}
