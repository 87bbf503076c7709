package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stub.server.Backend.BOTH;
import static stub.server.Backend.CUSTOMER;
import static stub.server.Backend.WORKER;
import static stub.server.Backend.fail;
import static stub.server.Backend.map;
import static stub.server.Backend.money;
import static stub.server.Backend.ok;

/**
 * Stand-in for the app's backend, which cannot be had here: the catalogue routes, patients,
 * orders and their payments, tips, evaluations, masked numbers and the worker's order handling.
 * Orders move 1 created, 2 paid, 3 accepted, 4 in service, 5 ended, 6 evaluated; -1 cancelled.
 */
final class OrderRoutes {

    /**
     * Cancel rule, the same in cancelCheck and cancel: a paid order (2) is cancelled free; an
     * accepted one (3) costs this share of its total. The rest goes back to the balance.
     */
    static final double CANCEL_FEE_SHARE = 0.2;

    private final Backend b;

    OrderRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.route(CUSTOMER, "GET", "address/v1/hospitalCity", false, q -> ok("获取成功", b.cat.cities));
        b.route(CUSTOMER, "GET", "hospital/v1/list/{cityCode}", false, this::hospitals);
        b.route(CUSTOMER, "GET", "dept/v1/list/{hospitalId}", false, this::departments);
        b.route(CUSTOMER, "GET", "server/v1/list/{departmentId}", false, this::services);
        b.route(CUSTOMER, "GET", "evaluateTag/v1/list", false, q -> ok("获取成功", b.cat.evaluateTags));
        b.route(CUSTOMER, "GET", "reward/v1/list", false, this::rewards);
        b.route(CUSTOMER, "GET", "v1/familyMember/list", true, this::patients);
        b.route(CUSTOMER, "POST", "v1/familyMember/add", true, q -> savePatient(q, null));
        b.route(CUSTOMER, "POST", "v1/familyMember/edit/{memberId}", true,
                q -> savePatient(q, myPatient(q, q.integer("memberId"))));
        b.route(CUSTOMER, "DELETE", "v1/familyMember/del/{memberId}", true, this::deletePatient);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/create", true, this::create);
        b.route(BOTH, "GET", "serviceOrder/v1/list", true, this::list);
        b.route(BOTH, "GET", "serviceOrder/v1/detail/{serveOrderId}", true, this::detail);
        b.route(CUSTOMER, "GET", "serviceOrder/v1/cancelCheck/{serveOrderId}", true, this::cancelCheck);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/cancel/{serveOrderId}", true, this::cancel);
        b.route(BOTH, "POST", "serviceOrder/v1/bindMobile/{orderId}", true, this::bindMobile);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/orderEvaluate", true, this::evaluate);
        b.route(BOTH, "GET", "serviceOrder/v1/evaluate/{serveOrderId}", true, this::evaluation);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/balancePay", true, this::balancePay);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/prePay/{payChannel}", true, this::prePay);
        b.route(CUSTOMER, "GET", "serviceOrder/v1/pay/query/{orderNo}", true, q -> {
            Model.Order o = myOrderByNo(q, q.str("orderNo"));
            if (o == null) {
                return fail("订单不存在");
            }
            Model.Payment p = b.payments.get(o.orderNo);
            if (p != null) {
                b.settle(p);
            }
            return ok("查询成功", o.paidBy != null ? 1 : 0);
        });
        b.route(CUSTOMER, "POST", "serviceOrder/v1/reward/balancePay/{rewardId}", true, this::rewardBalancePay);
        b.route(CUSTOMER, "POST", "serviceOrder/v1/reward/prePay/{payChannel}/{rewardId}", true, this::rewardPrePay);
        b.route(CUSTOMER, "GET", "serviceOrder/v1/pay/reward/query/{rewardOrderNo}", true, q -> {
            Model.Payment p = b.payments.get(q.str("rewardOrderNo"));
            if (p == null || p.accountId != q.user.id || !p.kind.equals(Model.Payment.REWARD)) {
                return fail("打赏订单不存在");
            }
            return ok("查询成功", b.settle(p));
        });
        b.route(WORKER, "GET", "serviceOrder/v1/listToBeAccept", true, this::toBeAccepted);
        b.route(WORKER, "POST", "serviceOrder/v1/accept/{serveOrderId}", true, this::accept);
        b.route(WORKER, "POST", "serviceOrder/v1/start/{serveOrderId}", true, q -> move(q, 3, 4, "服务已开始"));
        b.route(WORKER, "POST", "serviceOrder/v1/end/{serveOrderId}", true, q -> move(q, 4, 5, "服务已结束"));
    }

    // ---------------------------------------------------------------- catalogue

    /** Hospitals of a city, by name part, a page at a time. */
    private Backend.Res hospitals(Backend.Req q) {
        String name = q.text("name");
        List<Object> rows = new ArrayList<>();
        for (Catalogue.Hospital h : b.cat.hospitals) {
            if (h.cityCode.equals(q.str("cityCode")) && h.name.contains(name)) {
                rows.add(map("id", h.id, "name", h.name));
            }
        }
        return ok("获取成功", Backend.page(rows, q.integer("pageIndex", 1)));
    }

    private Backend.Res departments(Backend.Req q) {
        Catalogue.Hospital h = b.cat.hospital(q.integer("hospitalId"));
        if (h == null) {
            return fail("医院不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (int id : h.depts) {
            rows.add(map("id", id, "name", b.cat.dept(id).name));
        }
        return ok("获取成功", rows);
    }

    private Map<String, Object> service(Catalogue.Service s) {
        return map("id", s.id, "name", s.name, "price", s.price, "description", s.description,
                "needAddress", s.needAddress, "checkedIcon", b.imageUrl(s.checkedIcon),
                "uncheckedIcon", b.imageUrl(s.uncheckedIcon), "extraServiceIdList", s.extraServiceIdList);
    }

    /** The same services for every department (the department must exist). */
    private Backend.Res services(Backend.Req q) {
        if (b.cat.dept(q.integer("departmentId")) == null) {
            return fail("科室不存在");
        }
        List<Object> main = new ArrayList<>();
        List<Object> extra = new ArrayList<>();
        for (Catalogue.Service s : b.cat.services) {
            main.add(service(s));
        }
        for (Catalogue.Service s : b.cat.extras) {
            extra.add(service(s));
        }
        return ok("获取成功", map("serviceList", main, "extraList", extra, "notice", b.cat.notice));
    }

    private Backend.Res rewards(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Catalogue.Reward r : b.cat.rewards) {
            rows.add(map("id", r.id, "price", r.price, "iconPic", b.imageUrl(r.iconPic)));
        }
        return ok("获取成功", rows);
    }

    // ---------------------------------------------------------------- patients

    private Model.Patient myPatient(Backend.Req q, int id) {
        Model.Patient p = b.patients.get(id);
        return p != null && p.ownerId == q.user.id ? p : null;
    }

    private Backend.Res patients(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Model.Patient p : b.patients.values()) {
            if (p.ownerId == q.user.id) {
                rows.add(map("memberId", p.id, "name", p.name, "mobile", p.mobile, "idCard", p.idCard, "sex", p.sex));
            }
        }
        return ok("获取成功", rows);
    }

    /** Adds (p null) or edits a patient; sex comes from the ID number. */
    private Backend.Res savePatient(Backend.Req q, Model.Patient p) {
        if (p == null && q.str("memberId") != null) {
            return fail("就诊人不存在");
        }
        if (q.text("name").isEmpty()) {
            return fail("请输入姓名");
        }
        if (!Backend.isMobile(q.text("mobile"))) {
            return fail("请输入正确手机号");
        }
        if (!Backend.isIdCard(q.text("idCard"))) {
            return fail("请输入正确的身份证号码");
        }
        boolean added = p == null;
        if (added) {
            p = new Model.Patient();
            p.id = b.nextId();
            p.ownerId = q.user.id;
            b.patients.put(p.id, p);
        }
        p.name = q.text("name");
        p.mobile = q.text("mobile");
        p.idCard = q.text("idCard");
        p.sex = Backend.sexOf(p.idCard);
        return ok(added ? "添加成功" : "修改成功");
    }

    private Backend.Res deletePatient(Backend.Req q) {
        Model.Patient p = myPatient(q, q.integer("memberId"));
        if (p == null) {
            return fail("就诊人不存在");
        }
        b.patients.remove(p.id);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- orders

    /**
     * The order as the form sent it; the total must be the main service's price plus the extras
     * that the main service does not include, and address-needing extras need a full contact.
     */
    private Backend.Res create(Backend.Req q) {
        Model.Patient patient = myPatient(q, q.integer("memberId"));
        Catalogue.Hospital hospital = b.cat.hospital(q.integer("hospitalId"));
        int deptId = q.integer("deptId");
        Catalogue.Service main = b.cat.service(q.integer("serviceId"));
        if (hospital == null) {
            return fail("请选择医院");
        }
        if (!hospital.depts.contains(deptId)) {
            return fail("请选择科室");
        }
        if (patient == null) {
            return fail("请选择就诊人");
        }
        long serviceTime = Long.parseLong(q.text("serviceTime"));
        if (serviceTime < System.currentTimeMillis()) {
            return fail("服务时间不能早于当前时间");
        }
        if (main == null) {
            return fail("请选择服务项目");
        }
        Model.Order o = new Model.Order();
        double total = main.price;
        JsonElement list = q.json.get("extraServiceList");
        for (JsonElement e : list == null ? new ArrayList<JsonElement>() : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            Catalogue.Service s = b.cat.extra(x.get("serviceId").getAsInt());
            if (s == null) {
                return fail("附加服务不存在");
            }
            Model.OrderExtra oe = new Model.OrderExtra();
            oe.serviceId = s.id;
            oe.serviceName = s.name;
            oe.price = s.price;
            oe.included = main.extraServiceIdList.contains(s.id);
            if (s.needAddress == 1) {
                oe.contactName = text(x, "contactName");
                oe.contactMobile = text(x, "contactMobile");
                oe.contactAddress = text(x, "contactAddress");
                if (oe.contactName.isEmpty() || !Backend.isMobile(oe.contactMobile) || oe.contactAddress.isEmpty()) {
                    return fail("请输入" + s.name + "地址");
                }
            }
            total += oe.included ? 0 : s.price;
            o.extras.add(oe);
        }
        if (!Backend.same(total, q.num("totalAmount"))) {
            return fail("订单金额有误，请重新下单");
        }
        o.id = b.nextId();
        o.orderNo = "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.customerId = q.user.id;
        o.hospitalId = hospital.id;
        o.hospitalName = hospital.name;
        o.deptId = deptId;
        o.deptName = b.cat.dept(deptId).name;
        o.memberId = patient.id;
        o.memberName = patient.name;
        o.memberSex = patient.sex;
        o.serviceTime = serviceTime;
        o.remark = q.text("remark");
        o.serviceId = main.id;
        o.serviceName = main.name;
        o.servicePrice = main.price;
        o.totalAmount = money(total);
        o.status = 1;
        o.createTime = System.currentTimeMillis();
        b.orders.put(o.id, o);
        return ok("下单成功", o.orderNo);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** The caller's order: the customer's own, or the one the worker accepted; else null. */
    private Model.Order visible(Backend.Req q, int id) {
        Model.Order o = b.orders.get(id);
        if (o == null) {
            return null;
        }
        return (q.role.equals(CUSTOMER) ? o.customerId : o.workerId) == q.user.id ? o : null;
    }

    private Model.Order myOrderByNo(Backend.Req q, String orderNo) {
        for (Model.Order o : b.orders.values()) {
            if (o.orderNo.equals(orderNo) && o.customerId == q.user.id) {
                return o;
            }
        }
        return null;
    }

    /** A customer's orders, or the orders a worker accepted, newest first, by status if given. */
    private Backend.Res list(Backend.Req q) {
        int status = q.integer("status", Integer.MIN_VALUE);
        List<Object> rows = new ArrayList<>();
        for (Model.Order o : Backend.newestFirst(new ArrayList<>(b.orders.values()))) {
            boolean mine = q.role.equals(CUSTOMER) ? o.customerId == q.user.id : o.workerId == q.user.id;
            if (mine && (status == Integer.MIN_VALUE || o.status == status)) {
                rows.add(map("id", o.id, "hospitalName", o.hospitalName, "deptName", o.deptName,
                        "totalAmount", o.totalAmount, "createTime", o.createTime, "status", o.status));
            }
        }
        return ok("获取成功", Backend.page(rows, q.integer("pageIndex", 1)));
    }

    /** A worker may also look at any paid order (to decide on accepting it). */
    private Backend.Res detail(Backend.Req q) {
        Model.Order o = visible(q, q.integer("serveOrderId"));
        if (o == null && q.role.equals(WORKER)) {
            o = b.orders.get(q.integer("serveOrderId"));
            o = o != null && o.status != 1 ? o : null;
        }
        if (o == null) {
            return fail("订单不存在");
        }
        List<Object> base = new ArrayList<>();
        base.add(map("serviceId", o.serviceId, "serviceName", o.serviceName, "servicePrice", o.servicePrice));
        List<Object> extras = new ArrayList<>();
        for (Model.OrderExtra e : o.extras) {
            extras.add(map("serviceId", e.serviceId, "serviceName", e.serviceName,
                    "servicePrice", e.included ? 0.0 : e.price, "contactName", e.contactName,
                    "contactMobile", e.contactMobile, "contactAddress", e.contactAddress));
        }
        Map<String, Object> serveOrder = map("id", o.id, "orderNo", o.orderNo, "status", o.status,
                "hospitalName", o.hospitalName, "deptName", o.deptName, "totalAmount", o.totalAmount,
                "serviceTime", o.serviceTime, "remark", o.remark, "createTime", o.createTime,
                "baseServiceList", base, "extraServiceList", extras);
        Map<String, Object> serverInfo = null;
        if (o.workerId != 0) {
            Model.Account w = b.accounts.get(o.workerId);
            serverInfo = map("id", w.id, "name", w.name, "sex", w.sex,
                    "serverCode", AccountRoutes.serverCode(w), "profile", b.imageUrl(w.profile));
        }
        return ok("获取成功", map("serveOrder", serveOrder, "serverInfo", serverInfo,
                "familyMember", map("memberId", o.memberId, "name", o.memberName, "sex", o.memberSex)));
    }

    private static double cancelFee(Model.Order o) {
        return o.status == 3 ? money(o.totalAmount * CANCEL_FEE_SHARE) : 0;
    }

    /** data is the fee as text; on refusal data carries the message too (the app shows data). */
    private Backend.Res cancelCheck(Backend.Req q) {
        Model.Order o = visible(q, q.integer("serveOrderId"));
        if (o == null) {
            return new Backend.Res(400, "订单不存在", "订单不存在");
        }
        if (o.status != 2 && o.status != 3) {
            return new Backend.Res(400, "当前订单状态不可取消", "当前订单状态不可取消");
        }
        return ok("获取成功", Backend.fmt(cancelFee(o)));
    }

    /** Cancels a paid or accepted order; the total less the fee goes back to the balance. */
    private Backend.Res cancel(Backend.Req q) {
        Model.Order o = visible(q, q.integer("serveOrderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status != 2 && o.status != 3) {
            return fail("当前订单状态不可取消");
        }
        o.cancelFee = cancelFee(o);
        o.status = -1;
        double refund = money(o.totalAmount - o.cancelFee);
        if (refund > 0) {
            q.user.balance = money(q.user.balance + refund);
            b.trade(q.user, "订单退款", 1, Model.Trade.INCOME, refund);
        }
        return ok("取消成功");
    }

    /**
     * Binds the caller's number to the order and answers the number to dial in message: a
     * made-up virtual number, one per order and side.
     */
    private Backend.Res bindMobile(Backend.Req q) {
        Model.Order o = visible(q, q.integer("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status != 3 && o.status != 4) {
            return fail("当前订单状态不可拨打电话");
        }
        if (!Backend.isMobile(q.text("mobile"))) {
            return fail("请输入正确手机号");
        }
        long n = (o.id * 7919L + (q.role.equals(CUSTOMER) ? 0 : 1)) % 100000000L;
        return ok(String.format("170%08d", n));
    }

    private Backend.Res evaluate(Backend.Req q) {
        Model.Order o = visible(q, q.integer("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status != 5) {
            return fail(o.status == 6 ? "该订单已评价" : "服务结束后才能评价");
        }
        List<String> tags = new ArrayList<>();
        JsonElement list = q.json.get("evaluateTagList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!b.cat.evaluateTags.contains(e.getAsString())) {
                    return fail("评价标签不存在");
                }
                tags.add(e.getAsString());
            }
        }
        if (tags.isEmpty()) {
            return fail("请选择服务信息");
        }
        int score = q.integer("evaluateScore", 0);
        if (score < 0 || score > 5) {
            return fail("评分有误");
        }
        Model.Evaluation e = new Model.Evaluation();
        e.tags = tags;
        e.score = score;
        e.content = q.text("content");
        e.createTime = System.currentTimeMillis();
        o.evaluation = e;
        o.status = 6;
        return ok("评价成功");
    }

    private Backend.Res evaluation(Backend.Req q) {
        Model.Order o = visible(q, q.integer("serveOrderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        Model.Evaluation e = o.evaluation;
        if (e == null) {
            return fail("该订单暂无评价");
        }
        return ok("获取成功", map("evaluateScore", e.score, "content", e.content,
                "evaluateTags", String.join(",", e.tags), "createTime", e.createTime));
    }

    // ---------------------------------------------------------------- payments and tips

    /** Pay password and balance, in that order; null when both pass. */
    private static Backend.Res payCheck(Model.Account a, String payPwd, double amount) {
        if (a.payPwd == null) {
            return fail("请先设置支付密码");
        }
        if (!a.payPwd.equals(payPwd)) {
            return fail("支付密码错误");
        }
        if (a.balance < amount) {
            return fail("余额不足");
        }
        return null;
    }

    /** An unpaid order of the caller's for the amount it costs; null with the refusal in why. */
    private Model.Order payable(Backend.Req q, String orderNo, double amount, Backend.Res[] why) {
        Model.Order o = myOrderByNo(q, orderNo);
        if (o == null) {
            why[0] = fail("订单不存在");
        } else if (o.status != 1) {
            why[0] = fail(o.status == -1 ? "订单已取消" : "订单已支付");
        } else if (!Backend.same(amount, o.totalAmount)) {
            why[0] = fail("支付金额有误");
        }
        return why[0] == null ? o : null;
    }

    private Backend.Res balancePay(Backend.Req q) {
        Backend.Res[] why = new Backend.Res[1];
        Model.Order o = payable(q, q.str("orderNo"), q.num("payAmount"), why);
        if (o == null) {
            return why[0];
        }
        Backend.Res refused = payCheck(q.user, q.text("payPwd"), o.totalAmount);
        if (refused != null) {
            return refused;
        }
        q.user.balance = money(q.user.balance - o.totalAmount);
        b.trade(q.user, "订单支付", 2, Model.Trade.EXPEND, o.totalAmount);
        o.status = 2;
        o.paidBy = "BALANCE";
        return ok("支付成功");
    }

    private Backend.Res prePay(Backend.Req q) {
        String channel = q.str("payChannel");
        if (!channel.equals("ZFB") && !channel.equals("WX")) {
            return fail("不支持的支付方式");
        }
        Backend.Res[] why = new Backend.Res[1];
        Model.Order o = payable(q, q.str("orderNo"), q.num("payAmount"), why);
        if (o == null) {
            return why[0];
        }
        Model.Payment p = b.newPayment(o.orderNo, Model.Payment.ORDER, channel, q.user, o.totalAmount);
        p.orderId = o.id;
        return ok("获取支付信息成功", b.payResult(p));
    }

    /** A tip goes to the worker of an ended or evaluated order. */
    private Model.Order tippable(Backend.Req q, String orderNo, Catalogue.Reward reward, double amount,
                                 Backend.Res[] why) {
        Model.Order o = myOrderByNo(q, orderNo);
        if (o == null) {
            why[0] = fail("订单不存在");
        } else if ((o.status != 5 && o.status != 6) || o.workerId == 0) {
            why[0] = fail("服务结束后才能打赏");
        } else if (reward == null) {
            why[0] = fail("打赏金额不存在");
        } else if (!Backend.same(amount, reward.price)) {
            why[0] = fail("打赏金额有误");
        }
        return why[0] == null ? o : null;
    }

    private Backend.Res rewardBalancePay(Backend.Req q) {
        Catalogue.Reward reward = b.cat.reward(q.str("rewardId"));
        Backend.Res[] why = new Backend.Res[1];
        Model.Order o = tippable(q, q.str("orderNo"), reward, q.num("payAmount"), why);
        if (o == null) {
            return why[0];
        }
        Backend.Res refused = payCheck(q.user, q.text("payPwd"), reward.price);
        if (refused != null) {
            return refused;
        }
        Model.Account worker = b.accounts.get(o.workerId);
        q.user.balance = money(q.user.balance - reward.price);
        b.trade(q.user, "打赏", 2, Model.Trade.EXPEND, reward.price);
        worker.balance = money(worker.balance + reward.price);
        b.trade(worker, "用户打赏", 1, Model.Trade.INCOME, reward.price);
        return ok("打赏成功");
    }

    private Backend.Res rewardPrePay(Backend.Req q) {
        String channel = q.str("payChannel");
        if (!channel.equals("ZFB") && !channel.equals("WX")) {
            return fail("不支持的支付方式");
        }
        Catalogue.Reward reward = b.cat.reward(q.str("rewardId"));
        Backend.Res[] why = new Backend.Res[1];
        Model.Order o = tippable(q, q.str("serveOrderNo"), reward, q.num("payAmount"), why);
        if (o == null) {
            return why[0];
        }
        Model.Payment p = b.newPayment(null, Model.Payment.REWARD, channel, q.user, reward.price);
        p.orderId = o.id;
        p.rewardId = reward.id;
        return ok("获取支付信息成功", map("paymentResponse", b.payResult(p), "rewardOrderNo", p.no));
    }

    // ---------------------------------------------------------------- worker

    private static Backend.Res unapproved(Model.Account worker) {
        return worker.authStatus == 1 ? null : fail("资料审核通过后才能接单");
    }

    /** Metres between two points (haversine). */
    private static int distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** Paid orders nobody accepted yet, nearest first, by hospital name part. */
    private Backend.Res toBeAccepted(Backend.Req q) {
        Backend.Res refused = unapproved(q.user);
        if (refused != null) {
            return refused;
        }
        double lat = q.num("lat");
        double lon = q.num("lon");
        String name = q.text("hospitalName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Model.Order o : Backend.newestFirst(new ArrayList<>(b.orders.values()))) {
            if (o.status == 2 && o.workerId == 0 && o.hospitalName.contains(name)) {
                Catalogue.Hospital h = b.cat.hospital(o.hospitalId);
                rows.add(map("id", o.id, "hospitalName", o.hospitalName, "totalAmount", o.totalAmount,
                        "hospitalDistance", distance(lat, lon, h.lat, h.lon), "createTime", o.createTime,
                        "status", o.status));
            }
        }
        rows.sort(Comparator.comparingInt(m -> (Integer) m.get("hospitalDistance")));
        return ok("获取成功", Backend.page(rows, q.integer("pageIndex", 1)));
    }

    private Backend.Res accept(Backend.Req q) {
        Backend.Res refused = unapproved(q.user);
        if (refused != null) {
            return refused;
        }
        Model.Order o = b.orders.get(q.integer("serveOrderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.workerId != 0) {
            return fail("该订单已被接单");
        }
        if (o.status != 2) {
            return fail(o.status == -1 ? "该订单已取消" : "订单当前不可接单");
        }
        o.workerId = q.user.id;
        o.status = 3;
        return ok("接单成功");
    }

    /**
     * Start (3 to 4) or end (4 to 5) of the worker's own order. Ending credits the order's total
     * to the worker's balance as service income.
     */
    private Backend.Res move(Backend.Req q, int from, int to, String done) {
        Backend.Res refused = unapproved(q.user);
        if (refused != null) {
            return refused;
        }
        Model.Order o = b.orders.get(q.integer("serveOrderId"));
        if (o == null || o.workerId != q.user.id) {
            return fail("订单不存在");
        }
        if (o.status != from) {
            return fail(to == 4 ? "当前订单状态无法开始服务" : "当前订单状态无法结束服务");
        }
        o.status = to;
        if (to == 5) {
            q.user.balance = money(q.user.balance + o.totalAmount);
            b.trade(q.user, "服务收入", 1, Model.Trade.INCOME, o.totalAmount);
        }
        return ok(done);
    }
}
