package com.palantir.metric.schema.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.palantir.metric.schema.MetricNamespace;
import com.palantir.metric.schema.MetricSchema;
import com.palantir.metric.schema.lang.LangMetricNamespace;
import com.palantir.metric.schema.markdown.Namespace;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Reads a definition-language file (args[0]) and a compiled schema file (args[1]), prints the
 * namespace read from the first, one {@link Namespace} per namespace of the schema, and the schema
 * written back as JSON.
 */
public final class Example {
    private Example() {}

    public static void main(String[] args) throws IOException {
        ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
        LangMetricNamespace lang = mapper.readValue(new File(args[0]), LangMetricNamespace.class);
        System.out.println(lang);
        MetricSchema schema = mapper.readValue(new File(args[1]), MetricSchema.class);
        for (Map.Entry<String, MetricNamespace> entry : schema.getNamespaces().entrySet()) {
            Namespace namespace = new Namespace.Builder()
                    .name(entry.getKey())
                    .definition(entry.getValue())
                    .build();
            System.out.println(namespace);
        }
        System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(schema));
    }
}
