/*
 * Static entry points that create a SearchObject, optionally with index names to search already
 * added.
 */
package com.bellavo.es.search;

import java.util.Arrays;

public interface SearchBuilder {

    static SearchObject build() {
        return new SearchObject();
    }

    static SearchObject build(String... indices) {
        SearchObject search = new SearchObject();
        // Calling with no names adds nothing.
        search.indices.addAll(Arrays.asList(indices));
        return search;
    }

}
