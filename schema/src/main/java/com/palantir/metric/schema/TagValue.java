/*
 * Holds one allowed tag value string and its optional docs, built through Builder, which Jackson
 * also uses for reading. build passes the fields to the private constructor, which throws a single
 * error naming every null field before anything is stored. Absent docs are left out of written
 * JSON, and a JSON null for docs is skipped, so both read back as empty.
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
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One allowed value of a tag, read from JSON through its Builder.
 */
@JsonDeserialize(
        builder = TagValue.Builder.class)
public final class TagValue {
    /**
     * Required with no default, so a builder never given a value fails at build.
     */
    private final String value;
    private final Optional<Documentation> docs;

    private TagValue(
            String value,
            Optional<Documentation> docs) {
        // Validation comes before assignment, so no half-set instance can exist.
        validateFields(value, docs);
        this.value = value;
        this.docs = docs;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("docs")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<Documentation> getDocs() {
        return docs;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof TagValue && equalTo((TagValue) other));
    }

    private boolean equalTo(TagValue other) {
        // Compares the string and the Optional by content, so empty docs and present docs make two
        // values unequal.
        return value.equals(other.value)
                && docs.equals(other.docs);
    }

    @Override
    public int hashCode() {
        // Folds both fields with the multiplier 31 in equalTo's order, so equal values give equal
        // hashes.
        int hash = 1;
        hash = 31 * hash + value.hashCode();
        hash = 31 * hash + docs.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "TagValue{"
                + "value: " + value
                + ", docs: " + docs
                + "}";
    }

    private static void validateFields(
            String value,
            Optional<Documentation> docs) {
        List<String> missingFields = null;
        // Only value can be missing when built through Builder, since docs starts as empty and its
        // setter rejects null; the message then reads Some required fields have not been set:
        // [missingFields=[value]].
        missingFields = addFieldIfMissing(missingFields, value, "value");
        missingFields = addFieldIfMissing(missingFields, docs, "docs");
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
                // Capacity two, one slot per field checked.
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
        private String value;
        /**
         * The empty default lets a value without docs build, and read back equal.
         */
        private Optional<Documentation> docs = Optional.empty();

        private Builder() {}

        @JsonSetter("value")
        public Builder value(@Nonnull String value) {
            // Null throws NullPointerException at once, so the field is null only when it was
            // never set.
            this.value = Preconditions.checkNotNull(value, "value cannot be null");
            return this;
        }

        /**
         * A JSON null for docs is skipped, which leaves the empty default.
         */
        @JsonSetter(
                value = "docs",
                nulls = Nulls.SKIP)
        public Builder docs(@Nonnull Optional<Documentation> docs) {
            this.docs = Preconditions.checkNotNull(docs, "docs cannot be null");
            return this;
        }

        @CheckReturnValue
        public TagValue build() {
            // The constructor's check makes this throw SafeIllegalArgumentException if value was
            // never set.
            return new TagValue(
                    value,
                    docs);
        }
    }
}
