/*
 * Holds a tag name, optional docs and a list of allowed values, built only through Builder, which
 * Jackson also uses to read JSON. The builder collects the fields, and build hands them to the
 * private constructor. The constructor checks that none is null, throwing one error that lists
 * every missing field, and then keeps a read-only view of the values list. Absent docs and an
 * empty values list are left out of written JSON, and reading fills them back from the builder's
 * defaults, so a round trip gives an equal object.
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
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A tag and the values it may take, read from JSON through its Builder.
 */
@JsonDeserialize(
        builder = TagDefinition.Builder.class)
public final class TagDefinition {
    /**
     * Required with no default, so a builder never given a name fails at build.
     */
    private final String name;
    private final Optional<Documentation> docs;
    private final List<TagValue> values;

    private TagDefinition(
            String name,
            Optional<Documentation> docs,
            List<TagValue> values) {
        validateFields(name, docs, values);
        this.name = name;
        this.docs = docs;
        // Keeps a view, not a copy, of the builder's list; Builder.values assigns a fresh list
        // each time, so a later call on the same builder leaves this view unchanged.
        this.values = ConjureCollections.unmodifiableList(values);
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("docs")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<Documentation> getDocs() {
        return docs;
    }

    @JsonProperty("values")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public List<TagValue> getValues() {
        return values;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof TagDefinition && equalTo((TagDefinition) other));
    }

    private boolean equalTo(TagDefinition other) {
        // Compares every field by content, since Optional and List equality compare their
        // elements, so two tags built separately from the same data are equal.
        return name.equals(other.name)
                && docs.equals(other.docs)
                && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31 in the same order as equalTo, so equal objects
        // hash alike.
        int hash = 1;
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + docs.hashCode();
        hash = 31 * hash + values.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "TagDefinition{"
                + "name: " + name
                + ", docs: " + docs
                + ", values: " + values
                + "}";
    }

    private static void validateFields(
            String name,
            Optional<Documentation> docs,
            List<TagValue> values) {
        // Starts null, so the usual case where every field is present allocates no list.
        List<String> missingFields = null;
        // Checks run in field order, so the error lists missing fields in that order; a builder
        // given nothing reports only [name], since docs and values have defaults.
        missingFields = addFieldIfMissing(missingFields, name, "name");
        missingFields = addFieldIfMissing(missingFields, docs, "docs");
        missingFields = addFieldIfMissing(missingFields, values, "values");
        if (missingFields != null) {
            // Thrown from the constructor, so a failed build yields no object; the message reads,
            // e.g., Some required fields have not been set: [missingFields=[name]].
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Sized for the three fields that could be missing.
                missingFields = new ArrayList<>(3);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private Optional<Documentation> docs = Optional.empty();
        /**
         * Defaults to empty, so a tag whose values key is missing or null still builds.
         */
        private List<TagValue> values = ConjureCollections.newList();

        private Builder() {}

        @JsonSetter("name")
        public Builder name(@Nonnull String name) {
            // Rejects null at once, so name stays null only if it was never set, which
            // validateFields then reports.
            this.name = Preconditions.checkNotNull(name, "name cannot be null");
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson ignore a JSON null here and keep the empty default instead of
         * calling the setter with null.
         */
        @JsonSetter(
                value = "docs",
                nulls = Nulls.SKIP)
        public Builder docs(@Nonnull Optional<Documentation> docs) {
            this.docs = Preconditions.checkNotNull(docs, "docs cannot be null");
            return this;
        }

        @JsonSetter(
                value = "values",
                nulls = Nulls.SKIP)
        public Builder values(@Nonnull Iterable<TagValue> values) {
            // Copies the iterable into a fresh list, so later changes to the caller's collection
            // do not reach the built tag.
            this.values = ConjureCollections.newList(Preconditions.checkNotNull(values, "values cannot be null"));
            return this;
        }

        @CheckReturnValue
        public TagDefinition build() {
            // Validation runs in the constructor, so a missing name surfaces here as
            // SafeIllegalArgumentException.
            return new TagDefinition(
                    name,
                    docs,
                    values);
        }
    }
}
