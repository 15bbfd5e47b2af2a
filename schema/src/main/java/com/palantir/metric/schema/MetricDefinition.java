/*
 * Holds one immutable metric definition: its type, a set of tag names, an ordered list of tag
 * definitions and its documentation, read from and written to JSON through Jackson. Instances come
 * only from the nested Builder. Its build hands the builder's collections to the private
 * constructor, where validateFields rejects any null field before the collections are made
 * read-only. Every setter and build first checks that build has not run, so one builder yields at
 * most one instance. equals and hashCode cover all four fields, and the hash is cached after its
 * first use.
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
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson deserializes through Builder, so JSON input passes the same null checks and validation
 * as instances built by hand.
 */
@JsonDeserialize(
        builder = MetricDefinition.Builder.class)
public final class MetricDefinition {
    private final MetricType type;
    private final Set<String> tags;
    private final List<TagDefinition> tagDefinitions;
    private final Documentation docs;

    /**
     * Cached result of hashCode, where zero means not yet computed; a hash that really comes out
     * as zero is recomputed on every call.
     */
    private int memoizedHashCode;

    private MetricDefinition(
            MetricType type,
            Set<String> tags,
            List<TagDefinition> tagDefinitions,
            Documentation docs) {
        validateFields(type, tags, tagDefinitions, docs);
        this.type = type;
        // Collections.unmodifiableSet wraps the builder's set without copying it; the builder
        // cannot change it afterwards because its setters refuse to run once build has been
        // called.
        this.tags = Collections.unmodifiableSet(tags);
        this.tagDefinitions = ConjureCollections.unmodifiableList(tagDefinitions);
        this.docs = docs;
    }

    @JsonProperty("type")
    public MetricType getType() {
        return type;
    }

    @JsonProperty("tags")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Set<String> getTags() {
        return tags;
    }

    @JsonProperty("tagDefinitions")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public List<TagDefinition> getTagDefinitions() {
        return tagDefinitions;
    }

    /**
     * The description for this metric.
     */
    @JsonProperty("docs")
    public Documentation getDocs() {
        return docs;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof MetricDefinition && equalTo((MetricDefinition) other));
    }

    private boolean equalTo(MetricDefinition other) {
        // Equal objects must have equal hashes, so when both hashes are cached and differ, the
        // field comparison is skipped; a zero on either side means not cached and forces the full
        // check.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return type.equals(other.type)
                && tags.equals(other.tags)
                && tagDefinitions.equals(other.tagDefinitions)
                && docs.equals(other.docs);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            int hash = 1;
            // Fields are folded in order as 31 * running hash + field hash, starting from 1; for
            // field hashes 2, 3, 5 and 7 this gives 33, 1026, 31811 and then 986148.
            hash = 31 * hash + type.hashCode();
            hash = 31 * hash + tags.hashCode();
            hash = 31 * hash + tagDefinitions.hashCode();
            hash = 31 * hash + docs.hashCode();
            result = hash;
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "MetricDefinition{"
                + "type: " + type
                + ", tags: " + tags
                + ", tagDefinitions: " + tagDefinitions
                + ", docs: " + docs
                + "}";
    }

    private static void validateFields(
            MetricType type,
            Set<String> tags,
            List<TagDefinition> tagDefinitions,
            Documentation docs) {
        // Stays null until a field is found missing, so the normal path allocates nothing. Because
        // the builder defaults both collections and its setters reject null, only type and docs
        // can be reported from build; for example, a builder given only a type reports [docs].
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, type, "type");
        missingFields = addFieldIfMissing(missingFields, tags, "tags");
        missingFields = addFieldIfMissing(missingFields, tagDefinitions, "tagDefinitions");
        missingFields = addFieldIfMissing(missingFields, docs, "docs");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Appends fieldName when fieldValue is null and returns the list, creating it on first use
     * with room for all four fields.
     */
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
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
        private MetricType type;
        /**
         * Collections start empty, so a definition with no tags still builds; only type and docs
         * must be set before build.
         */
        private Set<String> tags = ConjureCollections.newSet();
        private List<TagDefinition> tagDefinitions = ConjureCollections.newList();
        private Documentation docs;
        boolean _buildInvoked;

        private Builder() {}

        /**
         * Copies each field through the replacing setters, so any tags or tag definitions added
         * earlier are discarded rather than merged.
         */
        public Builder from(MetricDefinition other) {
            checkNotBuilt();
            type(other.getType());
            tags(other.getTags());
            tagDefinitions(other.getTagDefinitions());
            docs(other.getDocs());
            return this;
        }

        @JsonSetter("type")
        public Builder type(@Nonnull MetricType type) {
            checkNotBuilt();
            this.type = Preconditions.checkNotNull(type, "type cannot be null");
            return this;
        }

        /**
         * Replaces the whole tag set with the input's elements, unlike addAllTags which adds to
         * it; a JSON null is skipped and keeps the current set.
         */
        @JsonSetter(
                value = "tags",
                nulls = Nulls.SKIP)
        public Builder tags(@Nonnull Iterable<String> tags) {
            checkNotBuilt();
            this.tags = ConjureCollections.newSet(Preconditions.checkNotNull(tags, "tags cannot be null"));
            return this;
        }

        public Builder addAllTags(@Nonnull Iterable<String> tags) {
            checkNotBuilt();
            ConjureCollections.addAll(this.tags, Preconditions.checkNotNull(tags, "tags cannot be null"));
            return this;
        }

        /**
         * Adds one tag; because tags is a set, adding a name that is already present changes
         * nothing.
         */
        public Builder tags(String tags) {
            checkNotBuilt();
            this.tags.add(tags);
            return this;
        }

        @JsonSetter(
                value = "tagDefinitions",
                nulls = Nulls.SKIP)
        public Builder tagDefinitions(@Nonnull Iterable<TagDefinition> tagDefinitions) {
            checkNotBuilt();
            this.tagDefinitions = ConjureCollections.newList(
                    Preconditions.checkNotNull(tagDefinitions, "tagDefinitions cannot be null"));
            return this;
        }

        public Builder addAllTagDefinitions(@Nonnull Iterable<TagDefinition> tagDefinitions) {
            checkNotBuilt();
            ConjureCollections.addAll(
                    this.tagDefinitions, Preconditions.checkNotNull(tagDefinitions, "tagDefinitions cannot be null"));
            return this;
        }

        /**
         * Appends one definition at the end of the list.
         */
        public Builder tagDefinitions(TagDefinition tagDefinitions) {
            checkNotBuilt();
            this.tagDefinitions.add(tagDefinitions);
            return this;
        }

        /**
         * The description for this metric.
         */
        @JsonSetter("docs")
        public Builder docs(@Nonnull Documentation docs) {
            checkNotBuilt();
            this.docs = Preconditions.checkNotNull(docs, "docs cannot be null");
            return this;
        }

        @CheckReturnValue
        public MetricDefinition build() {
            checkNotBuilt();
            // The flag is set before construction, so even if validation throws, this builder is
            // spent and any later call fails the state check.
            _buildInvoked = true;
            return new MetricDefinition(
                    type,
                    tags,
                    tagDefinitions,
                    docs);
        }

        /**
         * Guards every mutator and build, so using a builder again after build fails with an
         * illegal-state error instead of altering a built instance's collections.
         */
        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
