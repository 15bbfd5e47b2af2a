package com.palantir.metric.schema.markdown;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.metric.schema.MetricNamespace;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "Namespace", generator = "Immutables")
@SuppressWarnings({"all"})
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
final class ImmutableNamespace implements Namespace {
  private final String name;
  private final MetricNamespace definition;

  private ImmutableNamespace(String name, MetricNamespace definition) {
    this.name = name;
    this.definition = definition;
  }

  /**
   * The namespace name
   * @return The value of the {@code name} attribute
   */
  @JsonProperty(value = "name", required = true)
  @Override
  public String name() {
    return name;
  }

  /**
   * The {@link MetricNamespace definition} of this namespace
   * @return The value of the {@code definition} attribute
   */
  @JsonProperty(value = "definition", required = true)
  @Override
  public MetricNamespace definition() {
    return definition;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Namespace#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A new ImmutableNamespace instance
   */
  public final ImmutableNamespace withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableNamespace(newValue, this.definition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Namespace#definition() definition} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for definition
   * @return A new ImmutableNamespace instance
   */
  public final ImmutableNamespace withDefinition(MetricNamespace value) {
    if (this.definition == value) return this;
    MetricNamespace newValue = Objects.requireNonNull(value, "definition");
    return new ImmutableNamespace(this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNamespace} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNamespace
        && equalsByValue((ImmutableNamespace) another);
  }

  private boolean equalsByValue(ImmutableNamespace another) {
    return name.equals(another.name)
        && definition.equals(another.definition);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code definition}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + definition.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Namespace} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Namespace{"
        + "name=" + name
        + ", definition=" + definition
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Namespace", generator = "Immutables")
  @SuppressWarnings({"all"})
  @javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
  static final class Json implements Namespace {
    @JsonIgnore @Nullable String _name;
    @JsonIgnore @Nullable MetricNamespace _definition;
    @JsonProperty(value = "name", required = true)
    public void setName(String name) {
      this._name = name;
    }
    @JsonProperty(value = "definition", required = true)
    public void setDefinition(MetricNamespace definition) {
      this._definition = definition;
    }
    @Override
    public String name() { throw new UnsupportedOperationException(); }
    @Override
    public MetricNamespace definition() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNamespace fromJson(Json json) {
    Namespace.Builder builder = new Namespace.Builder();
    if (json._name != null) {
      builder.name(json._name);
    }
    if (json._definition != null) {
      builder.definition(json._definition);
    }
    return (ImmutableNamespace) builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Namespace} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Namespace instance
   */
  public static Namespace copyOf(Namespace instance) {
    if (instance instanceof ImmutableNamespace) {
      return instance;
    }
    return new Namespace.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link Namespace Namespace}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Namespace", generator = "Immutables")
  @NotThreadSafe
  public static class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_DEFINITION = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String name;
    private @Nullable MetricNamespace definition;
    
    /**
     * Creates a builder for {@link Namespace Namespace} instances.
     * <pre>
     * new Namespace.Builder()
     *    .name(String) // required {@link Namespace#name() name}
     *    .definition(com.palantir.metric.schema.MetricNamespace) // required {@link Namespace#definition() definition}
     *    .build();
     * </pre>
     */
    public Builder() {
      if (!(this instanceof Namespace.Builder)) {
        throw new UnsupportedOperationException("Use: new Namespace.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code Namespace} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Namespace.Builder from(Namespace instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.name());
      definition(instance.definition());
      return (Namespace.Builder) this;
    }

    /**
     * Initializes the value for the {@link Namespace#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "name", required = true)
    @CanIgnoreReturnValue 
    public final Namespace.Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return (Namespace.Builder) this;
    }

    /**
     * Initializes the value for the {@link Namespace#definition() definition} attribute.
     * @param definition The value for definition 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "definition", required = true)
    @CanIgnoreReturnValue 
    public final Namespace.Builder definition(MetricNamespace definition) {
      this.definition = Objects.requireNonNull(definition, "definition");
      initBits &= ~INIT_BIT_DEFINITION;
      return (Namespace.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableNamespace ImmutableNamespace}.
     * @return An immutable instance of Namespace
     * @throws IllegalStateException if any required attributes are missing
     */
    public Namespace build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNamespace(name, definition);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_DEFINITION) != 0) attributes.add("definition");
      return "Cannot build Namespace, some of required attributes are not set " + attributes;
    }
  }
}
