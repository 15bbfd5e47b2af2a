/*
 * Checks how Jackson with the Jdk8 module reads the definition-language types. It covers a full
 * namespace read and written back equal, errors that name missing required attributes, defaults
 * for absent optional and list fields, and the with methods of the immutable classes, which copy
 * instead of changing in place.
 */
package com.palantir.metric.schema.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.palantir.metric.schema.MetricType;
import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class LangMetricNamespaceTest {
    /**
     * One namespace with a shortName, one global tag whose second value has no docs, and two
     * metrics, where requests has no tags key and latency has its own status tag.
     */
    private static final String JSON = "{\"shortName\":\"Server\",\"docs\":\"Server metrics\","
            + "\"tags\":[{\"name\":\"endpoint\",\"docs\":\"The endpoint\","
            + "\"values\":[{\"value\":\"read\",\"docs\":\"Reads\"},{\"value\":\"write\"}]}],"
            + "\"metrics\":{\"requests\":{\"type\":\"COUNTER\",\"docs\":\"Requests taken\"},"
            + "\"latency\":{\"type\":\"TIMER\",\"tags\":[{\"name\":\"status\",\"values\":[{\"value\":\"ok\"}]}],"
            + "\"docs\":\"Time per request\"}}}";

    /**
     * Jdk8Module lets Optional attributes such as shortName and docs be read from a string or an
     * absent key.
     */
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    @Test
    void readsDefinitionAndWritesItBackEqual() throws Exception {
        LangMetricNamespace namespace = mapper.readValue(JSON, LangMetricNamespace.class);
        assertEquals(Optional.of("Server"), namespace.shortName());
        assertEquals("Server metrics", namespace.docs());
        TagDefinition endpoint = namespace.tags().get(0);
        assertEquals(Optional.of("The endpoint"), endpoint.docs());
        assertEquals(Optional.of("Reads"), endpoint.values().get(0).docs());
        // The write value has no docs key, so its docs read as empty.
        assertEquals(Optional.empty(), endpoint.values().get(1).docs());
        // The keys come back in the JSON's order, requests then latency, so the test relies on the
        // metrics map keeping insertion order.
        assertEquals(List.of("requests", "latency"), List.copyOf(namespace.metrics().keySet()));
        LangMetricDefinition latency = namespace.metrics().get("latency");
        assertEquals(MetricType.TIMER, latency.type());
        assertEquals("status", latency.tags().get(0).name());
        // requests has no tags key yet still builds, so tags is not a required attribute.
        assertEquals(MetricType.COUNTER, namespace.metrics().get("requests").type());

        String written = mapper.writeValueAsString(namespace);
        // Writing and re-reading must give an equal value, so every attribute that is written is
        // read back the same.
        assertEquals(namespace, mapper.readValue(written, LangMetricNamespace.class));
    }

    @Test
    void missingRequiredAttributesAreNamed() {
        // Only docs is listed, so metrics and tags may be absent without error.
        JsonMappingException error = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"shortName\":\"Server\"}", LangMetricNamespace.class));
        assertTrue(error.getMessage().contains(
                "Cannot build LangMetricNamespace, some of required attributes are not set [docs]"));
        // The inner metric m lacks type and docs, and the error from building it surfaces as a
        // JsonMappingException that names both, in that order.
        error = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"docs\":\"d\",\"metrics\":{\"m\":{}}}", LangMetricNamespace.class));
        assertTrue(error.getMessage().contains(
                "Cannot build LangMetricDefinition, some of required attributes are not set [type, docs]"));
    }

    @Test
    void absentShortNameReadsAsEmpty() throws Exception {
        LangMetricNamespace namespace = mapper.readValue("{\"docs\":\"d\"}", LangMetricNamespace.class);
        assertEquals(Optional.empty(), namespace.shortName());
        // An absent tags key reads as an empty list, not null.
        assertEquals(List.of(), namespace.tags());
    }

    @Test
    void withMethodsReturnChangedCopyAndLeaveOriginal() throws Exception {
        // copyOf gives the concrete immutable type, which is where the with methods are declared.
        ImmutableLangMetricNamespace original = ImmutableLangMetricNamespace.copyOf(
                mapper.readValue(JSON, LangMetricNamespace.class));
        // Each with call returns a new instance, so after two chained calls both fields differ
        // while the original keeps its own.
        ImmutableLangMetricNamespace changed = original.withShortName(Optional.empty()).withDocs("Other");
        assertEquals(Optional.empty(), changed.shortName());
        assertEquals("Other", changed.docs());
        assertEquals(Optional.of("Server"), original.shortName());
        assertEquals("Server metrics", original.docs());
        ImmutableLangMetricDefinition latency = ImmutableLangMetricDefinition.copyOf(original.metrics().get("latency"));
        assertEquals(MetricType.GAUGE, latency.withType(MetricType.GAUGE).type());
        // The copy taken from the map is unchanged by withType.
        assertEquals(MetricType.TIMER, latency.type());
    }
}
