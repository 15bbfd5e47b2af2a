/*
 * Exercises the schema model classes in code and through Jackson: equality between the builder and
 * factory forms, one error that lists every missing required field, builders that refuse use after
 * build, and null arguments refused with named messages. It also covers a JSON round trip, empty
 * or absent members left out when writing, and JSON nulls read as empty values.
 */
package com.palantir.metric.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class MetricSchemaTest {
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    /**
     * Builds a tag with one value that has no docs; the tag's docs stay empty by default.
     */
    private static TagDefinition tag(String name, String value) {
        return TagDefinition.builder().name(name).values(List.of(TagValue.builder().value(value).build())).build();
    }

    /**
     * One namespace with a documented global tag and two metrics, which between them use the
     * single-item, bulk and list forms of the builder methods, plus one option.
     */
    private static MetricSchema fullSchema() {
        MetricNamespace namespace = MetricNamespace.builder()
                .shortName("Server")
                .docs(Documentation.of("Server metrics"))
                .tags(TagDefinition.builder()
                        .name("endpoint")
                        .docs(Optional.of(Documentation.of("The endpoint")))
                        .values(List.of(
                                TagValue.builder().value("read").docs(Optional.of(Documentation.of("Reads"))).build(),
                                TagValue.builder().value("write").build()))
                        .build())
                .metrics("requests", MetricDefinition.builder()
                        .type(MetricType.COUNTER)
                        .tags("status")
                        .tagDefinitions(tag("status", "ok"))
                        .docs(Documentation.of("Requests taken"))
                        .build())
                .metrics("latency", MetricDefinition.builder()
                        .type(MetricType.TIMER)
                        .addAllTags(List.of("status", "method"))
                        .tagDefinitions(List.of(tag("method", "get")))
                        .docs(Documentation.of("Time per request"))
                        .build())
                .build();
        // namespaces and options each take a key and a value, adding one entry per call.
        return MetricSchema.builder().namespaces("server", namespace).options("javaPackage", "com.example").build();
    }

    @Test
    void buildsSchemaInCode() {
        MetricSchema schema = fullSchema();
        // The of factory given the same maps must give an equal object with an equal hash,
        // whichever way the schema was made.
        MetricSchema same = MetricSchema.of(schema.getNamespaces(), Map.of("javaPackage", "com.example"));
        assertEquals(schema, same);
        assertEquals(schema.hashCode(), same.hashCode());
        MetricDefinition latency = schema.getNamespaces().get("server").getMetrics().get("latency");
        assertEquals(MetricType.TIMER, latency.getType());
        // addAllTags keeps the order given, status before method.
        assertEquals(List.of("status", "method"), List.copyOf(latency.getTags()));
        assertEquals(Optional.of("Server"), schema.getNamespaces().get("server").getShortName());
    }

    @Test
    void missingRequiredFieldsAreNamedInOneError() {
        IllegalArgumentException error =
                assertThrows(IllegalArgumentException.class, () -> MetricDefinition.builder().build());
        // type and docs are both unset and reported together in field order; tags and
        // tagDefinitions have empty defaults and are not listed.
        assertEquals("Some required fields have not been set: [missingFields=[type, docs]]", error.getMessage());
        error = assertThrows(IllegalArgumentException.class, () -> MetricNamespace.builder().build());
        // Only docs is required on a namespace; shortName, tags and metrics may be absent without
        // error.
        assertEquals("Some required fields have not been set: [missingFields=[docs]]", error.getMessage());
        error = assertThrows(IllegalArgumentException.class, () -> TagDefinition.builder().build());
        // For a tag only name is reported, since docs and values start as empty.
        assertEquals("Some required fields have not been set: [missingFields=[name]]", error.getMessage());
    }

    @Test
    void builderRefusesUseAfterBuild() {
        MetricSchema.Builder builder = MetricSchema.builder();
        // The result is unused; build is called only to spend the builder.
        MetricSchema unused = builder.build();
        // After build, both a setter and build itself throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> builder.options("a", "b"));
        assertThrows(IllegalStateException.class, builder::build);
        // A build that fails validation still spends the builder.
        MetricDefinition.Builder failed = MetricDefinition.builder();
        assertThrows(IllegalArgumentException.class, failed::build);
        IllegalStateException error =
                assertThrows(IllegalStateException.class, () -> failed.type(MetricType.GAUGE));
        // The message is the same whether the earlier build succeeded or failed.
        assertEquals("Build has already been called", error.getMessage());
    }

    @Test
    void nullArgumentsAreRefused() {
        NullPointerException error =
                assertThrows(NullPointerException.class, () -> MetricSchema.of(null, Map.of()));
        // The factory checks its arguments and names the null one in the message.
        assertEquals("namespaces cannot be null", error.getMessage());
        // The cast selects the String overload of shortName, where null throws rather than meaning
        // absent.
        assertThrows(NullPointerException.class, () -> MetricNamespace.builder().shortName((String) null));
        // The cast selects the Iterable overload of tags, and a null collection throws.
        assertThrows(NullPointerException.class, () -> MetricDefinition.builder().tags((Iterable<String>) null));
        // Documentation.of refuses null through its precondition.
        assertThrows(NullPointerException.class, () -> Documentation.of(null));
    }

    @Test
    void writesJsonAndReadsItBackEqual() throws Exception {
        MetricSchema schema = fullSchema();
        // Writing and then reading must give back an equal schema, which covers optional docs,
        // both tag lists and the options.
        String json = mapper.writeValueAsString(schema);
        assertEquals(schema, mapper.readValue(json, MetricSchema.class));
    }

    @Test
    void leavesEmptyCollectionsAndAbsentShortNameOutOfJson() throws Exception {
        MetricSchema schema = MetricSchema.builder()
                .namespaces("cache", MetricNamespace.builder()
                        .docs(Documentation.of("Cache"))
                        .metrics("size", MetricDefinition.builder()
                                .type(MetricType.GAUGE)
                                .docs(Documentation.of("Entries"))
                                .build())
                        .build())
                .build();
        // Empty options, tags and tagDefinitions and the absent shortName produce no keys, so only
        // the docs, metrics and type keys remain.
        assertEquals("{\"namespaces\":{\"cache\":{\"docs\":\"Cache\","
                        + "\"metrics\":{\"size\":{\"type\":\"GAUGE\",\"docs\":\"Entries\"}}}}}",
                mapper.writeValueAsString(schema));
    }

    @Test
    void readsJsonNullsAsEmpty() throws Exception {
        // Every nullable member is given an explicit JSON null, including the inner tag's docs and
        // values.
        String json = "{\"namespaces\":{\"cache\":{\"shortName\":null,\"docs\":\"Cache\",\"tags\":null,"
                + "\"metrics\":{\"size\":{\"type\":\"GAUGE\",\"docs\":\"Entries\",\"tags\":null,"
                + "\"tagDefinitions\":[{\"name\":\"kind\",\"docs\":null,\"values\":null}]}}}},\"options\":null}";
        MetricSchema schema = mapper.readValue(json, MetricSchema.class);
        MetricNamespace cache = schema.getNamespaces().get("cache");
        assertEquals(Optional.empty(), cache.getShortName());
        assertEquals(List.of(), cache.getTags());
        assertEquals(Map.of(), schema.getOptions());
        MetricDefinition size = cache.getMetrics().get("size");
        // The metric's null tags read as empty.
        assertFalse(size.getTags().iterator().hasNext());
        // The null docs and values fall back to the builder defaults, so the read tag equals one
        // built with only a name.
        assertEquals(List.of(TagDefinition.builder().name("kind").build()), size.getTagDefinitions());
    }
}
