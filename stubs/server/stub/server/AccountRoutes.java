/*
 * Registers account handlers on the Backend by role and path, each taking a parsed request and
 * answering with ok, fail or token results. The state lives in the Backend: accounts, tokens, SMS
 * checks and the verified set. checkVerifyCode and checkRegisterVerifyCode fill that set with
 * role|mobile|smsType keys, which newAccount and payPwd consume, so a code must be checked before
 * registering or setting a pay password. Sign-ins go through signIn, which refuses disabled
 * accounts and issues a new token. Withdrawal reruns withdrawCheck before it touches the balance.
 * Invoice submission accepts only the customer's uninvoiced status 5 or 6 orders whose amounts sum
 * to the claimed total.
 */
package stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Backend.BOTH;
import static stub.server.Backend.CUSTOMER;
import static stub.server.Backend.ROOT;
import static stub.server.Backend.WORKER;
import static stub.server.Backend.fail;
import static stub.server.Backend.fmt;
import static stub.server.Backend.map;
import static stub.server.Backend.money;
import static stub.server.Backend.ok;
import static stub.server.Backend.token;

/**
 * Stand-in for the app's backend (and its SMS gateway), which cannot be had here: accounts, SMS
 * codes, sign-in, profile, worker verification, agreements, feedback, messages, trade records,
 * bank cards, withdrawal, recharge and invoices.
 */
final class AccountRoutes {

    /** SMS purposes (smsType) as the app sends them. */
    private static final String SMS_REGISTER = "1", SMS_LOGIN = "2", SMS_PASSWORD = "3",
            SMS_PAY_PASSWORD = "5", SMS_NEW_MOBILE = "6";
    /** The worker's documents, by the field names the app uses in errorFields. */
    private static final String[][] DOCUMENTS = {
            {"profile", "请上传工作证头像"}, {"holdingIdCard", "请上传手持身份证"},
            {"graduationCertificate", "请上传学历证明"}, {"healthCertificate", "请上传健康证明"}};

    private final Backend b;

    AccountRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.route(BOTH, "POST", "v1/sendVerifyCode", false, this::sendVerifyCode);
        b.route(BOTH, "POST", "v1/checkVerifyCode", false, this::checkVerifyCode);
        b.route(BOTH, "POST", "v1/checkRegisterVerifyCode", false, this::checkRegisterVerifyCode);
        b.route(CUSTOMER, "POST", "v1/register", false, this::customerRegister);
        b.route(WORKER, "POST", "v1/register", false, this::workerRegister);
        b.route(BOTH, "POST", "v1/login/password", false, this::passwordLogin);
        b.route(BOTH, "POST", "v1/login/verifyCode", false, this::codeLogin);
        b.route(BOTH, "POST", "v1/forgetPwd", false, this::forgetPwd);
        b.route(BOTH, "POST", "v1/logout", false, this::logout);
        b.route(BOTH, "GET", "v1/info", true, this::info);
        b.route(BOTH, "GET", "v1/balance", true, this::balance);
        b.route(CUSTOMER, "POST", "v1/edit/profile", true, this::editProfile);
        b.route(CUSTOMER, "POST", "v1/edit/name", true, this::editName);
        b.route(BOTH, "POST", "v1/edit/mobile", true, this::editMobile);
        b.route(BOTH, "POST", "v1/payPwd", true, this::payPwd);
        b.route(WORKER, "GET", "v1/auth/info", true, this::authInfo);
        b.route(WORKER, "POST", "v1/auth/edit", true, this::authEdit);
        b.route(BOTH, "GET", "agreement/v1/register", false,
                q -> agreement(b.cat.agreements.get(q.role + "/register")));
        b.route(BOTH, "GET", "agreement/v1/privacy", false, q -> agreement(b.cat.agreements.get("privacy")));
        b.route(BOTH, "POST", "suggestion/v1/add", true, this::suggestion);
        b.route(BOTH, "GET", "message/v1/list", true, this::messageList);
        b.route(BOTH, "GET", "message/v1/countUnRead", true, this::countUnRead);
        b.route(BOTH, "POST", "message/v1/read/{messageId}", true, this::readMessage);
        b.route(BOTH, "POST", "message/v1/clear", true, this::clearMessages);
        b.route(BOTH, "GET", "tradeRecord/v1/list", true, this::tradeRecords);
        b.route(ROOT, "GET", "api/bankCard/v1/list", true, this::bankCardList);
        b.route(ROOT, "POST", "api/bankCard/v1/add", true, this::bankCardAdd);
        b.route(ROOT, "DELETE", "api/bankCard/v1/del/{bankCardId}", true, this::bankCardDelete);
        b.route(WORKER, "POST", "withdraw/v1/verify", true, q -> withdrawCheck(q.user, q.num("withdrawAmount")));
        b.route(WORKER, "POST", "withdraw/v1/bankcard", true, this::withdraw);
        b.route(CUSTOMER, "GET", "rechargeRule/v1/list", false, this::rechargeRules);
        b.route(CUSTOMER, "POST", "recharge/v1/prePay/{payChannel}/{rechargeId}", true, this::rechargePrePay);
        b.route(CUSTOMER, "GET", "recharge/v1/pay/query/{rechargeOrderNo}", true, q -> {
            Model.Payment p = b.payments.get(q.str("rechargeOrderNo"));
            if (p == null || p.accountId != q.user.id || !p.kind.equals(Model.Payment.RECHARGE)) {
                return fail("充值订单不存在");
            }
            return ok("查询成功", b.settle(p));
        });
        b.route(CUSTOMER, "GET", "invoiceRecord/v1/listServeOrder", true, this::invoiceOrders);
        b.route(CUSTOMER, "POST", "invoiceRecord/v1/submit", true, this::invoiceSubmit);
    }

    // ---------------------------------------------------------------- SMS and sign-in

    /** checkMobile 1: the number must have an account; 2: any number (register, new phone). */
    private Backend.Res sendVerifyCode(Backend.Req q) {
        String mobile = q.text("mobile");
        String type = q.text("smsType");
        if (!Backend.isMobile(mobile)) {
            return fail("请输入正确手机号");
        }
        if (!type.matches("[12356]")) {
            return fail("短信类型错误");
        }
        if (q.integer("checkMobile", 2) == 1 && b.find(q.role, mobile) == null) {
            return fail("该手机号未注册");
        }
        b.sendSms(q.role, mobile, type);
        return ok("验证码已发送");
    }

    private Backend.Res checkVerifyCode(Backend.Req q) {
        String mobile = q.text("mobile");
        String type = q.text("smsType");
        if (!b.checkSms(q.role, mobile, type, q.str("verifyCode"))) {
            return fail("验证码错误");
        }
        b.verified.add(q.role + "|" + mobile + "|" + type);
        return ok("验证成功");
    }

    /** 200: a new number, go on registering; 201: the number has an account, signed in. */
    private Backend.Res checkRegisterVerifyCode(Backend.Req q) {
        String mobile = q.text("mobile");
        if (!b.checkSms(q.role, mobile, SMS_REGISTER, q.str("verifyCode"))) {
            return fail("验证码错误");
        }
        Model.Account a = b.find(q.role, mobile);
        if (a != null) {
            return signIn(a, q, "该手机号已注册，已为您登录");
        }
        b.verified.add(q.role + "|" + mobile + "|" + SMS_REGISTER);
        return ok("验证成功");
    }

    /** A new account for a number whose register code was checked; null with the refusal in why. */
    private Model.Account newAccount(Backend.Req q, String[] why) {
        String mobile = q.text("mobile");
        if (b.find(q.role, mobile) != null) {
            why[0] = "该手机号已注册";
        } else if (!b.verified.contains(q.role + "|" + mobile + "|" + SMS_REGISTER)) {
            why[0] = "请先验证手机号";
        } else if (q.text("name").isEmpty()) {
            why[0] = "请输入姓名";
        } else if (q.text("password").isEmpty()) {
            why[0] = "请输入密码";
        }
        if (why[0] != null) {
            return null;
        }
        b.verified.remove(q.role + "|" + mobile + "|" + SMS_REGISTER);
        Model.Account a = new Model.Account();
        a.id = b.nextId();
        a.role = q.role;
        a.mobile = mobile;
        a.password = q.text("password");
        a.name = q.text("name");
        a.devise = q.str("devise");
        a.createTime = System.currentTimeMillis();
        return a;
    }

    private Backend.Res customerRegister(Backend.Req q) {
        String sex = q.text("sex");
        if (!sex.equals("1") && !sex.equals("0")) {
            return fail("请选择性别");
        }
        String[] why = new String[1];
        Model.Account a = newAccount(q, why);
        if (a == null) {
            return fail(why[0]);
        }
        a.sex = sex;
        b.accounts.put(a.id, a);
        return token("注册成功", b.newToken(a));
    }

    /** Worker sign-up with the real-name documents; the account waits for review (authStatus 0). */
    private Backend.Res workerRegister(Backend.Req q) {
        if (!Backend.isIdCard(q.text("idCard"))) {
            return fail("请输入正确的身份证号码");
        }
        for (String[] doc : DOCUMENTS) {
            if (q.text(doc[0]).isEmpty()) {
                return fail(doc[1]);
            }
        }
        String[] why = new String[1];
        Model.Account a = newAccount(q, why);
        if (a == null) {
            return fail(why[0]);
        }
        a.idCard = q.text("idCard");
        a.sex = Backend.sexOf(a.idCard);
        a.profile = q.text("profile");
        a.holdingIdCard = q.text("holdingIdCard");
        a.graduationCertificate = q.text("graduationCertificate");
        a.healthCertificate = q.text("healthCertificate");
        a.authStatus = 0;
        b.accounts.put(a.id, a);
        return token("注册成功，资料审核中", b.newToken(a));
    }

    private Backend.Res passwordLogin(Backend.Req q) {
        Model.Account a = b.find(q.role, q.text("mobile"));
        if (a == null) {
            return fail("该手机号未注册");
        }
        if (!q.text("password").equals(a.password)) {
            return fail("密码错误");
        }
        return signIn(a, q, "登录成功");
    }

    private Backend.Res codeLogin(Backend.Req q) {
        Model.Account a = b.find(q.role, q.text("mobile"));
        if (a == null) {
            return fail("该手机号未注册");
        }
        if (!b.checkSms(q.role, a.mobile, SMS_LOGIN, q.str("verifyCode"))) {
            return fail("验证码错误");
        }
        return signIn(a, q, "登录成功");
    }

    private Backend.Res forgetPwd(Backend.Req q) {
        Model.Account a = b.find(q.role, q.text("mobile"));
        if (a == null) {
            return fail("该手机号未注册");
        }
        if (a.disabled) {
            return fail("账号已被停用，请联系客服");
        }
        if (q.text("newPwd").isEmpty()) {
            return fail("请输入密码");
        }
        if (!b.checkSms(q.role, a.mobile, SMS_PASSWORD, q.str("verifyCode"))) {
            return fail("验证码错误");
        }
        a.password = q.text("newPwd");
        return signIn(a, q, "密码修改成功");
    }

    /** Code 201 with a new token, unless the operator disabled the account. */
    private Backend.Res signIn(Model.Account a, Backend.Req q, String message) {
        if (a.disabled) {
            return fail("账号已被停用，请联系客服");
        }
        a.devise = q.str("devise");
        return token(message, b.newToken(a));
    }

    private Backend.Res logout(Backend.Req q) {
        if (q.user != null) {
            b.tokens.values().removeIf(id -> id == q.user.id);
        }
        return ok("退出成功");
    }

    // ---------------------------------------------------------------- profile

    /** CustomerData for a customer, ServerData for a worker. */
    private Backend.Res info(Backend.Req q) {
        Model.Account a = q.user;
        if (a.role.equals(CUSTOMER)) {
            return ok("获取成功", map("mobile", a.mobile, "name", a.name, "sex", a.sex,
                    "profilePath", b.imageUrl(a.profile), "hasPayPwd", a.payPwd != null,
                    "accountBalance", a.balance));
        }
        return ok("获取成功", serverData(a));
    }

    Map<String, Object> serverData(Model.Account a) {
        return map("id", a.id, "mobile", a.mobile, "name", a.name, "sex", a.sex, "idCard", a.idCard,
                "type", 1, "profile", b.imageUrl(a.profile), "accountBalance", a.balance,
                "frozenAmount", a.frozenAmount, "status", 1, "serverCode", serverCode(a),
                "holdingIdCard", b.imageUrl(a.holdingIdCard),
                "graduationCertificate", b.imageUrl(a.graduationCertificate),
                "healthCertificate", b.imageUrl(a.healthCertificate),
                "authStatus", a.authStatus, "hasPayPwd", a.payPwd != null);
    }

    static String serverCode(Model.Account a) {
        return String.format("PZ%05d", a.id);
    }

    private Backend.Res balance(Backend.Req q) {
        if (q.role.equals(CUSTOMER)) {
            return ok("获取成功", q.user.balance);
        }
        Catalogue.Withdraw w = b.cat.withdraw;
        return ok("获取成功", map("balance", q.user.balance, "minWithDrawAmount", w.minWithDrawAmount,
                "maxWithDrawAmount", w.maxWithDrawAmount, "withdrawThreshold", w.withdrawThreshold));
    }

    private Backend.Res editProfile(Backend.Req q) {
        String name = q.text("profilePicName");
        if (name.isEmpty()) {
            return fail("请选择头像");
        }
        q.user.profile = name;
        return ok("头像修改成功");
    }

    private Backend.Res editName(Backend.Req q) {
        String name = q.text("name");
        if (name.isEmpty()) {
            return fail("请输入昵称");
        }
        q.user.name = name;
        return ok("昵称修改成功");
    }

    /** A new number checked with smsType 6; the number becomes the sign-in name, with a new token. */
    private Backend.Res editMobile(Backend.Req q) {
        String mobile = q.text("mobile");
        if (!Backend.isMobile(mobile)) {
            return fail("请输入正确手机号");
        }
        if (b.find(q.role, mobile) != null) {
            return fail("该手机号已被其他账号使用");
        }
        if (!b.checkSms(q.role, mobile, SMS_NEW_MOBILE, q.str("smsVerifyCode"))) {
            return fail("验证码错误");
        }
        q.user.mobile = mobile;
        return token("绑定成功", b.newToken(q.user));
    }

    /** Needs a checked smsType 5 code for the account's own number. */
    private Backend.Res payPwd(Backend.Req q) {
        String key = q.role + "|" + q.user.mobile + "|" + SMS_PAY_PASSWORD;
        if (!b.verified.contains(key)) {
            return fail("请先验证当前账号绑定的手机号");
        }
        if (q.text("payPwd").isEmpty()) {
            return fail("请输入支付密码");
        }
        b.verified.remove(key);
        q.user.payPwd = q.text("payPwd");
        return ok("支付密码设置成功");
    }

    // ---------------------------------------------------------------- worker verification

    private Backend.Res authInfo(Backend.Req q) {
        Model.Account a = q.user;
        return ok("获取成功", map("serverAuth", map("name", a.name, "idCard", a.idCard,
                "profile", b.imageUrl(a.profile), "holdingIdCard", b.imageUrl(a.holdingIdCard),
                "graduationCertificate", b.imageUrl(a.graduationCertificate),
                "healthCertificate", b.imageUrl(a.healthCertificate)),
                "errorFields", a.errorFields));
    }

    /**
     * Resubmission after a rejection: name and idCard replace the stored ones; an image field that
     * is absent or "" keeps the stored image; every flagged image must be given anew.
     */
    private Backend.Res authEdit(Backend.Req q) {
        Model.Account a = q.user;
        if (a.authStatus == 1) {
            return fail("认证已通过，无需重新提交");
        }
        List<String> flagged = List.of(a.errorFields.split("\\|"));
        if (q.text("name").isEmpty()) {
            return fail("请输入姓名");
        }
        if (!Backend.isIdCard(q.text("idCard"))) {
            return fail("请输入正确的身份证号码");
        }
        for (String[] doc : DOCUMENTS) {
            if (flagged.contains(doc[0]) && q.text(doc[0]).isEmpty()) {
                return fail(doc[1]);
            }
        }
        a.name = q.text("name");
        a.idCard = q.text("idCard");
        a.sex = Backend.sexOf(a.idCard);
        if (!q.text("profile").isEmpty()) {
            a.profile = q.text("profile");
        }
        if (!q.text("holdingIdCard").isEmpty()) {
            a.holdingIdCard = q.text("holdingIdCard");
        }
        if (!q.text("graduationCertificate").isEmpty()) {
            a.graduationCertificate = q.text("graduationCertificate");
        }
        if (!q.text("healthCertificate").isEmpty()) {
            a.healthCertificate = q.text("healthCertificate");
        }
        a.authStatus = 0;
        a.errorFields = "";
        return token("资料已重新提交，请等待审核", b.newToken(a));
    }

    // ---------------------------------------------------------------- texts, feedback, messages

    private Backend.Res agreement(Catalogue.Agreement agreement) {
        return ok("获取成功", map("title", agreement.title, "content", agreement.content));
    }

    private Backend.Res suggestion(Backend.Req q) {
        String content = q.text("content");
        if (content.isEmpty()) {
            return fail("请填写反馈内容");
        }
        Model.Feedback f = new Model.Feedback();
        f.id = b.nextId();
        f.accountId = q.user.id;
        f.content = content;
        f.createTime = System.currentTimeMillis();
        b.feedback.add(f);
        return ok("提交成功，感谢您的反馈");
    }

    private List<Model.Message> myMessages(Backend.Req q) {
        List<Model.Message> list = new ArrayList<>();
        for (Model.Message m : b.messages) {
            if (m.accountId == q.user.id) {
                list.add(m);
            }
        }
        return list;
    }

    private Backend.Res messageList(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Model.Message m : Backend.newestFirst(myMessages(q))) {
            rows.add(map("id", m.id, "title", m.title, "content", m.content, "createTime", m.createTime, "read", m.read));
        }
        return ok("获取成功", Backend.page(rows, q.integer("pageIndex", 1)));
    }

    private Backend.Res countUnRead(Backend.Req q) {
        int unread = 0;
        for (Model.Message m : myMessages(q)) {
            unread += m.read == 0 ? 1 : 0;
        }
        return ok("获取成功", unread);
    }

    private Backend.Res readMessage(Backend.Req q) {
        int id = q.integer("messageId");
        for (Model.Message m : myMessages(q)) {
            if (m.id == id) {
                m.read = 1;
                return ok("已读");
            }
        }
        return fail("消息不存在");
    }

    /** Deletes all of the user's messages (the app offers it as "delete all"). */
    private Backend.Res clearMessages(Backend.Req q) {
        b.messages.removeIf(m -> m.accountId == q.user.id);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- trade records

    /** Newest first, with the month totals of every month the user has records in. */
    private Backend.Res tradeRecords(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Model.Trade t : Backend.newestFirst(b.trades)) {
            if (t.accountId != q.user.id) {
                continue;
            }
            String month = Backend.month(t.createTime);
            rows.add(map("tradeName", t.tradeName, "createTime", t.createTime, "type", t.type,
                    "amount", t.amount, "createMonth", month));
            Map<String, Object> m = months.computeIfAbsent(month, k -> map("createMonth", k,
                    "incomeAmount", 0.0, "withdrawAmount", 0.0, "expendAmount", 0.0, "rechargeAmount", 0.0));
            String field = t.kind + "Amount";
            m.put(field, money((Double) m.get(field) + t.amount));
        }
        return ok("获取成功", map("pageInfo", Backend.page(rows, q.integer("pageIndex", 1)),
                "monthStatisticsList", new ArrayList<>(months.values())));
    }

    // ---------------------------------------------------------------- bank cards, withdrawal

    private Backend.Res bankCardList(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Model.BankCard c : b.bankCards) {
            if (c.accountId == q.user.id) {
                rows.add(map("bankCardId", c.id, "bankName", c.bankName, "cardNumber", c.cardNumber,
                        "bankAbbreviation", c.bankAbbreviation));
            }
        }
        return ok("获取成功", rows);
    }

    private Backend.Res bankCardAdd(Backend.Req q) {
        if (!q.role.equals(WORKER)) {
            return fail("仅护工账号可绑定银行卡");
        }
        String number = q.text("cardNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return fail("请输入正确的银行卡号");
        }
        for (Model.BankCard c : b.bankCards) {
            if (c.accountId == q.user.id && c.cardNumber.equals(number)) {
                return fail("该银行卡已绑定");
            }
        }
        String[] bank = b.cat.bankOf(number);
        Model.BankCard c = new Model.BankCard();
        c.id = b.nextId();
        c.accountId = q.user.id;
        c.cardNumber = number;
        c.bankName = bank[0];
        c.bankAbbreviation = bank[1];
        b.bankCards.add(c);
        return ok("银行卡添加成功");
    }

    private Backend.Res bankCardDelete(Backend.Req q) {
        int id = q.integer("bankCardId");
        if (!b.bankCards.removeIf(c -> c.id == id && c.accountId == q.user.id)) {
            return fail("银行卡不存在");
        }
        return ok("删除成功");
    }

    /** The limits from the data file, in the order the app checks them. */
    private Backend.Res withdrawCheck(Model.Account a, double amount) {
        Catalogue.Withdraw w = b.cat.withdraw;
        if (amount <= 0) {
            return fail("请输入提现金额");
        }
        if (a.balance < w.withdrawThreshold) {
            return fail("余额大于" + fmt(w.withdrawThreshold) + "元时，方可提现");
        }
        if (amount > a.balance) {
            return fail("超出可提现余额");
        }
        if (amount > w.maxWithDrawAmount) {
            return fail("单次最大提现金额为" + fmt(w.maxWithDrawAmount) + "元");
        }
        if (amount < w.minWithDrawAmount) {
            return fail("单次最小提现金额为" + fmt(w.minWithDrawAmount) + "元");
        }
        return ok("可以提现");
    }

    private Backend.Res withdraw(Backend.Req q) {
        Model.Account a = q.user;
        double amount = money(q.num("withdrawAmount"));
        Backend.Res check = withdrawCheck(a, amount);
        if (check.code != 200) {
            return check;
        }
        int cardId = q.integer("bankCardId");
        Model.BankCard card = null;
        for (Model.BankCard c : b.bankCards) {
            if (c.id == cardId && c.accountId == a.id) {
                card = c;
            }
        }
        if (card == null) {
            return fail("请选择银行卡");
        }
        if (a.payPwd == null) {
            return fail("请先设置支付密码");
        }
        if (!q.text("payPassword").equals(a.payPwd)) {
            return fail("支付密码错误");
        }
        a.balance = money(a.balance - amount);
        String tail = card.cardNumber.substring(card.cardNumber.length() - 4);
        b.trade(a, "提现到" + card.bankName + "（" + tail + "）", 2, Model.Trade.WITHDRAW, amount);
        return ok("提现申请已提交");
    }

    // ---------------------------------------------------------------- recharge

    private Backend.Res rechargeRules(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Catalogue.RechargeRule r : b.cat.rechargeRules) {
            rows.add(map("id", r.id, "name", r.name, "rechargeAmount", r.rechargeAmount,
                    "giftAmount", r.giftAmount, "description", r.description));
        }
        return ok("获取成功", rows);
    }

    private Backend.Res rechargePrePay(Backend.Req q) {
        String channel = q.str("payChannel");
        if (!channel.equals("ZFB") && !channel.equals("WX")) {
            return fail("不支持的支付方式");
        }
        Catalogue.RechargeRule rule = b.cat.rechargeRule(q.integer("rechargeId"));
        if (rule == null) {
            return fail("充值规则不存在");
        }
        if (!Backend.same(q.num("payAmount"), rule.rechargeAmount)) {
            return fail("充值金额有误");
        }
        Model.Payment p = b.newPayment(null, Model.Payment.RECHARGE, channel, q.user, rule.rechargeAmount);
        p.ruleId = rule.id;
        return ok("获取支付信息成功", map("paymentResponse", b.payResult(p), "rechargeOrderNo", p.no));
    }

    // ---------------------------------------------------------------- invoices

    /** The customer's served orders (status 5 or 6) not yet invoiced, newest first. */
    private List<Model.Order> invoiceable(Model.Account a) {
        List<Model.Order> list = new ArrayList<>();
        for (Model.Order o : b.orders.values()) {
            if (o.customerId == a.id && (o.status == 5 || o.status == 6) && !o.invoiced) {
                list.add(o);
            }
        }
        return Backend.newestFirst(list);
    }

    private Backend.Res invoiceOrders(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Model.Order o : invoiceable(q.user)) {
            rows.add(map("orderId", o.id, "invoiceAmount", o.totalAmount, "createTime", o.createTime,
                    "hospitalName", o.hospitalName, "deptName", o.deptName, "orderDesc", o.serviceName));
        }
        return ok("获取成功", Backend.page(rows, q.integer("pageIndex", 1)));
    }

    private Backend.Res invoiceSubmit(Backend.Req q) {
        List<Model.Order> open = invoiceable(q.user);
        List<Model.Order> chosen = new ArrayList<>();
        JsonElement ids = q.json.get("orderIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                int id = (int) Double.parseDouble(e.getAsString());
                Model.Order o = b.orders.get(id);
                if (o == null || !open.contains(o)) {
                    return fail("订单不可开票");
                }
                if (!chosen.contains(o)) {
                    chosen.add(o);
                }
            }
        }
        if (chosen.isEmpty()) {
            return fail("请选择开票订单");
        }
        double sum = 0;
        for (Model.Order o : chosen) {
            sum = money(sum + o.totalAmount);
        }
        if (!Backend.same(sum, q.num("invoiceAmount"))) {
            return fail("开票金额与订单金额不符");
        }
        int type = q.integer("invoiceType");
        if (type != 1 && type != 2) {
            return fail("请选择发票类型");
        }
        if (q.text("invoiceTitle").isEmpty()) {
            return fail("请输入单位名称");
        }
        if (type == 2 && q.text("taxpayerIdentificationNum").isEmpty()) {
            return fail("请填写纳税人识别号码");
        }
        if (q.text("contactName").isEmpty()) {
            return fail("请输入联系人姓名");
        }
        if (q.text("contactMobile").isEmpty()) {
            return fail("请输入联系电话");
        }
        if (!q.text("contactEmail").contains("@")) {
            return fail("请输入正确的电子邮箱");
        }
        Model.Invoice inv = new Model.Invoice();
        inv.id = b.nextId();
        inv.customerId = q.user.id;
        for (Model.Order o : chosen) {
            o.invoiced = true;
            inv.orderIds.add(o.id);
        }
        inv.invoiceAmount = sum;
        inv.invoiceType = type;
        inv.taxpayerIdentificationNum = type == 2 ? q.text("taxpayerIdentificationNum") : "";
        inv.invoiceTitle = q.text("invoiceTitle");
        inv.contactName = q.text("contactName");
        inv.contactMobile = q.text("contactMobile");
        inv.contactEmail = q.text("contactEmail");
        inv.remark = q.text("remark");
        inv.createTime = System.currentTimeMillis();
        b.invoices.add(inv);
        return ok("开票申请已提交");
    }
}
