/*
 * Lists the worker's bank cards and returns the tapped one to the caller. initView loads the list
 * from the server. The toolbar's add item opens AddBankCardActivity with request 1001, and a
 * successful return reloads the list. A long press opens a popup whose single entry deletes that
 * card on the server. After a 200 the card is removed from the adapter, and "notify_refresh_card"
 * is also broadcast when the first row was deleted.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BankCard;
import com.lorsavel.shdz.databinding.ActivityChooseBankCardBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.PopupWindowList;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择银行卡
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class ChooseBankCardActivity extends BaseActivity {
    /**
     * Recreated on every long press, so only the latest popup is referenced.
     */
    private PopupWindowList deletePopupWindowList;
    ActivityChooseBankCardBinding binding;
    /**
     * Shared by the click listeners, deleteBankCard and getBankCardList. Its list is replaced
     * wholesale on each reload.
     */
    private BandCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityChooseBankCardBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("选择银行卡");
        getToolBar().inflateMenu(R.menu.menu_add);
        getToolBar().setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.add) {
                // 1001 is the request code that onActivityResult checks before reloading.
                startActivityForResult(new Intent(this, AddBankCardActivity.class), 1001);
            }
            return false;
        });
        binding.bankCardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BandCardAdapter();
        binding.bankCardList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The chosen card goes back in "bank_card_info" with RESULT_OK, cast from the
                // adapter's data at the tapped position, and the screen closes.
                intent.putExtra("bank_card_info", (BankCard) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                deletePopupWindowList = null;
                List<String> list = new ArrayList<>();
                list.add("删除");
                deletePopupWindowList = new PopupWindowList(view.getContext());
                deletePopupWindowList.setAnchorView(view);
                deletePopupWindowList.setItemData(list);
                deletePopupWindowList.setModal(true);
                deletePopupWindowList.show();
                //设置弹窗点击事件
                deletePopupWindowList.setOnItemClickListener((parent, view1, pos, id) -> {
                    // The popup has one entry, so tapping any item means delete. The card is read
                    // from the adapter data at the long-pressed position when the entry is tapped.
                    deleteBankCard((BankCard) adapter.getData().get(position), position);
                    deletePopupWindowList.hide();
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        getBankCardList();
    }

    /**
     * No progress dialog is shown. A non-200 code toasts the message and leaves the row in place,
     * and network errors go to App.showError.
     */
    private void deleteBankCard(BankCard bankCard, int position) {
        RetrofitClient.getInstance(this)
                .getCustomApi(UserApi.class, "")
                .deleteBankCard(bankCard.getBankCardId())
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        // Only position 0 triggers the local broadcast. Deleting the top card
                        // notifies "notify_refresh_card" listeners; deleting the third does not.
                        if (position == 0){
                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("notify_refresh_card"));
                        }
                        // position was captured at long-press time, so the card itself is removed,
                        // wherever an earlier removal has moved it. The row is removed only after
                        // the server confirms with 200.
                        adapter.remove(bankCard);
                    } else ToastUtils.showToast(this, bean.getMessage());
                }, App::showError);
    }

    private void getBankCardList() {
        RetrofitClient.getInstance(this)
                .getCustomApi(UserApi.class, "")
                .getBankCardList()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bankCardBaseArrayBean -> {
                    if (bankCardBaseArrayBean.getCode() == 200) {
                        // A 200 with null data keeps whatever list is shown; otherwise
                        // setNewInstance swaps in the new list.
                        if (bankCardBaseArrayBean.getData() != null)
                            adapter.setNewInstance(bankCardBaseArrayBean.getData());
                    } else ToastUtils.showToast(this, bankCardBaseArrayBean.getMessage());
                }, App::showError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddBankCardActivity sets RESULT_OK with an intent only after a 200. Leaving it with back
        // yields RESULT_CANCELED and no reload.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            getBankCardList();
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Binds one BankCard per bank_card_item row: bank name, card number and abbreviation, shown as
     * the server sends them.
     */
    public static class BandCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {
        public BandCardAdapter() {
            super(R.layout.bank_card_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, BankCard bankCard) {
            baseViewHolder.setText(R.id.bank_name, bankCard.getBankName());
            baseViewHolder.setText(R.id.bank_num, bankCard.getCardNumber());
            baseViewHolder.setText(R.id.bank_type, bankCard.getBankAbbreviation());
        }
    }
}
