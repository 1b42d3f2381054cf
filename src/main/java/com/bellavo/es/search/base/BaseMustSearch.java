/*
 * Base for a clause-collecting step. match, term and their conditional forms add query builders to
 * a list. Subclasses implement addQueryBuilders, which their finish calls to hand that list on.
 */
package com.bellavo.es.search.base;

import com.bellavo.es.search.interfaces.FinishAble;

import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.index.query.QueryBuilder;

/**
 * description: 基础的必须查询实现  <br>
 */
public abstract class  BaseMustSearch implements FinishAble {

    /**
     * Keeps clauses in call order, duplicates included.
     */
    protected List<QueryBuilder> queryBuilders = new ArrayList<>();

    public abstract BaseMustSearch match(String field, Object value);

    public abstract BaseMustSearch conditionMatch(boolean condition, String field, Object value);

    public abstract BaseMustSearch term(String field, Object value);

    public abstract BaseMustSearch conditionTerm(boolean condition, String field, Object value);

    protected abstract void addQueryBuilders();
}
