package com.palantir.metric.schema.lang;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
 * Immutable implementation of {@link TagValue}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTagValue.builder()}.
 */
@Generated(from = "TagValue", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableTagValue implements TagValue {
  private final String value;
  private final @Nullable String docs;

  private ImmutableTagValue(String value, @Nullable String docs) {
    this.value = value;
    this.docs = docs;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @JsonProperty("value")
  @Override
  public String value() {
    return value;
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
   * Copy the current immutable object by setting a value for the {@link TagValue#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTagValue withValue(String value) {
    String newValue = Objects.requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new ImmutableTagValue(newValue, this.docs);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link TagValue#docs() docs} attribute.
   * @param value The value for docs
   * @return A modified copy of {@code this} object
   * @throws NullPointerException if the argument is null
   */
  public final ImmutableTagValue withDocs(String value) {
    String newValue = Objects.requireNonNull(value, "docs");
    if (Objects.equals(this.docs, newValue)) return this;
    return new ImmutableTagValue(this.value, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TagValue#docs() docs} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for docs
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTagValue withDocs(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.docs, value)) return this;
    return new ImmutableTagValue(this.value, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTagValue} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTagValue
        && equalTo(0, (ImmutableTagValue) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableTagValue another) {
    return value.equals(another.value)
        && Objects.equals(docs, another.docs);
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code docs}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + value.hashCode();
    h += (h << 5) + Objects.hashCode(docs);
    return h;
  }

  /**
   * Prints the immutable value {@code TagValue} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TagValue")
        .omitNullValues()
        .add("value", value)
        .add("docs", docs)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TagValue", generator = "Immutables")
  static final class Json implements TagValue {
    @Nullable String value;
    @Nullable Optional<String> docs = Optional.empty();
    @JsonProperty("value")
    public void setValue(String value) {
      this.value = value;
    }
    @JsonProperty("docs")
    public void setDocs(Optional<String> docs) {
      this.docs = docs;
    }
    @Override
    public String value() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> docs() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTagValue fromJson(Json json) {
    ImmutableTagValue.Builder builder = ImmutableTagValue.builder();
    if (json.value != null) {
      builder.value(json.value);
    }
    if (json.docs != null) {
      builder.docs(json.docs);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TagValue} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TagValue instance
   */
  public static ImmutableTagValue copyOf(TagValue instance) {
    if (instance instanceof ImmutableTagValue) {
      return (ImmutableTagValue) instance;
    }
    return ImmutableTagValue.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTagValue ImmutableTagValue}.
   * <pre>
   * ImmutableTagValue.builder()
   *    .value(String) // required {@link TagValue#value() value}
   *    .docs(String) // optional {@link TagValue#docs() docs}
   *    .build();
   * </pre>
   * @return A new ImmutableTagValue builder
   */
  public static ImmutableTagValue.Builder builder() {
    return new ImmutableTagValue.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTagValue ImmutableTagValue}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TagValue", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String value;
    private @Nullable String docs;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TagValue} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(TagValue instance) {
      Objects.requireNonNull(instance, "instance");
      value(instance.value());
      Optional<String> docsOptional = instance.docs();
      if (docsOptional.isPresent()) {
        docs(docsOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link TagValue#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("value")
    @CanIgnoreReturnValue
    public final Builder value(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the optional value {@link TagValue#docs() docs} to docs.
     * @param docs The value for docs
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder docs(String docs) {
      this.docs = Objects.requireNonNull(docs, "docs");
      return this;
    }

    /**
     * Initializes the optional value {@link TagValue#docs() docs} to docs.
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
     * Builds a new {@link ImmutableTagValue ImmutableTagValue}.
     * @return An immutable instance of TagValue
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableTagValue build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTagValue(value, docs);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build TagValue, some of required attributes are not set " + attributes;
    }
  }
}
