/*
 * Holds one immutable metric namespace: an optional short name, its documentation, a list of tag
 * definitions and a map from metric name to MetricDefinition. The nested Builder gathers the
 * values, and build passes them to the private constructor. There validateFields rejects null
 * fields and the list and map are wrapped read-only. Once build has run, every builder method
 * fails its state check. Equality and hashing cover all four fields and use a cached hash.
 */
package com.palantir.metric.schema;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson builds instances through Builder, so each JSON key is routed to the setter marked with
 * the matching JsonSetter name.
 */
@JsonDeserialize(
        builder = MetricNamespace.Builder.class)
public final class MetricNamespace {
    /**
     * An absent short name is Optional.empty, never null, which lets equals, hashCode and toString
     * use the field directly.
     */
    private final Optional<String> shortName;
    private final Documentation docs;
    private final List<TagDefinition> tags;
    private final Map<String, MetricDefinition> metrics;

    private int memoizedHashCode;

    private MetricNamespace(
            Optional<String> shortName,
            Documentation docs,
            List<TagDefinition> tags,
            Map<String, MetricDefinition> metrics) {
        validateFields(shortName, docs, tags, metrics);
        // Stored as given; the builder makes sure it is never null, and the NON_ABSENT rule on
        // getShortName drops it from the JSON when it is empty.
        this.shortName = shortName;
        this.docs = docs;
        this.tags = ConjureCollections.unmodifiableList(tags);
        // Collections.unmodifiableMap wraps the builder's LinkedHashMap without copying it, so
        // metrics iterate and serialize in insertion order.
        this.metrics = Collections.unmodifiableMap(metrics);
    }

    /**
     * The short name of this namespace.
     */
    @JsonProperty("shortName")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<String> getShortName() {
        return shortName;
    }

    /**
     * The description for this namespace.
     */
    @JsonProperty("docs")
    public Documentation getDocs() {
        return docs;
    }

    @JsonProperty("tags")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public List<TagDefinition> getTags() {
        return tags;
    }

