package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@JsonDeserialize(as = ImmutableLangMetricNamespace.class)
public interface LangMetricNamespace {
    /**
     * Returns an optional short name for the metric namespace
     */
    Optional<String> shortName();

    /**
     * Documentation for the metric namespace
     */
    String docs();

    /**
     * List of global tags for this namespace
     */
    List<TagDefinition> tags();

    /**
     * Set of metrics and their definitions defined in this namespace
     */
    Map<String, LangMetricDefinition> metrics();
}
