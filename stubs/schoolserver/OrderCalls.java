// Stand-in for the school backend's myOrder/* and order/* calls: the stored orders, their amounts owed and statuses, and the Alipay order strings.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;

/**
 * A coupon (in "coupons"): couponId, customerId, statusCode (HC_COUPON_STATUSCODE_NOTUSED / USED /
 * INVALID), price (taken off the order) and the CouponsBean texts.
 * An order: saleOrderId, customerId, commodityId, name, statusCode (ORDER_STATUS_WAIT / PAID /
 * CLOSE), totalAmount, oweAmount (still to pay) and myOrderDetail [{image, commodityName, price}].
 * The user reaches only their own orders.
 */
class OrderCalls {

    static final String WAIT = "ORDER_STATUS_WAIT";
    static final String PAID = "ORDER_STATUS_PAID";
    static final String CLOSE = "ORDER_STATUS_CLOSE";
    static final String COUPON_NOTUSED = "HC_COUPON_STATUSCODE_NOTUSED";
    static final String COUPON_USED = "HC_COUPON_STATUSCODE_USED";

    static void register(final SchoolServer s) {
        // {pageNum, pageSize, condition: {customerId, statusCode}} -> {pageInfo: {list, total, ...}}
        s.api("myOrder/queryMyOrder", true, req -> {
            JsonObject condition = req.obj("condition");
            String customerId = condition.has("customerId") ? condition.get("customerId").getAsString() : "";
            if (!customerId.isEmpty() && !customerId.equals(String.valueOf(req.userId()))) {
                throw new SchoolServer.Fail("无权查看该用户的订单");
            }
            String status = condition.has("statusCode") ? condition.get("statusCode").getAsString() : "";
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("customerId").getAsInt() == req.userId()
                        && (status.isEmpty() || status.equals(order.get("statusCode").getAsString()))) {
                    all.add(order);
                }
            }
            return s.page(all, req);
        });
        // {saleOrderId} -> true: an unpaid order with nothing paid yet is closed.
        s.api("myOrder/cancelOrder", true, req -> {
            JsonObject order = own(s, req);
            if (!WAIT.equals(order.get("statusCode").getAsString())) {
                throw new SchoolServer.Fail("只能取消待支付的订单");
            }
            if (order.get("oweAmount").getAsDouble() < order.get("totalAmount").getAsDouble()) {
                throw new SchoolServer.Fail("订单已部分支付，不能取消");
            }
            order.addProperty("statusCode", CLOSE);
            return true;
        });
        // {saleOrderId} -> true: a closed order is deleted.
        s.api("myOrder/removeOrder", true, req -> {
            JsonObject order = own(s, req);
            if (!CLOSE.equals(order.get("statusCode").getAsString())) {
                throw new SchoolServer.Fail("只能删除已关闭的订单");
            }
            s.list("orders").remove(order);
            return true;
        });
        // {saleOrderId} -> PayOrderNowBean {name, payAmount (the order's total), oweAmount}
        s.api("order/payOrderNow", true, req -> {
            JsonObject order = own(s, req);
            if (CLOSE.equals(order.get("statusCode").getAsString())) {
                throw new SchoolServer.Fail("订单已关闭");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("saleOrderId", order.get("saleOrderId").getAsString());
            bean.addProperty("name", order.get("name").getAsString());
            bean.addProperty("payAmount", order.get("totalAmount").getAsDouble());
            bean.addProperty("oweAmount", order.get("oweAmount").getAsDouble());
            bean.addProperty("statusCode", order.get("statusCode").getAsString());
            return bean;
        });
        // {commodityId, companyId} -> [CouponsBean]: the user's unused coupons.
        s.api("order/queryCoupon", true, req -> coupons(s, req.userId(), COUPON_NOTUSED));
        // {commodityId, couponId (none: no coupon), companyId, serviceAgentId} -> AddOrderBean
        // {saleOrderId}: a new unpaid order of the course at its price less the coupon, which is
        // then used.
        s.api("order/addOrder", true, req -> {
            JsonObject course = CourseCalls.course(s, req.str("commodityId"));
            double price = CourseCalls.price(course);
            double amount = price;
            if (!req.str("couponId").isEmpty()) {
                JsonObject coupon = s.find("coupons", "couponId", req.str("couponId"));
                if (coupon == null || coupon.get("customerId").getAsInt() != req.userId()
                        || !COUPON_NOTUSED.equals(coupon.get("statusCode").getAsString())) {
                    throw new SchoolServer.Fail("优惠券不可用");
                }
                amount = Math.max(0, cents(price - coupon.get("price").getAsDouble()));
                coupon.addProperty("statusCode", COUPON_USED);
            }
            long id = 0;
            for (JsonElement e : s.list("orders")) {
                id = Math.max(id, e.getAsJsonObject().get("saleOrderId").getAsLong());
            }
            String name = course.get("courseClassName").getAsString();
            JsonObject detail = new JsonObject();
            detail.addProperty("image", course.get("image").getAsString());
            detail.addProperty("commodityName", name);
            detail.addProperty("price", price);
            JsonObject order = new JsonObject();
            order.addProperty("saleOrderId", id + 1);
            order.addProperty("customerId", req.userId());
            order.addProperty("commodityId", course.get("commodityId").getAsString());
            order.addProperty("name", name);
            order.addProperty("statusCode", WAIT);
            order.addProperty("totalAmount", amount);
            order.addProperty("oweAmount", amount);
            order.add("myOrderDetail", new JsonArray());
            order.getAsJsonArray("myOrderDetail").add(detail);
            s.list("orders").add(order);
            JsonObject bean = new JsonObject();
            bean.addProperty("saleOrderId", String.valueOf(id + 1));
            return bean;
        });
        // {} -> LimitCreditBean; miniwxPayMaxAmount is the single-payment limit.
        s.api("order/getParameters", false, req -> s.data.get("payParameters"));
        // {saleOrderId, returnUrl, appPay: {body, subject, totalAmount}} -> Alipay order string.
        // The order stays unpaid: only a payment notice (markPaid) credits it.
        s.api("order/appAliPay", true, req -> {
            JsonObject order = own(s, req);
            if (!WAIT.equals(order.get("statusCode").getAsString())) {
                throw new SchoolServer.Fail("订单不是待支付状态");
            }
            JsonObject appPay = req.obj("appPay");
            double amount;
            try {
                amount = Double.parseDouble(appPay.get("totalAmount").getAsString().replace(',', '.'));
            } catch (RuntimeException e) {
                throw new SchoolServer.Fail("支付金额不正确");
            }
            double limit = Double.parseDouble(s.data.getAsJsonObject("payParameters").get("miniwxPayMaxAmount").getAsString());
            if (amount <= 0 || amount > order.get("oweAmount").getAsDouble() + 0.001) {
                throw new SchoolServer.Fail("支付金额不正确");
            }
            if (amount > limit + 0.001) {
                throw new SchoolServer.Fail("超过单笔支付限额");
            }
            String tradeNo = "T" + order.get("saleOrderId").getAsString() + s.hex(6);
            JsonObject trade = new JsonObject();
            trade.addProperty("saleOrderId", order.get("saleOrderId").getAsString());
            trade.addProperty("amount", cents(amount));
            trade.addProperty("paid", false);
            s.trades.put(tradeNo, trade);
            String subject = appPay.has("subject") ? appPay.get("subject").getAsString() : order.get("name").getAsString();
            // Unlike a real Alipay app-pay order string, which carries app_id, method, charset,
            // sign_type, timestamp and version, holds out_trade_no, total_amount and subject
            // inside a biz_content JSON, and is signed with the merchant's RSA key, this one puts
            // those three values in top-level pairs beside return_url, and its sign comes from
            // s.sign over the trade number and the amount.
            return "out_trade_no=" + tradeNo
                    + "&total_amount=" + String.format(java.util.Locale.US, "%.2f", cents(amount))
                    + "&subject=" + URLEncoder.encode(subject, "UTF-8")
                    + "&return_url=" + URLEncoder.encode(req.str("returnUrl"), "UTF-8")
                    + "&sign=" + s.sign("alipay", tradeNo, cents(amount));
        });
        // {} -> PerfectPersonalInfoBean {name, mobile, email, address, saleOrderId, commodityName}:
        // the user's stored details and the order they paid most recently (orders stored as paid
        // count as paid before any payment made here).
        s.api("order/showInfo", true, req -> {
            JsonObject bean = info(req.user);
            bean.addProperty("saleOrderId", "");
            bean.addProperty("commodityName", "");
            long last = Long.MIN_VALUE;
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                long paidAt = order.has("paidAt") ? order.get("paidAt").getAsLong() : 0;
                if (order.get("customerId").getAsInt() == req.userId() && PAID.equals(order.get("statusCode").getAsString())
                        && paidAt >= last) {
                    last = paidAt;
                    bean.addProperty("saleOrderId", order.get("saleOrderId").getAsString());
                    bean.addProperty("commodityName", order.get("name").getAsString());
                }
            }
            return bean;
        });
        // {name, mobile, email, address} -> "true": stored as the user's details.
        s.api("order/addInfo", true, req -> {
            if (req.str("name").trim().isEmpty()) {
                throw new SchoolServer.Fail("请填写姓名");
            }
            if (!req.str("mobile").matches("1\\d{10}")) {
                throw new SchoolServer.Fail("请输入正确的手机号");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "mobile", "email", "address"}) {
                info.addProperty(key, req.str(key));
            }
            req.user.add("personalInfo", info);
            return "true";
        });
    }

    /** markPaid: see SchoolServer.markPaid. */
    static boolean pay(SchoolServer s, String key, double amount) {
        JsonObject trade = s.trades.get(key);
        if (trade != null && (trade.get("paid").getAsBoolean()
                || Math.abs(trade.get("amount").getAsDouble() - amount) > 0.001)) {
            return false;
        }
        JsonObject order = s.find("orders", "saleOrderId", trade != null ? trade.get("saleOrderId").getAsString() : key);
        if (order == null || !WAIT.equals(order.get("statusCode").getAsString()) || amount <= 0) {
            return false;
        }
        if (trade != null) {
            trade.addProperty("paid", true);
        }
        double owe = Math.max(0, cents(order.get("oweAmount").getAsDouble() - amount));
        order.addProperty("oweAmount", owe);
        if (owe == 0) {
            order.addProperty("statusCode", PAID);
            order.addProperty("paidAt", System.currentTimeMillis());
        }
        return true;
    }

    private static JsonObject own(SchoolServer s, SchoolServer.Req req) {
        JsonObject order = s.find("orders", "saleOrderId", req.str("saleOrderId"));
        if (order == null || order.get("customerId").getAsInt() != req.userId()) {
            throw new SchoolServer.Fail("订单不存在");
        }
        return order;
    }

    private static JsonObject info(JsonObject user) {
        JsonObject stored = user.has("personalInfo") ? user.getAsJsonObject("personalInfo") : new JsonObject();
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"name", "mobile", "email", "address"}) {
            bean.addProperty(key, stored.has(key) ? stored.get(key).getAsString()
                    : "mobile".equals(key) ? user.get("account").getAsString() : "");
        }
        return bean;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The customer's coupons of this status code. */
    static JsonArray coupons(SchoolServer s, int customerId, String statusCode) {
        return SchoolServer.where(s.where("coupons", "customerId", String.valueOf(customerId)), "statusCode", statusCode);
    }
}
