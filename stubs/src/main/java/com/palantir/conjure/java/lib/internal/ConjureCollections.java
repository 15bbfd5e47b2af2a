/*
 * Stand-in for the maker's library of the same name, which may not be fetched here. Written from
 * this project's calls: only the members the project uses.
 */
package com.palantir.conjure.java.lib.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ConjureCollections {
    private ConjureCollections() {}

    /** A new mutable set that keeps insertion order. */
    public static <T> Set<T> newSet() {
        return new LinkedHashSet<>();
    }

    /** A new mutable set, in insertion order, holding the given elements. */
    public static <T> Set<T> newSet(Iterable<? extends T> elements) {
        Set<T> set = newSet();
        addAll(set, elements);
        return set;
    }

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    public static <T> List<T> newList(Iterable<? extends T> elements) {
        List<T> list = newList();
        addAll(list, elements);
        return list;
    }

    /** A read-only view of the list, not a copy. */
    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }

    public static <T> void addAll(Collection<T> target, Iterable<? extends T> elements) {
        for (T element : elements) {
            target.add(element);
        }
    }
}
