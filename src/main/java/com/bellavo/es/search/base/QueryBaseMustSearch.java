/*
 * The same clause collector as on the filter side, but tied to a QueryBoolSearch for the top-level
 * query. match, term and range append builders to the inherited list, and the conditional forms do
 * so only when their flag is true. finish calls the subclass's addQueryBuilders if anything was
 * collected, then returns to the bool step.
 */
package com.bellavo.es.search.base;

import com.bellavo.es.search.QueryBoolSearch;
import com.bellavo.es.search.interfaces.RangeAble;

import org.elasticsearch.index.query.QueryBuilders;

/**
 * description: 复合查询query实现must <br>
 */
public abstract class QueryBaseMustSearch extends BaseMustSearch implements RangeAble<QueryBaseMustSearch> {
    /**
     * The bool step that finish returns to, so the caller can open another must or mustNot step
     * from it.
     */
    protected QueryBoolSearch queryBoolSearch;

    public QueryBaseMustSearch(QueryBoolSearch queryBoolSearch) {
        this.queryBoolSearch = queryBoolSearch;
    }

    @Override
    public QueryBaseMustSearch match(String field, Object value) {
        queryBuilders.add(QueryBuilders.matchQuery(field, value));
        return this;
    }

    @Override
    public QueryBaseMustSearch conditionMatch(boolean condition, String field, Object value) {
        if (condition) {
            match(field, value);
        }
        return this;
    }

    @Override
    public QueryBaseMustSearch term(String field, Object value) {
        // A term query is not analyzed, so the value must equal the indexed token exactly.
        queryBuilders.add(QueryBuilders.termQuery(field, value));
        return this;
    }

    @Override
    public QueryBaseMustSearch conditionTerm(boolean condition, String field, Object value) {
        if (condition) {
            term(field, value);
        }
        return this;
    }

    @Override
    public QueryBaseMustSearch range(String field, Object from, Object to) {
        queryBuilders.add(RangeAble.rangeCommon(field, from, to));
        return this;
    }

    @Override
    public QueryBaseMustSearch conditionRange(boolean condition, String field, Object from, Object to) {
        if (condition) {
            range(field, from, to);
        }
        return this;
    }

    @Override
    public QueryBoolSearch finish() {
        // The list is not cleared here, so each call to finish passes every clause collected so
        // far.
        if (queryBuilders != null && !queryBuilders.isEmpty()) {
            addQueryBuilders();
        }
        return queryBoolSearch;
    }
}
