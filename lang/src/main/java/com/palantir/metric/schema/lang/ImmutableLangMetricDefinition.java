package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.metric.schema.MetricType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "LangMetricDefinition", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableLangMetricDefinition implements LangMetricDefinition {
  private final MetricType type;
  private final ImmutableList<TagDefinition> tags;
  private final String docs;

  private ImmutableLangMetricDefinition(
      MetricType type,
      ImmutableList<TagDefinition> tags,
      String docs) {
    this.type = type;
    this.tags = tags;
    this.docs = docs;
  }

  /**
   * The type of the metric
   */
  @Override
  @JsonProperty(value = "type", required = true)
  public MetricType type() {
    return type;
  }

  /**
   * The set of local tags
   */
  @Override
  @JsonProperty("tags")
  public ImmutableList<TagDefinition> tags() {
    return tags;
  }

  /**
   * Documentation for the metric
   */
  @Override
  @JsonProperty(value = "docs", required = true)
  public String docs() {
    return docs;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LangMetricDefinition#type() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableLangMetricDefinition withType(MetricType value) {
    if (this.type == value) return this;
    MetricType newValue = Objects.requireNonNull(value, "type");
    return new ImmutableLangMetricDefinition(newValue, this.tags, this.docs);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LangMetricDefinition#tags() tags}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricDefinition withTags(TagDefinition... elements) {
    ImmutableList<TagDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLangMetricDefinition(this.type, newValue, this.docs);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LangMetricDefinition#tags() tags}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of tags elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricDefinition withTags(Iterable<? extends TagDefinition> elements) {
    if (this.tags == elements) return this;
    ImmutableList<TagDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLangMetricDefinition(this.type, newValue, this.docs);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LangMetricDefinition#docs() docs} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for docs (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableLangMetricDefinition withDocs(String value) {
    String newValue = Objects.requireNonNull(value, "docs");
    if (this.docs.equals(newValue)) return this;
    return new ImmutableLangMetricDefinition(this.type, this.tags, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLangMetricDefinition
        && equalsByValue((ImmutableLangMetricDefinition) another);
  }

  private boolean equalsByValue(ImmutableLangMetricDefinition another) {
    return type.equals(another.type)
        && tags.equals(another.tags)
        && docs.equals(another.docs);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code tags}, {@code docs}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + tags.hashCode();
    h += (h << 5) + docs.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LangMetricDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LangMetricDefinition")
        .omitNullValues()
        .add("type", type)
        .add("tags", tags)
        .add("docs", docs)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binder
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "LangMetricDefinition", generator = "Immutables")
  static final class Json implements LangMetricDefinition {
    @JsonIgnore
    @Nullable MetricType _type;
    @JsonIgnore
    @Nullable List<TagDefinition> _tags = ImmutableList.of();
    @JsonIgnore
    @Nullable String _docs;
    @JsonProperty(value = "type", required = true)
    public void setType(MetricType type) {
      this._type = type;
    }
    @JsonProperty("tags")
    public void setTags(List<TagDefinition> tags) {
      this._tags = tags;
    }
    @JsonProperty(value = "docs", required = true)
    public void setDocs(String docs) {
      this._docs = docs;
    }
    @Override
    public MetricType type() { throw new UnsupportedOperationException(); }
    @Override
    public List<TagDefinition> tags() { throw new UnsupportedOperationException(); }
    @Override
    public String docs() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binder
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLangMetricDefinition fromJson(Json json) {
    Builder builder = ImmutableLangMetricDefinition.builder();
    if (json._type != null) {
      builder.type(json._type);
    }
    if (json._tags != null) {
      builder.addAllTags(json._tags);
    }
    if (json._docs != null) {
      builder.docs(json._docs);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LangMetricDefinition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LangMetricDefinition instance
   */
  public static ImmutableLangMetricDefinition copyOf(LangMetricDefinition instance) {
    if (instance instanceof ImmutableLangMetricDefinition) {
      return (ImmutableLangMetricDefinition) instance;
    }
    return ImmutableLangMetricDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLangMetricDefinition ImmutableLangMetricDefinition}.
   * <pre>
   * ImmutableLangMetricDefinition.builder()
   *    .type(com.palantir.metric.schema.MetricType) // required {@link LangMetricDefinition#type() type}
   *    .addTags|addAllTags(com.palantir.metric.schema.lang.TagDefinition) // {@link LangMetricDefinition#tags() tags} elements
   *    .docs(String) // required {@link LangMetricDefinition#docs() docs}
   *    .build();
   * </pre>
   * @return A new ImmutableLangMetricDefinition builder
   */
  public static ImmutableLangMetricDefinition.Builder builder() {
    return new ImmutableLangMetricDefinition.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLangMetricDefinition ImmutableLangMetricDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LangMetricDefinition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_DOCS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable MetricType type;
    private ImmutableList.Builder<TagDefinition> tags = ImmutableList.builder();
    private @Nullable String docs;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LangMetricDefinition} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LangMetricDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.type());
      addAllTags(instance.tags());
      docs(instance.docs());
      return this;
    }

    /**
     * Initializes the value for the {@link LangMetricDefinition#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "type", required = true)
    @CanIgnoreReturnValue 
    public final Builder type(MetricType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Adds one element to {@link LangMetricDefinition#tags() tags} list.
     * @param element A tags element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTags(TagDefinition element) {
      this.tags.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LangMetricDefinition#tags() tags} list.
     * @param elements An array of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTags(TagDefinition... elements) {
      this.tags.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link LangMetricDefinition#tags() tags} list.
     * @param elements An iterable of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("tags")
    @CanIgnoreReturnValue 
    public final Builder tags(Iterable<? extends TagDefinition> elements) {
      this.tags = ImmutableList.builder();
      return addAllTags(elements);
    }

    /**
     * Adds elements to {@link LangMetricDefinition#tags() tags} list.
     * @param elements An iterable of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTags(Iterable<? extends TagDefinition> elements) {
      this.tags.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link LangMetricDefinition#docs() docs} attribute.
     * @param docs The value for docs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "docs", required = true)
    @CanIgnoreReturnValue 
    public final Builder docs(String docs) {
      this.docs = Objects.requireNonNull(docs, "docs");
      initBits &= ~INIT_BIT_DOCS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLangMetricDefinition ImmutableLangMetricDefinition}.
     * @return An immutable instance of LangMetricDefinition
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLangMetricDefinition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLangMetricDefinition(type, tags.build(), docs);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_DOCS) != 0) attributes.add("docs");
      return "Cannot build LangMetricDefinition, some of required attributes are not set " + attributes;
    }
  }
}
