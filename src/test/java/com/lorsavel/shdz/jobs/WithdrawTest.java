/*
 * Drives the worker's withdrawal and bank-card screens on a Robolectric device. Balances, cards
 * and a pay password are seeded on the backend, and the tests check both the screens and the
 * stored values. withdrawScreen signs in a worker with a fresh mobile, sets the balance and
 * registers any given cards over the API. It then taps Mine, the account row and withdraw, and
 * returns the device on WithdrawActivity.
 */
package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.MineFlows.PIN;
import static com.lorsavel.shdz.jobs.MineFlows.back;
import static com.lorsavel.shdz.jobs.MineFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stub.server.Backend.WORKER;

import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.AccountManagerActivity;
import com.lorsavel.shdz.ui.activity.SuccessActivity;
import com.lorsavel.shdz.ui.activity.WithdrawActivity;
import com.lorsavel.shdz.ui.activity.worker.AddBankCardActivity;
import com.lorsavel.shdz.ui.activity.worker.ChooseBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

/** The worker's withdrawal and bank cards, from the Mine tab's 账户提现 row. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** A signed-in worker with the balance, on WithdrawActivity; cards added first as the add-card screen sends them. */
    private static Device withdrawScreen(String mobile, double balance, String... cards) {
        Device device = Users.worker(mobile);
        Device.backend().setBalance(WORKER, mobile, balance);
        // Cards are registered before the screen opens, so WithdrawActivity's first load shows the
        // first of them. With none given, it opens with no card.
        for (String card : cards) {
            MineFlows.bankCard(SignFlows.token(device), card);
        }
        return device.click(R.id.mine_layout).click(R.id.recharge_layout).click(R.id.withdraw);
    }

    /** A withdrawal, with the worker's balance and history: balance, first card, amount, verify, PayDialog, SuccessActivity; the record in history. */
    @Test
    public void withdraw() {
        String mobile = Users.newMobile();
        // The screen is built by hand here rather than through withdrawScreen, because this test
        // also needs a pay password and first checks the account screen.
        Device device = Users.worker(mobile);
        Device.backend().setBalance(WORKER, mobile, 500);
        MineFlows.bankCard(SignFlows.token(device), "6222020012345678901");
        MineFlows.payPassword(WORKER, SignFlows.token(device), mobile);
        device.click(R.id.mine_layout).click(R.id.recharge_layout).current(AccountManagerActivity.class);
        assertEquals("500.0", text(device, R.id.overage));
        // The worker's account screen hides recharge, the mirror of the customer case.
        assertFalse(device.find(R.id.recharge).isShown());
        device.click(R.id.withdraw);
        assertEquals("中国工商银行", text(device, R.id.bank_name));
        assertEquals("可用余额500.0元", text(device, R.id.balance));
        // The typed amount goes through the withdraw button to the PayDialog, which shows 100.0
        // before asking for the pay password.
        MineFlows.keys(device, R.id.money, "100").click(R.id.withdraw).findText("提现金额：100.0元");
        OrderFlows.enterPassword(device, PIN).current(SuccessActivity.class);
        assertEquals("账户提现", text(device, R.id.tv_title));
        // The success screen shows the amount without decimals, unlike the dialog.
        assertEquals("¥100", text(device, R.id.tip_description));
        // 500 less 100 leaves 400 on the backend, and the account screen shows 400.0 on return.
        assertEquals(400.0, Device.backend().balance(WORKER, mobile), 0);
        assertEquals("400.0", text(back(device), R.id.overage));

        back(device).click(R.id.account_detail_layout);
        device.findText("收入：0.0       提现： 100.0");
        // The record names the bank and the card's last four digits, 8901 from
        // 6222020012345678901.
        device.findText("提现到中国工商银行（8901）");
    }

    /** An added bank card: the number grouped in fours as typed, stored on the stand-in, and shown back on WithdrawActivity. */
    @Test
    public void addBankCard() {
        String mobile = Users.newMobile();
        // A zero balance is enough, since only the card screens are used.
        Device device = withdrawScreen(mobile, 0);
        device.click(R.id.add_bank_layout).current(AddBankCardActivity.class);
        // The holder name is 陪护 plus the mobile from its eighth character on.
        assertEquals("陪护" + mobile.substring(7), text(device, R.id.name));
        MineFlows.keys(device, R.id.card_num, "6228480012345678");
        assertEquals("6228 4800 1234 5678", text(device, R.id.card_num));
        device.click(R.id.commit_card_num).current(WithdrawActivity.class);
        assertEquals("银行卡添加成功", device.toast());
        assertEquals("中国农业银行", text(device, R.id.bank_name));
        // The number is shown and stored without the grouping spaces.
        assertEquals("6228480012345678", text(device, R.id.bank_num));
        assertEquals("6228480012345678", Device.backend().bankCards(mobile).get(0).cardNumber);
    }

    /** A tapped card goes back to WithdrawActivity; a long press's 删除 deletes the first card there too. */
    @Test
    public void chooseAndDeleteBankCard() {
        String mobile = Users.newMobile();
        // The 中国工商银行 card is added first, which is why it is preselected.
        Device device = withdrawScreen(mobile, 0, "6222020012345678901", "6228480012345678");
        assertEquals("中国工商银行", text(device, R.id.bank_name));
        device.click(R.id.choose_bank_layout).current(ChooseBankCardActivity.class);
        device.click(OrderFlows.row(device, "6228480012345678")).current(WithdrawActivity.class);
        assertEquals("中国农业银行", text(device, R.id.bank_name));

        device.click(R.id.choose_bank_layout);
        // The long press is on the first card, the one not currently chosen.
        OrderFlows.row(device, "6222020012345678901").performLongClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The popup's first entry, at index 0, is the 删除 item.
        popup.getListView().performItemClick(popup.getListView().getChildAt(0), 0, 0);
        // follow lets the delete request and the list refresh run before the rows are counted.
        device.follow();
        assertEquals(1, ((RecyclerView) device.find(R.id.bank_card_list)).getAdapter().getItemCount());
        assertEquals("6228480012345678", Device.backend().bankCards(mobile).get(0).cardNumber);
        assertEquals(1, Device.backend().bankCards(mobile).size());
        // The chosen card survives the delete, so WithdrawActivity still shows 中国农业银行.
        assertEquals("中国农业银行", text(back(device), R.id.bank_name));
    }

    /** A withdrawal with no bank card: the withdrawal asks for a card first and takes nothing. */
    @Test
    public void withdrawWithoutBankCard() {
        String mobile = Users.newMobile();
        Device device = withdrawScreen(mobile, 500);
        MineFlows.keys(device, R.id.money, "100").click(R.id.withdraw);
        assertEquals("请先添加银行卡", device.toast());
        // The refused withdrawal deducts nothing.
        assertEquals(500.0, Device.backend().balance(WORKER, mobile), 0);
    }

    /** The withdrawal rules: a third decimal is not taken; under the threshold, below the minimum, over the maximum. */
    @Test
    public void withdrawLimits() {
        String mobile = Users.newMobile();
        // A balance of 40 is under the 50 threshold that the toast below names.
        Device device = withdrawScreen(mobile, 40, "6222020012345678901");
        MineFlows.keys(device, R.id.money, "20.555");
        assertEquals("20.55", text(device, R.id.money));
        device.click(R.id.withdraw);
        // 20.55 lies within the 10 to 5000 limits, so this refusal comes from the balance
        // threshold alone.
        assertEquals("余额大于50.0元时，方可提现", device.toast());

        // The balance is raised, and WithdrawActivity is left and reopened so that it fetches
        // 6000. The reopened field starts empty, so typing 5 gives 5.
        Device.backend().setBalance(WORKER, mobile, 6000);
        back(device).click(R.id.withdraw);
        MineFlows.keys(device, R.id.money, "5");
        // The limit message replaces the balance line as soon as the amount is typed, before any
        // tap.
        assertEquals("单次最小提现金额为10.0元", text(device, R.id.balance));
        device.click(R.id.withdraw);
        assertEquals("单次最小提现金额为10.0元", device.toast());
        MineFlows.keys(device, R.id.money, "500"); // the field now reads 5500
        assertEquals("单次最大提现金额为5000.0元", text(device, R.id.balance));
        device.click(R.id.withdraw);
        assertEquals("单次最大提现金额为5000.0元", device.toast());
        // Neither refused attempt touched the 6000.
        assertEquals(6000.0, Device.backend().balance(WORKER, mobile), 0);
    }
}
