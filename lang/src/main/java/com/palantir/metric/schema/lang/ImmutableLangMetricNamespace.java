package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "LangMetricNamespace", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableLangMetricNamespace implements LangMetricNamespace {
  private final @Nullable String shortName;
  private final String docs;
  private final ImmutableList<TagDefinition> tags;
  private final ImmutableMap<String, LangMetricDefinition> metrics;

  private ImmutableLangMetricNamespace(
      @Nullable String shortName,
      String docs,
      ImmutableList<TagDefinition> tags,
      ImmutableMap<String, LangMetricDefinition> metrics) {
    this.shortName = shortName;
    this.docs = docs;
    this.tags = tags;
    this.metrics = metrics;
  }

  /**
   * Returns an optional short name for the metric namespace
   */
  @Override
  @JsonProperty("shortName")
  public Optional<String> shortName() {
    return Optional.ofNullable(shortName);
  }

  /**
   * Documentation for the metric namespace
   */
  @Override
  @JsonProperty(value = "docs", required = true)
  public String docs() {
    return docs;
  }

  /**
   * List of global tags for this namespace
   */
  @Override
  @JsonProperty("tags")
  public ImmutableList<TagDefinition> tags() {
    return tags;
  }

  /**
   * Set of metrics and their definitions defined in this namespace
   */
  @Override
  @JsonProperty("metrics")
  public ImmutableMap<String, LangMetricDefinition> metrics() {
    return metrics;
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LangMetricNamespace#shortName() shortName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for shortName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricNamespace withShortName(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "shortName");
    if (Objects.equals(this.shortName, newValue)) return this;
    return new ImmutableLangMetricNamespace(newValue, this.docs, this.tags, this.metrics);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link LangMetricNamespace#shortName() shortName} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for shortName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricNamespace withShortName(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.shortName, value)) return this;
    return new ImmutableLangMetricNamespace(value, this.docs, this.tags, this.metrics);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LangMetricNamespace#docs() docs} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for docs (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableLangMetricNamespace withDocs(String value) {
    String newValue = Objects.requireNonNull(value, "docs");
    if (this.docs.equals(newValue)) return this;
    return new ImmutableLangMetricNamespace(this.shortName, newValue, this.tags, this.metrics);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LangMetricNamespace#tags() tags}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricNamespace withTags(TagDefinition... elements) {
    ImmutableList<TagDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLangMetricNamespace(this.shortName, this.docs, newValue, this.metrics);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LangMetricNamespace#tags() tags}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of tags elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricNamespace withTags(Iterable<? extends TagDefinition> elements) {
    if (this.tags == elements) return this;
    ImmutableList<TagDefinition> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLangMetricNamespace(this.shortName, this.docs, newValue, this.metrics);
  }

  /**
   * Copy the current immutable object with entries that replace the content of {@link LangMetricNamespace#metrics() metrics}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLangMetricNamespace withMetrics(Map<String, ? extends LangMetricDefinition> entries) {
    if (this.metrics == entries) return this;
    ImmutableMap<String, LangMetricDefinition> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableLangMetricNamespace(this.shortName, this.docs, this.tags, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLangMetricNamespace
        && equalsByValue((ImmutableLangMetricNamespace) another);
  }

  private boolean equalsByValue(ImmutableLangMetricNamespace another) {
    return Objects.equals(shortName, another.shortName)
        && docs.equals(another.docs)
        && tags.equals(another.tags)
        && metrics.equals(another.metrics);
  }

  /**
   * Computes a hash code from attributes: {@code shortName}, {@code docs}, {@code tags}, {@code metrics}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(shortName);
    h += (h << 5) + docs.hashCode();
    h += (h << 5) + tags.hashCode();
    h += (h << 5) + metrics.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LangMetricNamespace} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LangMetricNamespace")
        .omitNullValues()
        .add("shortName", shortName)
        .add("docs", docs)
        .add("tags", tags)
        .add("metrics", metrics)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binder
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "LangMetricNamespace", generator = "Immutables")
  static final class Json implements LangMetricNamespace {
    @JsonIgnore
    @Nullable Optional<String> _shortName = Optional.empty();
    @JsonIgnore
    @Nullable String _docs;
    @JsonIgnore
    @Nullable List<TagDefinition> _tags = ImmutableList.of();
    @JsonIgnore
    @Nullable Map<String, LangMetricDefinition> _metrics = ImmutableMap.of();
    @JsonProperty("shortName")
    public void setShortName(Optional<String> shortName) {
      this._shortName = shortName;
    }
    @JsonProperty(value = "docs", required = true)
    public void setDocs(String docs) {
      this._docs = docs;
    }
    @JsonProperty("tags")
    public void setTags(List<TagDefinition> tags) {
      this._tags = tags;
    }
    @JsonProperty("metrics")
    public void setMetrics(Map<String, LangMetricDefinition> metrics) {
      this._metrics = metrics;
    }
    @Override
    public Optional<String> shortName() { throw new UnsupportedOperationException(); }
    @Override
    public String docs() { throw new UnsupportedOperationException(); }
    @Override
    public List<TagDefinition> tags() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, LangMetricDefinition> metrics() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binder
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLangMetricNamespace fromJson(Json json) {
    Builder builder = ImmutableLangMetricNamespace.builder();
    if (json._shortName != null) {
      builder.shortName(json._shortName);
    }
    if (json._docs != null) {
      builder.docs(json._docs);
    }
    if (json._tags != null) {
      builder.addAllTags(json._tags);
    }
    if (json._metrics != null) {
      builder.putAllMetrics(json._metrics);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LangMetricNamespace} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LangMetricNamespace instance
   */
  public static ImmutableLangMetricNamespace copyOf(LangMetricNamespace instance) {
    if (instance instanceof ImmutableLangMetricNamespace) {
      return (ImmutableLangMetricNamespace) instance;
    }
    return ImmutableLangMetricNamespace.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLangMetricNamespace ImmutableLangMetricNamespace}.
   * <pre>
   * ImmutableLangMetricNamespace.builder()
   *    .shortName(String) // optional {@link LangMetricNamespace#shortName() shortName}
   *    .docs(String) // required {@link LangMetricNamespace#docs() docs}
   *    .addTags|addAllTags(com.palantir.metric.schema.lang.TagDefinition) // {@link LangMetricNamespace#tags() tags} elements
   *    .putMetrics|putAllMetrics(String =&gt; com.palantir.metric.schema.lang.LangMetricDefinition) // {@link LangMetricNamespace#metrics() metrics} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableLangMetricNamespace builder
   */
  public static ImmutableLangMetricNamespace.Builder builder() {
    return new ImmutableLangMetricNamespace.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLangMetricNamespace ImmutableLangMetricNamespace}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LangMetricNamespace", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DOCS = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String shortName;
    private @Nullable String docs;
    private ImmutableList.Builder<TagDefinition> tags = ImmutableList.builder();
    private ImmutableMap.Builder<String, LangMetricDefinition> metrics = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LangMetricNamespace} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LangMetricNamespace instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<String> shortNameOptional = instance.shortName();
      if (shortNameOptional.isPresent()) {
        shortName(shortNameOptional);
      }
      docs(instance.docs());
      addAllTags(instance.tags());
      putAllMetrics(instance.metrics());
      return this;
    }

    /**
     * Initializes the optional value {@link LangMetricNamespace#shortName() shortName} to shortName.
     * @param shortName The value for shortName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder shortName(String shortName) {
      this.shortName = Objects.requireNonNull(shortName, "shortName");
      return this;
    }

    /**
     * Initializes the optional value {@link LangMetricNamespace#shortName() shortName} to shortName.
     * @param shortName The value for shortName
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("shortName")
    @CanIgnoreReturnValue 
    public final Builder shortName(Optional<String> shortName) {
      this.shortName = shortName.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link LangMetricNamespace#docs() docs} attribute.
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
     * Adds one element to {@link LangMetricNamespace#tags() tags} list.
     * @param element A tags element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTags(TagDefinition element) {
      this.tags.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LangMetricNamespace#tags() tags} list.
     * @param elements An array of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTags(TagDefinition... elements) {
      this.tags.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link LangMetricNamespace#tags() tags} list.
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
     * Adds elements to {@link LangMetricNamespace#tags() tags} list.
     * @param elements An iterable of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTags(Iterable<? extends TagDefinition> elements) {
      this.tags.addAll(elements);
      return this;
    }

    /**
     * Put one entry to the {@link LangMetricNamespace#metrics() metrics} map.
     * @param key The key in the metrics map
     * @param value The associated value in the metrics map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putMetrics(String key, LangMetricDefinition value) {
      this.metrics.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link LangMetricNamespace#metrics() metrics} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putMetrics(Map.Entry<String, ? extends LangMetricDefinition> entry) {
      this.metrics.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@link LangMetricNamespace#metrics() metrics} map. Nulls are not permitted
     * @param entries The entries that will be added to the metrics map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("metrics")
    @CanIgnoreReturnValue 
    public final Builder metrics(Map<String, ? extends LangMetricDefinition> entries) {
      this.metrics = ImmutableMap.builder();
      return putAllMetrics(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link LangMetricNamespace#metrics() metrics} map. Nulls are not permitted
     * @param entries The entries that will be added to the metrics map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllMetrics(Map<String, ? extends LangMetricDefinition> entries) {
      this.metrics.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLangMetricNamespace ImmutableLangMetricNamespace}.
     * @return An immutable instance of LangMetricNamespace
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLangMetricNamespace build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLangMetricNamespace(
          shortName,
          docs,
          tags.build(),
          metrics.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DOCS) != 0) attributes.add("docs");
      return "Cannot build LangMetricNamespace, some of required attributes are not set " + attributes;
    }
  }
}
