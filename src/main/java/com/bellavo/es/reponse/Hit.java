/*
 * Holds one source value of type T, which Result.list() collects.
 */
package com.bellavo.es.reponse;

public class Hit<T> {
    private T source;

    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }
}
