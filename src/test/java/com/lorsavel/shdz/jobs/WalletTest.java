/*
 * Drives the customer's wallet screens on a Robolectric device against a backend that each test
 * seeds and reads back directly through Device.backend(). Each test starts from a fresh mobile
 * number, so accounts, balances and orders stay apart. A test seeds a balance and often makes
 * orders and a pay password over the API through MineFlows. It then taps through the screens and
 * checks both the shown text and the stored values.
 */
package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.MineFlows.PIN;
import static com.lorsavel.shdz.jobs.MineFlows.back;
import static com.lorsavel.shdz.jobs.MineFlows.text;
import static com.lorsavel.shdz.jobs.OrderFlows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static stub.server.Backend.CUSTOMER;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.AccountManagerActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.activity.PaySuccessActivity;
import com.lorsavel.shdz.ui.activity.RechargeActivity;
import com.lorsavel.shdz.ui.activity.SetPayPasswordActivity;
import com.lorsavel.shdz.ui.activity.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stub.server.Model;

/** The customer's wallet jobs from the Mine tab: recharge, balance, history, pay password, invoices. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A recharge rule and a channel picked and prePay asked; the payment stays unpaid, so 充值失败 and the balance stays. */
    @Test
    public void recharge() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 20);
        // An order is made here so that the order list later has one to open. Its pay dialog then
        // leads back to recharge.
        MineFlows.order(SignFlows.token(device));
        device.click(R.id.mine_layout).click(R.id.recharge_layout).click(R.id.recharge).current(RechargeActivity.class);
        device.findText("210币");
        device.click(R.id.recharge);
        // Tapping recharge before any amount is picked is refused with a toast.
        assertEquals("请选择充值金额", device.toast());
        device.click(row(device, "充值200元")).click(R.id.wx_pay_layout).click(R.id.recharge);
        // The toast only follows the asynchronous prePay answer, so the test waits for it instead
        // of reading it once.
        device.waitFor(() -> "充值失败".equals(device.toast()));
        back(device).current(AccountManagerActivity.class);
        // The unpaid recharge leaves the 20 seeded above untouched, and the screen shows it as a
        // double, 20.0.
        assertEquals("20.0", text(device, R.id.overage));

        // From the order's pay dialog, whose balance is too little: 账户充值 opens the recharge for a result.
        back(device).click(R.id.order_layout);
        device.click(row(device, "西安市第一人民医院")).click(R.id.cancel).clickText("账户充值");
        // The earlier 充值失败 toast is cleared, so the wait below cannot pass on it and only matches
        // a toast from this second recharge.
        ShadowToast.reset();
        device.current(RechargeActivity.class);
        device.click(row(device, "充值100元")).click(R.id.recharge);
        device.waitFor(() -> "充值失败".equals(device.toast()));
        // The recharge was started for a result, so back returns to the order detail rather than
        // to the account screen.
        back(device).current(OrderDetailActivity.class);
        // The backend, not just the screen, still holds 20 after the second failed recharge.
        assertEquals(20.0, Device.backend().balance(CUSTOMER, mobile), 0);
    }

    /** The Mine tab and AccountManagerActivity show the balance, fetched again on every return. */
    @Test
    public void balance() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 123.5);
        device.click(R.id.mine_layout);
        // 123.5 shows with its one decimal, while a whole amount such as 80 shows later as 80.0.
        assertEquals("123.5", text(device, R.id.accountBalance));
        device.click(R.id.recharge_layout).current(AccountManagerActivity.class);
        assertEquals("123.5", text(device, R.id.overage));
        // A customer's account screen hides withdraw; WithdrawTest checks the worker's mirror
        // case, where recharge is hidden.
        assertFalse(device.find(R.id.withdraw).isShown());
        // The balance changes behind the screen, then recharge is opened and left. The new 80.0
        // appears only because the account screen fetches the balance again on return.
        Device.backend().setBalance(CUSTOMER, mobile, 80);
        back(device.click(R.id.recharge));
        assertEquals("80.0", text(device, R.id.overage));
    }

    /** The trade history: the order payments and the tip, newest first under the month's totals, ten a page. */
    @Test
    public void history() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 1000);
        String token = SignFlows.token(device);
        // The pay password is set over the API so that the orders below can be paid from the
        // balance with PIN.
        MineFlows.payPassword(CUSTOMER, token, mobile);
        String orderNo = null;
        // Eleven paid orders plus the tip make twelve records, two more than a first page of ten
        // holds.
        for (int i = 0; i < 11; i++) {
            orderNo = MineFlows.order(token);
            assertEquals("支付成功", MineFlows.payOrder(token, orderNo, PIN));
        }
        // Only the last order is served and tipped, which adds the 打赏 record.
        MineFlows.serveAndTip(token, orderNo);

        device.click(R.id.mine_layout).click(R.id.account_detail_layout);
        RecyclerView list = device.find(R.id.list);
        // The eleven items are the month header plus the first page of ten records.
        assertEquals(11, list.getAdapter().getItemCount());
        device.findText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
        // If each order costs 58, as the invoice test's one-row total shows, the eleven payments
        // come to 638, so the 643.0 spent includes the tip. No recharge was made, hence 0.0.
        device.findText("支出：643.0       充值： 0.0");
        device.findText("打赏");
        MineFlows.loadMore(device, R.id.list, R.id.smart_refresh);
        // The next page brings the last two records, giving the header plus twelve.
        assertEquals(13, list.getAdapter().getItemCount());
        device.findText("订单支付");
    }

    /** The pay password: the code (smsType 5) checked, six digits set, then changed; a balance payment takes only the new one. */
    @Test
    public void payPassword() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 100);
        device.click(R.id.mine_layout).click(R.id.pwd_setting_layout).click(R.id.change_pay_pwd);
        MineFlows.setPayPassword(device, CUSTOMER, mobile, "111111").current(SuccessActivity.class);
        assertEquals("设置成功", text(device, R.id.tip));
        // Once a password exists, the same entry opens a screen titled 修改支付密码, so this visit only
        // checks the title and backs out.
        back(back(device)).click(R.id.pwd_setting_layout).click(R.id.change_pay_pwd);
        assertEquals("修改支付密码", text(device, R.id.tv_title));
        back(back(device)).click(R.id.pwd_setting_layout).click(R.id.change_pay_pwd);
        // The second setting replaces 111111 with PIN, so only PIN should pay below.
        MineFlows.setPayPassword(device, CUSTOMER, mobile, PIN).current(SuccessActivity.class);
        back(back(device));

        String orderNo = MineFlows.order(SignFlows.token(device));
        device.click(R.id.order_layout);
        device.click(row(device, "西安市第一人民医院")).click(R.id.cancel).clickText("确认支付");
        // The old password is refused, which shows the change reached the backend.
        OrderFlows.enterPassword(device, "111111").findText("支付密码错误");
        OrderFlows.enterPassword(device, PIN).current(PaySuccessActivity.class);
        // A paid order moves to status 2, and the 100 seeded above less the 58 order leaves 42.
        assertEquals(2, Device.backend().orderByNo(orderNo).status);
        assertEquals(42.0, Device.backend().balance(CUSTOMER, mobile), 0);
    }

    /** Invoicing: served orders ticked one and then all, a unit invoice (taxpayer number required) stored on the stand-in. */
    @Test
    public void invoice() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 500);
        String token = SignFlows.token(device);
        MineFlows.payPassword(CUSTOMER, token, mobile);
        // The ids are boxed so that Arrays.asList can compare them with the invoice's list.
        Integer[] served = new Integer[3];
        for (int i = 0; i < 3; i++) {
            String orderNo = MineFlows.order(token);
            MineFlows.payOrder(token, orderNo, PIN);
            served[i] = Device.backend().orderByNo(orderNo).id;
            // 5 + i % 2 gives the statuses 5, 6, 5, so both served states appear in the invoicing
            // list.
            Device.backend().setOrderStatus(served[i], 5 + i % 2);
        }
        // A fourth order is left unpaid, and the totals below leave it out: 174 is exactly three
        // orders of 58.
        MineFlows.order(token);

        device.click(R.id.mine_layout).click(R.id.service_billing);
        device.click(row(device, "尊享服务：代办挂号"));
        // Ticking one row totals its 58. Check-all then covers all three served orders: 3 × 58 =
        // 174.
        assertEquals("总计：￥58.0", text(device, R.id.all_invoice_amount));
        device.click(R.id.check_all_layout);
        assertEquals("总计：￥174.0", text(device, R.id.all_invoice_amount));
        device.click(R.id.next).type(R.id.edit_unit_name, "某某科技有限公司").type(R.id.edit_contact_name, "张三")
                .type(R.id.edit_contact_phone, "13800000000").type(R.id.edit_contact_email, "zs@example.com");
        device.click(R.id.commit);
        // The unit form will not commit without a taxpayer number, even when the other fields are
        // filled.
        assertEquals("请填写纳税人识别号码", device.toast());
        device.type(R.id.edit_identification_number, "91610000123456789X").click(R.id.commit).current(MainActivity.class);
        Model.Invoice invoice = Device.backend().invoices(mobile).get(0);
        // The ids are stored newest first, the reverse of the order they were placed in.
        assertEquals(Arrays.asList(served[2], served[1], served[0]), invoice.orderIds);
        assertEquals(174.0, invoice.invoiceAmount, 0);
        assertEquals(2, invoice.invoiceType);
        assertEquals("91610000123456789X", invoice.taxpayerIdentificationNum);
    }

    /** The invoice list over a refresh and a failed page: the total starts again with the rows; the failed page comes with the next pull. */
    @Test
    public void invoiceRefreshAndFailedPage() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 1000);
        String token = SignFlows.token(device);
        MineFlows.payPassword(CUSTOMER, token, mobile);
        // Eleven served orders fill one page of ten and leave one for the next page.
        for (int i = 0; i < 11; i++) {
            String orderNo = MineFlows.order(token);
            MineFlows.payOrder(token, orderNo, PIN);
            Device.backend().setOrderStatus(Device.backend().orderByNo(orderNo).id, 5);
        }
        device.click(R.id.mine_layout).click(R.id.service_billing).click(row(device, "尊享服务：代办挂号"));
        // The pull reloads the rows and one row is ticked again. A total of 58 rather than 116
        // shows the sum was reset with the rows.
        MineFlows.pull(device, R.id.smart_refresh, true).click(row(device, "尊享服务：代办挂号"));
        assertEquals("总计：￥58.0", text(device, R.id.all_invoice_amount));

        RecyclerView list = device.find(R.id.list);
        // The offline load fails, so the following load has to fetch that same page.
        MineFlows.loadMoreOffline(device, R.id.list, R.id.smart_refresh);
        MineFlows.loadMore(device, R.id.list, R.id.smart_refresh);
        // Eleven rows, neither ten nor twelve, mean the failed page was neither lost nor added
        // twice.
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** A wrong SMS code is refused and no pay password is set. */
    @Test
    public void payPasswordWithWrongCodeIsRefused() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.pwd_setting_layout).click(R.id.change_pay_pwd);
        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        // The wrong code is chosen to differ from whatever code the backend issued for smsType 5.
        String wrong = Device.backend().smsCode(CUSTOMER, mobile, "5").equals("000000") ? "111111" : "000000";
        // The check failed, so the screen stays on SetPayPasswordActivity.
        device.type(R.id.edit_text_verification, wrong).click(R.id.next).current(SetPayPasswordActivity.class);
        assertEquals("验证码错误", device.toast());
        assertNull(Device.backend().account(CUSTOMER, mobile).payPwd);
    }
}
