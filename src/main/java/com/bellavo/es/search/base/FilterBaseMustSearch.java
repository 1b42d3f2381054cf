/*
 * Collects match, term and range clauses for a bool query inside a filter, in call order, and
 * returns itself so calls chain. The conditional forms add a clause only when their flag is true,
 * so optional criteria need no if statements. finish hands the list to the subclass's
 * addQueryBuilders only when at least one clause was added, then returns the FilterBoolSearch that
 * opened this step.
 */
package com.bellavo.es.search.base;

import com.bellavo.es.search.FilterBoolSearch;
import com.bellavo.es.search.interfaces.RangeAble;

import org.elasticsearch.index.query.QueryBuilders;

/**
 * description: 复合filter搜索must实现 <br>
 */
public abstract class FilterBaseMustSearch extends BaseMustSearch implements RangeAble<FilterBaseMustSearch> {

    protected FilterBoolSearch filterBoolSearch;

    public FilterBaseMustSearch(FilterBoolSearch baseBoolSearch) {
        this.filterBoolSearch = baseBoolSearch;
    }

    @Override
    public FilterBaseMustSearch match(String field, Object value) {
        // A match query analyzes the value as full text, unlike term below, which compares the
        // exact value.
        queryBuilders.add(QueryBuilders.matchQuery(field, value));
        return this;
    }

    @Override
    public FilterBaseMustSearch conditionMatch(boolean condition, String field, Object value) {
        if (condition) {
            match(field, value);
        }
        return this;
    }

    @Override
    public FilterBaseMustSearch term(String field, Object value) {
        queryBuilders.add(QueryBuilders.termQuery(field, value));
        return this;
    }

    @Override
    public FilterBaseMustSearch conditionTerm(boolean condition, String field, Object value) {
        if (condition) {
            term(field, value);
        }
        return this;
    }

    @Override
    public FilterBaseMustSearch range(String field, Object from, Object to) {
        queryBuilders.add(RangeAble.rangeCommon(field, from, to));
        return this;
    }

    @Override
    public FilterBaseMustSearch conditionRange(boolean condition, String field, Object from, Object to) {
        if (condition) {
            range(field, from, to);
        }
        return this;
    }

    @Override
    public FilterBoolSearch finish() {
        // With no clauses, addQueryBuilders is skipped and this step adds nothing.
        if (queryBuilders != null && !queryBuilders.isEmpty()) {
            addQueryBuilders();
        }
        return filterBoolSearch;
    }
}
