/*
 * Drives the customer's payment screens for an order made by OrderFlows.placeOrder and checks each
 * result on both sides: what the app shows, and what Device.backend() then reports for balance,
 * payment record and order status. Each test uses a fresh mobile, so a balance set through
 * setBalance belongs to that test alone. An order whose payment failed or was refused keeps status
 * 1; the balance payment leaves it at 2.
 */
package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.OrderFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.ChooseServiceActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.activity.PaySuccessActivity;
import com.lorsavel.shdz.ui.activity.RechargeActivity;
import com.lorsavel.shdz.ui.activity.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.Model;

/** Paying for the order just placed, with the balance or through Alipay/WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Reads the balance straight from the backend, so the check does not depend on any screen
     * having refreshed.
     */
    private static double balance(String mobile) {
        return Device.backend().balance(Backend.CUSTOMER, mobile);
    }

    /** Balance and pay password (set on the way, as the app leads there), PaySuccessActivity. */
    @Test
    public void payWithBalance() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(Backend.CUSTOMER, mobile, 100);
        Model.Order order = OrderFlows.placeOrder(device, mobile);
        assertEquals("100.0", text(device, R.id.overage));
        // The first confirm, with no pay password set, leads to SetPayPasswordActivity. Setting
        // one returns to ChooseServiceActivity, where the second confirm opens the amount prompt.
        device.clickText("确认支付").current(SetPayPasswordActivity.class);
        OrderFlows.setPayPassword(device, mobile).current(ChooseServiceActivity.class);
        device.clickText("确认支付").findText("支付金额：58.0元");
        OrderFlows.enterPassword(device, OrderFlows.PAY_PASSWORD).current(PaySuccessActivity.class);
        assertEquals("¥58.0", text(device, R.id.price));
        // The 100 set above minus the 58.0 charged leaves 42.0, asserted with zero tolerance.
        assertEquals(42.0, balance(mobile), 0);
        assertEquals(2, Device.backend().order(order.id).status);
    }

    /** Alipay (from the new order) and WeChat (from the order's detail) answer unpaid here. */
    @Test
    public void payWithAlipayOrWeChat() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Model.Order order = OrderFlows.placeOrder(device, mobile);
        device.click(R.id.alipay_check).clickText("确认支付");
        // The payment record is looked up by orderNo, so this reads the channel of the attempt
        // just made.
        assertEquals("ZFB", Device.backend().payment(order.orderNo).channel);
        device.waitFor(() -> "支付失败".equals(device.toast())).current(ChooseServiceActivity.class);
        assertEquals(1, Device.backend().order(order.id).status);

        // Goes back to MainActivity, then to the 待支付 tab of the order list. The first row is this
        // order, since the new account placed only this one.
        OrderFlows.orderTab(MineFlows.back(device), "待支付").click(OrderFlows.orderList(device).getChildAt(0));
        device.current(OrderDetailActivity.class);
        device.clickText("去支付  ￥58.0").click(R.id.wx_pay).clickText("确认支付");
        // The orderNo is the same as before, so the record now carries the second attempt's
        // channel.
        assertEquals("WX", Device.backend().payment(order.orderNo).channel);
        assertEquals("支付失败", device.toast());
        assertFalse(Device.backend().payment(order.orderNo).paid);
        assertEquals(1, Device.backend().order(order.id).status);
        device.current(OrderDetailActivity.class);
    }

    /** A wrong pay password is refused and charges nothing; too little balance offers a recharge. */
    @Test
    public void wrongPayPasswordAndTooLittleBalance() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(Backend.CUSTOMER, mobile, 100);
        Model.Order order = OrderFlows.placeOrder(device, mobile);
        device.clickText("确认支付");
        OrderFlows.setPayPassword(device, mobile).clickText("确认支付");
        // A wrong password shows the error and leaves balance and status untouched, as the next
        // two assertions check.
        OrderFlows.enterPassword(device, "000000").findText("支付密码错误");
        assertEquals(100.0, balance(mobile), 0);
        assertEquals(1, Device.backend().order(order.id).status);

        device.clickText("×").current(MainActivity.class);
        // The balance is lowered below the 58.0 due, so the pay screen shows 50.0 and leads on to
        // RechargeActivity instead of charging.
        Device.backend().setBalance(Backend.CUSTOMER, mobile, 50);
        device.click(OrderFlows.orderList(device).getChildAt(0)).clickText("去支付  ￥58.0");
        assertEquals("50.0", text(device, R.id.overage));
        device.clickText("账户充值").current(RechargeActivity.class);
        assertEquals(1, Device.backend().order(order.id).status);
    }
}
