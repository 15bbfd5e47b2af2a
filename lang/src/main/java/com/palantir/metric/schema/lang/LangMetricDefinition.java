package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.metric.schema.MetricType;

import java.util.List;

@JsonDeserialize(as = ImmutableLangMetricDefinition.class)
public interface LangMetricDefinition {
    /**
     * The type of the metric
     */
    MetricType type();

    /**
     * The set of local tags
     */
    List<TagDefinition> tags();

    /**
     * Documentation for the metric
     */
    String docs();
}
