package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link TagDefinition}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTagDefinition.builder()}.
 */
@Generated(from = "TagDefinition", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableTagDefinition implements TagDefinition {
  private final String name;
  private final @Nullable String docs;
  private final ImmutableList<TagValue> values;

  private ImmutableTagDefinition(
      String name,
      @Nullable String docs,
      ImmutableList<TagValue> values) {
    this.name = name;
    this.docs = docs;
    this.values = values;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code docs} attribute
   */
  @JsonProperty("docs")
  @Override
  public Optional<String> docs() {
    return Optional.ofNullable(docs);
  }

  /**
   * @return The value of the {@code values} attribute
   */
  @JsonProperty("values")
  @Override
  public ImmutableList<TagValue> values() {
    return values;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TagDefinition#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTagDefinition withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableTagDefinition(newValue, this.docs, this.values);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link TagDefinition#docs() docs} attribute.
   * @param value The value for docs
   * @return A modified copy of {@code this} object
   * @throws NullPointerException if the argument is null
   */
  public final ImmutableTagDefinition withDocs(String value) {
    String newValue = Objects.requireNonNull(value, "docs");
    if (Objects.equals(this.docs, newValue)) return this;
    return new ImmutableTagDefinition(this.name, newValue, this.values);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TagDefinition#docs() docs} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for docs
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTagDefinition withDocs(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.docs, value)) return this;
    return new ImmutableTagDefinition(this.name, value, this.values);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TagDefinition#values() values}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTagDefinition withValues(TagValue... elements) {
    ImmutableList<TagValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTagDefinition(this.name, this.docs, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TagDefinition#values() values}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of values elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTagDefinition withValues(Iterable<? extends TagValue> elements) {
    if (this.values == elements) return this;
    ImmutableList<TagValue> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTagDefinition(this.name, this.docs, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTagDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTagDefinition
        && equalTo(0, (ImmutableTagDefinition) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableTagDefinition another) {
    return name.equals(another.name)
        && Objects.equals(docs, another.docs)
        && values.equals(another.values);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code docs}, {@code values}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Objects.hashCode(docs);
    h += (h << 5) + values.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TagDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TagDefinition")
        .omitNullValues()
        .add("name", name)
        .add("docs", docs)
        .add("values", values)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TagDefinition", generator = "Immutables")
  static final class Json implements TagDefinition {
    @Nullable String name;
    @Nullable Optional<String> docs = Optional.empty();
    @Nullable List<TagValue> values = ImmutableList.of();
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("docs")
    public void setDocs(Optional<String> docs) {
      this.docs = docs;
    }
    @JsonProperty("values")
    public void setValues(List<TagValue> values) {
      this.values = values;
    }
    @Override
    public String name() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> docs() { throw new UnsupportedOperationException(); }
    @Override
    public List<TagValue> values() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTagDefinition fromJson(Json json) {
    ImmutableTagDefinition.Builder builder = ImmutableTagDefinition.builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.docs != null) {
      builder.docs(json.docs);
    }
    if (json.values != null) {
      builder.addAllValues(json.values);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TagDefinition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TagDefinition instance
   */
  public static ImmutableTagDefinition copyOf(TagDefinition instance) {
    if (instance instanceof ImmutableTagDefinition) {
      return (ImmutableTagDefinition) instance;
    }
    return ImmutableTagDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTagDefinition ImmutableTagDefinition}.
   * <pre>
   * ImmutableTagDefinition.builder()
   *    .name(String) // required {@link TagDefinition#name() name}
   *    .docs(String) // optional {@link TagDefinition#docs() docs}
   *    .addValues|addAllValues(com.palantir.metric.schema.lang.TagValue) // {@link TagDefinition#values() values} elements
   *    .build();
   * </pre>
   * @return A new ImmutableTagDefinition builder
   */
  public static ImmutableTagDefinition.Builder builder() {
    return new ImmutableTagDefinition.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTagDefinition ImmutableTagDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TagDefinition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String name;
    private @Nullable String docs;
    private ImmutableList.Builder<TagValue> values = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TagDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(TagDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.name());
      Optional<String> docsOptional = instance.docs();
      if (docsOptional.isPresent()) {
        docs(docsOptional);
      }
      addAllValues(instance.values());
      return this;
    }

    /**
     * Initializes the value for the {@link TagDefinition#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link TagDefinition#docs() docs} to docs.
     * @param docs The value for docs
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder docs(String docs) {
      this.docs = Objects.requireNonNull(docs, "docs");
      return this;
    }

    /**
     * Initializes the optional value {@link TagDefinition#docs() docs} to docs.
     * @param docs The value for docs
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("docs")
    @CanIgnoreReturnValue
    public final Builder docs(Optional<String> docs) {
      this.docs = docs.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link TagDefinition#values() values} list.
     * @param element A values element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addValues(TagValue element) {
      this.values.add(element);
      return this;
    }

    /**
     * Adds elements to {@link TagDefinition#values() values} list.
     * @param elements An array of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addValues(TagValue... elements) {
      this.values.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link TagDefinition#values() values} list.
     * @param elements An iterable of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("values")
    @CanIgnoreReturnValue
    public final Builder values(Iterable<? extends TagValue> elements) {
      this.values = ImmutableList.builder();
      return addAllValues(elements);
    }

    /**
     * Adds elements to {@link TagDefinition#values() values} list.
     * @param elements An iterable of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllValues(Iterable<? extends TagValue> elements) {
      this.values.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableTagDefinition ImmutableTagDefinition}.
     * @return An immutable instance of TagDefinition
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableTagDefinition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTagDefinition(name, docs, values.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build TagDefinition, some of required attributes are not set " + attributes;
    }
  }
}
