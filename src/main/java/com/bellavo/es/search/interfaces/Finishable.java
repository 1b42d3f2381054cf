package com.bellavo.es.search.interfaces;

/**
 * 终止
 * <p>
 *
 */
public interface Finishable {

    /**
     * 完成
     * <p>
     *
     *
     */
    Object finish();
}
