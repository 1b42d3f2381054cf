package com.bellavo.es.search.interfaces;

/**
 * Returns Object, so callers must cast to whatever the implementation builds.
 */
public interface FinishAble {
    /**
     * @description:构建query封装至searchSource
     * @param: []
     * @return: java.lang.Object
     */
    Object finish();
}