    /**
     * A map of metrics with a metric name as the key.
     */
    @JsonProperty("metrics")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, MetricDefinition> getMetrics() {
        // Returns the read-only view; any caller that tries to put into it gets
        // UnsupportedOperationException.
        return metrics;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof MetricNamespace && equalTo((MetricNamespace) other));
    }

    private boolean equalTo(MetricNamespace other) {
        // Skips the field-by-field comparison when both cached hashes exist and differ, since
        // equal namespaces always hash alike.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return shortName.equals(other.shortName)
                && docs.equals(other.docs)
                && tags.equals(other.tags)
                && metrics.equals(other.metrics);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            int hash = 1;
            // This is the same fold as in MetricDefinition: each field multiplies the running hash
            // by 31 and adds its own hash. Map.hashCode sums the entry hashes, so the order of
            // metrics does not affect the result.
            hash = 31 * hash + shortName.hashCode();
            hash = 31 * hash + docs.hashCode();
            hash = 31 * hash + tags.hashCode();
            hash = 31 * hash + metrics.hashCode();
            result = hash;
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "MetricNamespace{"
                + "shortName: " + shortName
                + ", docs: " + docs
                + ", tags: " + tags
                + ", metrics: " + metrics
                + "}";
    }

    private static void validateFields(
            Optional<String> shortName,
            Documentation docs,
            List<TagDefinition> tags,
            Map<String, MetricDefinition> metrics) {
        List<String> missingFields = null;
        // shortName is checked too. However, the builder defaults it, tags and metrics to non-null
        // values and its setters reject null, so from build only docs can be reported missing.
        missingFields = addFieldIfMissing(missingFields, shortName, "shortName");
        missingFields = addFieldIfMissing(missingFields, docs, "docs");
        missingFields = addFieldIfMissing(missingFields, tags, "tags");
        missingFields = addFieldIfMissing(missingFields, metrics, "metrics");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Sized for the four fields that can be listed.
                missingFields = new ArrayList<>(4);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Defaults to empty, so a namespace without a short name still builds; docs has no default
         * and must be set.
         */
        private Optional<String> shortName = Optional.empty();
        private Documentation docs;
        private List<TagDefinition> tags = ConjureCollections.newList();
        private Map<String, MetricDefinition> metrics = new LinkedHashMap<>();
        boolean _buildInvoked;

        private Builder() {}

        /**
         * Replaces every field with the other namespace's values, dropping any entries put or
         * added before this call.
         */
        public Builder from(MetricNamespace other) {
            checkNotBuilt();
            shortName(other.getShortName());
            docs(other.getDocs());
            tags(other.getTags());
            metrics(other.getMetrics());
            return this;
        }

        /**
         * The short name of this namespace.
         */
        @JsonSetter(
                value = "shortName",
                nulls = Nulls.SKIP)
        public Builder shortName(@Nonnull Optional<String> shortName) {
            checkNotBuilt();
            this.shortName = Preconditions.checkNotNull(shortName, "shortName cannot be null");
            return this;
        }

        /**
         * The short name of this namespace.
         */
        public Builder shortName(@Nonnull String shortName) {
            checkNotBuilt();
            this.shortName = Optional.of(Preconditions.checkNotNull(shortName, "shortName cannot be null"));
            return this;
        }

        /**
         * The description for this namespace.
         */
        @JsonSetter("docs")
        public Builder docs(@Nonnull Documentation docs) {
            checkNotBuilt();
            this.docs = Preconditions.checkNotNull(docs, "docs cannot be null");
            return this;
        }

        @JsonSetter(
                value = "tags",
                nulls = Nulls.SKIP)
        public Builder tags(@Nonnull Iterable<TagDefinition> tags) {
            checkNotBuilt();
            // Replaces the current tag list with the input's elements, unlike addAllTags, which
            // appends to it.
            this.tags = ConjureCollections.newList(Preconditions.checkNotNull(tags, "tags cannot be null"));
            return this;
        }

        public Builder addAllTags(@Nonnull Iterable<TagDefinition> tags) {
            checkNotBuilt();
            ConjureCollections.addAll(this.tags, Preconditions.checkNotNull(tags, "tags cannot be null"));
            return this;
        }

        public Builder tags(TagDefinition tags) {
            checkNotBuilt();
            this.tags.add(tags);
            return this;
        }

        /**
         * A map of metrics with a metric name as the key.
         */
        @JsonSetter(
                value = "metrics",
                nulls = Nulls.SKIP)
        public Builder metrics(@Nonnull Map<String, MetricDefinition> metrics) {
            checkNotBuilt();
            // Copies into a new LinkedHashMap, which keeps the caller's iteration order and
            // detaches the builder from later changes to the caller's map.
            this.metrics = new LinkedHashMap<>(Preconditions.checkNotNull(metrics, "metrics cannot be null"));
            return this;
        }

        /**
         * A map of metrics with a metric name as the key.
         */
        public Builder putAllMetrics(@Nonnull Map<String, MetricDefinition> metrics) {
            checkNotBuilt();
            // Merges into the current map; for a name already present, the incoming definition
            // replaces the old one.
            this.metrics.putAll(Preconditions.checkNotNull(metrics, "metrics cannot be null"));
            return this;
        }

        /**
         * A map of metrics with a metric name as the key.
         */
        public Builder metrics(String key, MetricDefinition value) {
            checkNotBuilt();
            // Puts one metric; reusing a name overwrites its earlier definition but keeps the
            // name's original position in the order.
            this.metrics.put(key, value);
            return this;
        }

        @CheckReturnValue
        public MetricNamespace build() {
            checkNotBuilt();
            // Marked as built before the constructor runs, so a validation failure still leaves
            // this builder unusable.
            _buildInvoked = true;
            return new MetricNamespace(
                    shortName,
                    docs,
                    tags,
                    metrics);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
