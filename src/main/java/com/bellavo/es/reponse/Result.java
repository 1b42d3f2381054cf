/*
 * Wraps a Hits object, and list() copies each Hit's source, in hit order, into a new ArrayList.
 */
package com.bellavo.es.reponse;

import java.util.ArrayList;
import java.util.List;

public class Result<T> {
    private Hits<T> hits;

    public Hits<T> getHits() {
        return hits;
    }

    public void setHits(Hits<T> hits) {
        this.hits = hits;
    }

    public List<T> list() {
        List<T> list = new ArrayList<>();
        // setHits must be called first, because a null hits throws NullPointerException here.
        for (Hit<T> hit : hits.getHits()) {
            list.add(hit.getSource());
        }
        return list;
    }
}
