package com.palantir.metric.schema.markdown;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.metric.schema.MetricNamespace;

/**
 * A namespace's name with its {@link MetricNamespace}.
 */
@JsonDeserialize(as = ImmutableNamespace.class)
public interface Namespace {
    /**
     * The namespace name
     */
    String name();

    /**
     * The {@link MetricNamespace definition} of this namespace
     */
    MetricNamespace definition();

    class Builder extends ImmutableNamespace.Builder {}
}
