/*
 * Groups question-bank entries into three lists by access: free, purchased and not purchased, each
 * holding QuestionListBean records. The lists are null until set. Nothing here checks that an
 * entry appears in only one list, or that entries in the free list have isFree set to true.
 */
package com.quavolio.topedu.model.bean;

import java.util.List;

public class QuestionBankListBean {

    private List<QuestionListBean> freeQuestionList;
    private List<QuestionListBean> purchasedQuestionList;
    private List<QuestionListBean> notPurchasedQuestionList;

    public List<QuestionListBean> getFreeQuestionList() {
        return freeQuestionList;
    }

    public void setFreeQuestionList(List<QuestionListBean> freeQuestionList) {
        this.freeQuestionList = freeQuestionList;
    }

    public List<QuestionListBean> getPurchasedQuestionList() {
        return purchasedQuestionList;
    }

    public void setPurchasedQuestionList(List<QuestionListBean> purchasedQuestionList) {
        this.purchasedQuestionList = purchasedQuestionList;
    }

    public List<QuestionListBean> getNotPurchasedQuestionList() {
        return notPurchasedQuestionList;
    }

    public void setNotPurchasedQuestionList(List<QuestionListBean> notPurchasedQuestionList) {
        this.notPurchasedQuestionList = notPurchasedQuestionList;
    }

    /**
     * Static nested, so it can be created without an enclosing QuestionBankListBean, unlike the
     * inner beans in the MyClass files.
     */
    public static class QuestionListBean {

        /**
         * shareNum and actualShareNum are separate counters; no relation between them is computed
         * or checked here.
         */
        private int actualShareNum;
        private int id;
        private boolean isFree;
        private String name;
        private int shareNum;
        /**
         * thermalNum is a plain stored count that no method here updates.
         */
        private int thermalNum;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getThermalNum() {
            return thermalNum;
        }

        public void setThermalNum(int thermalNum) {
            this.thermalNum = thermalNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getActualShareNum() {
            return actualShareNum;
        }

        public void setActualShareNum(int actualShareNum) {
            this.actualShareNum = actualShareNum;
        }

        /**
         * The boolean field isFree is exposed through isFree and setFree, so JavaBeans
         * introspection names the property "free", not "isFree".
         */
        public boolean isFree() {
            return isFree;
        }

        public void setFree(boolean free) {
            isFree = free;
        }
    }
}
