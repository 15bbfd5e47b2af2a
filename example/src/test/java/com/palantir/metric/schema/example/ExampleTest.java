/*
 * Runs Example.main on namespace.json and schema.json from the working directory with System.out
 * redirected into a buffer, then checks the printed lines. The definition namespace must come
 * first, then one Namespace line for server and one for cache, and the pretty-printed JSON must
 * read back equal to the schema file.
 */
package com.palantir.metric.schema.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.palantir.metric.schema.MetricSchema;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ExampleTest {
    @Test
    void printsSampleFiles() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Autoflush is on and the stream writes UTF-8, so every println reaches the buffer before
        // it is read, and the decoding below uses the same charset.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Example.main(new String[] {"namespace.json", "schema.json"});
        } finally {
            // Restored in finally, so a main that throws does not leave later tests writing into
            // this buffer.
            System.setOut(original);
        }
        // The limit of 4 keeps the multi-line pretty-printed JSON, with its trailing newline,
        // together as the fourth element instead of splitting it further.
        String[] lines = out.toString(StandardCharsets.UTF_8).split("\n", 4);
        assertTrue(lines[0].startsWith("LangMetricNamespace{shortName=Server"));
        assertTrue(lines[1].startsWith("Namespace{name=server, definition=MetricNamespace{"));
        assertTrue(lines[2].startsWith("Namespace{name=cache, definition=MetricNamespace{"));
        ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
        assertEquals(mapper.readValue(new File("schema.json"), MetricSchema.class),
                mapper.readValue(lines[3], MetricSchema.class));
    }
}
