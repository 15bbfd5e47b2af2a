/*
 * Checks that a Namespace built in code equals one read from JSON with the same name and
 * definition. It also checks that a missing required attribute is named both by the builder, as an
 * IllegalStateException, and by Jackson, as a JsonMappingException.
 */
package com.palantir.metric.schema.markdown;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.palantir.metric.schema.Documentation;
import com.palantir.metric.schema.MetricDefinition;
import com.palantir.metric.schema.MetricNamespace;
import com.palantir.metric.schema.MetricType;
import org.junit.jupiter.api.Test;

class NamespaceTest {
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    @Test
    void buildsNamespaceAndReadsTheSameFromJson() throws Exception {
        // A definition with a short name, docs and a single counter metric; the JSON below must
        // describe exactly this.
        MetricNamespace definition = MetricNamespace.builder()
                .shortName("Server")
                .docs(Documentation.of("Server metrics"))
                .metrics("requests", MetricDefinition.builder()
                        .type(MetricType.COUNTER)
                        .docs(Documentation.of("Requests taken"))
                        .build())
                .build();
        Namespace built = new Namespace.Builder().name("server").definition(definition).build();
        // The definition JSON has no tags or options keys, matching the built definition, which
        // sets none.
        String json = "{\"name\":\"server\",\"definition\":{\"shortName\":\"Server\",\"docs\":\"Server metrics\","
                + "\"metrics\":{\"requests\":{\"type\":\"COUNTER\",\"docs\":\"Requests taken\"}}}}";
        assertEquals(built, mapper.readValue(json, Namespace.class));
        assertEquals("server", built.name());
        assertEquals(definition, built.definition());
    }

    @Test
    void missingAttributesAreNamed() {
        // With only name set, build throws at build time, and the message lists the one unset
        // attribute.
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> new Namespace.Builder().name("server").build());
        assertEquals("Cannot build Namespace, some of required attributes are not set [definition]",
                error.getMessage());
        // Through Jackson the same failure arrives wrapped, so only part of the message is
        // matched; the inner definition here is valid, which leaves name as the only gap.
        JsonMappingException jsonError = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"definition\":{\"docs\":\"d\"}}", Namespace.class));
        assertTrue(jsonError.getMessage().contains("some of required attributes are not set [name]"));
    }
}
