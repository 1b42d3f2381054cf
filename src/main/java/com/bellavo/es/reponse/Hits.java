/*
 * Holds one page of search results: a total count, the top score and the typed hit list, each
 * filled by setters.
 */
package com.bellavo.es.reponse;

import java.util.List;

public class Hits<T> {
    private Integer total;
    private Double maxScore;
    private List<Hit<T>> hits;

    /**
     * The field is a boxed Integer, so this returns null until setTotal is called.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public List<Hit<T>> getHits() {
        return hits;
    }

    public void setHits(List<Hit<T>> hits) {
        this.hits = hits;
    }
}
