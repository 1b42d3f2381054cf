package com.bellavo.es.search.interfaces;

import org.elasticsearch.index.query.RangeQueryBuilder;

/**
 * The condition* variants take an extra flag b, passed through to conditionRange.
 */
public interface RangeAble<T> {
    /**
     * @description:通用范围查询构造
     * @param: [field, gte, lte]
     * @return: T
     */
    T range(String field, Object gte, Object lte);

    /**
     * @description:≥
     * @param: [field, gte]
     * @return: T
     */
    default T rangeGte(String field, Object gte) {
        // Null marks the missing upper bound; what that means is up to range.
        return range(field, gte, null);
    }

    /**
     * @description:≤
     * @param: [field, lte]
     * @return: T
     */
    default T rangeLte(String field, Object lte) {
        return range(field, null, lte);
    }

    /**
     * @description:通用范围查询构造
     * @param: [b, field, gte, lte]
     * @return: T
     */
    T conditionRange(boolean b, String field, Object gte, Object lte);

    /**
     * @description:≥
     * @param: [b, field, gte]
     * @return: T
     */
    default T conditionRangeGte(boolean b, String field, Object gte) {
        return conditionRange(b, field, gte, null);
    }

    /**
     * @description:≤
     * @param: [b, field, lte]
     * @return: T
     */
    default T conditionRangeLte(boolean b, String field, Object lte) {
        return conditionRange(b, field, null, lte);
    }

    /**
     * @description:构建RangeQueryBuilder,当gte或lte为空时,对应范围置为0
     * @param: [field, gte, lte]
     * @return: org.elasticsearch.index.query.RangeQueryBuilder
     */
    static RangeQueryBuilder rangeCommon(String field, Object gte, Object lte) {
        RangeQueryBuilder rangeQueryBuilder = new RangeQueryBuilder(field);
        // A null bound becomes 0, not an open end: rangeCommon(f, 5, null) yields gte 5 and lte 0.
        if (gte != null) {
            rangeQueryBuilder.gte(gte);
        } else {
            rangeQueryBuilder.gte(0);
        }
        if (lte != null) {
            rangeQueryBuilder.lte(lte);
        } else {
            rangeQueryBuilder.lte(0);
        }
        return rangeQueryBuilder;
    }
}
