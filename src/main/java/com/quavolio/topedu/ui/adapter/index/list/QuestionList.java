/*
 * Wraps a single question bean, not a list, as one item whose kind number the TypeFactory returns.
 */
package com.quavolio.topedu.ui.adapter.index.list;

import com.quavolio.topedu.model.bean.IndexQuestionBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

public class QuestionList implements Visitable {
    public IndexQuestionBean indexQuestionBean;

    public QuestionList(IndexQuestionBean indexQuestionBean) {
        this.indexQuestionBean = indexQuestionBean;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Hands this object to the factory, so the result follows this class.
        return typeFactory.type(this);
    }
}
