package com.palantir.metric.schema;

/**
 * The kind of a metric. In JSON it is the constant's name.
 */
public enum MetricType {
    COUNTER,
    GAUGE,
    METER,
    TIMER,
    HISTOGRAM
}
