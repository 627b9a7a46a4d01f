/*
 * Models the my-orders response as a page wrapper. The wrapper holds orders, and each order holds
 * its goods lines. Order and line both extend MultipleItem, so a screen can flatten them into one
 * mixed list and tell the rows apart by the type each constructor fixes.
 */
package com.quavolio.topedu.model.bean;

import java.util.List;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

/**
 * 我的订单（myOrder/queryMyOrder）
 */
public class OrderBean {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<OrderInfoBean> list;

        public List<OrderInfoBean> getList() {
            return list;
        }
    }

    /**
     * 订单，列表中的类型为 0；position、detailPos 由列表页填写
     */
    public static class OrderInfoBean extends MultipleItem {

        private long saleOrderId;
        private String commodityId;
        private double totalAmount;
        private List<MyOrderDetailBean> myOrderDetail;

        /**
         * These fields are public and mutable, unlike the parsed ones. They are not part of the
         * response: they hold indices that the list page sets after parsing, and they stay 0 until
         * then.
         */
        public int position;
        public int detailPos;

        public OrderInfoBean() {
            // Passes type 0 to MultipleItem, so every order row gets that type whatever its
            // content.
            super(0);
        }

        public long getSaleOrderId() {
            return saleOrderId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public List<MyOrderDetailBean> getMyOrderDetail() {
            return myOrderDetail;
        }
    }

    /**
     * 订单中的商品，列表中的类型为 1
     */
    public static class MyOrderDetailBean extends MultipleItem {

        private String image;
        private String commodityName;
        private double price;

        public MyOrderDetailBean() {
            // Passes type 1, so an adapter can tell a goods line from the order row it belongs to.
            super(1);
        }

        public String getImage() {
            return image;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public double getPrice() {
            return price;
        }
    }
}
