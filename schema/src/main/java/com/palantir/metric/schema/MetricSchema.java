/*
 * Holds the top level of a metric schema: a map from namespace name to MetricNamespace plus a map
 * of string options, both read-only once built. Values reach the private constructor through build
 * on the nested Builder, either from code or from JSON that Jackson routes through that builder.
 * The constructor then validates and wraps both maps. of builds an instance from two maps in one
 * call. A builder can be used only once, and equality and hashing compare both maps using a cached
 * hash.
 */
package com.palantir.metric.schema;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(
        builder = MetricSchema.Builder.class)
public final class MetricSchema {
    /**
     * Both maps come from the builder as LinkedHashMaps, so namespaces and options keep their
     * insertion order when iterated or written out.
     */
    private final Map<String, MetricNamespace> namespaces;
    private final Map<String, String> options;

    /**
     * Zero means not yet computed; hashCode fills it in lazily and equalTo consults it.
     */
    private int memoizedHashCode;

    private MetricSchema(
            Map<String, MetricNamespace> namespaces,
            Map<String, String> options) {
        validateFields(namespaces, options);
        this.namespaces = Collections.unmodifiableMap(namespaces);
        // Collections.unmodifiableMap wraps the builder's map without copying it; the spent
        // builder can no longer reach the map through its methods.
        this.options = Collections.unmodifiableMap(options);
    }

    /**
     * A map of namespaces with the namespace name as the key.
     */
    @JsonProperty("namespaces")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, MetricNamespace> getNamespaces() {
        return namespaces;
    }

    /**
     * Empty options are omitted when serializing, and a missing options key on input leaves the
     * builder's empty map, so the two sides round-trip to equal objects.
     */
    @JsonProperty("options")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, String> getOptions() {
        return options;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof MetricSchema && equalTo((MetricSchema) other));
    }

    private boolean equalTo(MetricSchema other) {
        // Unequal cached hashes prove the schemas differ, so the possibly deep comparison of
        // nested namespaces and metrics is skipped.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return namespaces.equals(other.namespaces) && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            int hash = 1;
            // Example: with a namespaces hash of 5 and an options hash of 7, the hash is 31 * 1 +
            // 5 = 36, then 31 * 36 + 7 = 1123, which is cached for later calls.
            hash = 31 * hash + namespaces.hashCode();
            hash = 31 * hash + options.hashCode();
            result = hash;
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "MetricSchema{"
                + "namespaces: " + namespaces
                + ", options: " + options
                + "}";
    }

    /**
     * Goes through the builder, so both maps are null-checked and copied into fresh LinkedHashMaps
     * before the instance is made; a null map fails the setter's check rather than validation.
     */
    public static MetricSchema of(Map<String, MetricNamespace> namespaces, Map<String, String> options) {
        return builder()
                .namespaces(namespaces)
                .options(options)
                .build();
    }

    private static void validateFields(
            Map<String, MetricNamespace> namespaces,
            Map<String, String> options) {
        List<String> missingFields = null;
        // Neither map can be null when reached from build, since the builder starts with empty
        // maps and its setters reject null; the check still holds the constructor to its contract.
        missingFields = addFieldIfMissing(missingFields, namespaces, "namespaces");
        missingFields = addFieldIfMissing(missingFields, options, "options");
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
                // Room for the two fields this class can report.
                missingFields = new ArrayList<>(2);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Map<String, MetricNamespace> namespaces = new LinkedHashMap<>();
        private Map<String, String> options = new LinkedHashMap<>();
        boolean _buildInvoked;

        private Builder() {}

        /**
         * Replaces both maps with copies of the other schema's maps, discarding anything put into
         * this builder earlier.
         */
        public Builder from(MetricSchema other) {
            checkNotBuilt();
            namespaces(other.getNamespaces());
            options(other.getOptions());
            return this;
        }

        /**
         * A map of namespaces with the namespace name as the key.
         */
        @JsonSetter(
                value = "namespaces",
                nulls = Nulls.SKIP)
        public Builder namespaces(@Nonnull Map<String, MetricNamespace> namespaces) {
            checkNotBuilt();
            this.namespaces = new LinkedHashMap<>(Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * A map of namespaces with the namespace name as the key.
         */
        public Builder putAllNamespaces(@Nonnull Map<String, MetricNamespace> namespaces) {
            checkNotBuilt();
            // Merges entries; for a namespace name that is already present, the incoming value
            // wins.
            this.namespaces.putAll(Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * A map of namespaces with the namespace name as the key.
         */
        public Builder namespaces(String key, MetricNamespace value) {
            checkNotBuilt();
            // Adds or replaces one namespace under key; a repeated key keeps the position of its
            // first insertion.
            this.namespaces.put(key, value);
            return this;
        }

        @JsonSetter(
                value = "options",
                nulls = Nulls.SKIP)
        public Builder options(@Nonnull Map<String, String> options) {
            checkNotBuilt();
            // Copies into a new LinkedHashMap, so later changes to the caller's map do not reach
            // the builder; a JSON null skips this setter and keeps the empty default.
            this.options = new LinkedHashMap<>(Preconditions.checkNotNull(options, "options cannot be null"));
            return this;
        }

        public Builder putAllOptions(@Nonnull Map<String, String> options) {
            checkNotBuilt();
            this.options.putAll(Preconditions.checkNotNull(options, "options cannot be null"));
            return this;
        }

        public Builder options(String key, String value) {
            checkNotBuilt();
            this.options.put(key, value);
            return this;
        }

        @CheckReturnValue
        public MetricSchema build() {
            checkNotBuilt();
            // Set before the constructor runs, so the builder is spent even if construction
            // throws; a second build call fails its state check.
            _buildInvoked = true;
            return new MetricSchema(
                    namespaces,
                    options);
        }

        /**
         * Shared guard for every mutator and for build; it turns any reuse of a spent builder into
         * an illegal-state failure.
         */
        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
