/*
 * Picker that loads the departments of one hospital and returns the tapped one to the caller.
 * initView reads the hospitalId extra, sets up the list with DepartmentListAdapter and then calls
 * getDepartment. getDepartment fills the adapter from the OrderApi response on the main thread.
 * Tapping a row puts its name and id into a result intent with RESULT_OK and closes the screen.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.Hospital;
import com.lorsavel.shdz.databinding.ActivityChooseDepartmentBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

public class ChooseDepartmentActivity extends BaseActivity {

    ActivityChooseDepartmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityChooseDepartmentBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Stays -1 when there is no intent or no hospitalId extra, and -1 is then passed to the
        // request as it is.
        int hospitalId = -1;
        if (intent != null) {
            hospitalId = intent.getIntExtra("hospitalId", -1);
        }
        initToolbar("选择科室");
        binding.departmentList.setLayoutManager(new LinearLayoutManager(this));
        // Department rows reuse the hospital list row layout and the Hospital bean, and show only
        // the name.
        adapter = new DepartmentListAdapter(R.layout.hospital_list_item);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // The adapter's data list is read at the tapped position, so both extras come from
                // the same Hospital item.
                intent.putExtra("departmentName", ((Hospital)adapter.getData().get(position)).getName());
                intent.putExtra("departmentId", ((Hospital)adapter.getData().get(position)).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.departmentList.setAdapter(adapter);
        getDepartment(hospitalId);
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Assigned in initView before getDepartment runs, which the success callback depends on.
     */
    private DepartmentListAdapter adapter;

    private void getDepartment(int id) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this).getApi(OrderApi.class).getDepartment(id)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                           dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        // Only code 200 replaces the list; any other code keeps the current rows
                        // and toasts the server message.
                        adapter.setNewData(bean.getData());
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, throwable -> {
                           dismissNormalProgressDialog();
                    // The throwable's message is toasted, and the throwable is also handed to
                    // App.showError.
                    ToastUtils.showToast(this, throwable.getMessage());
                    App.showError(throwable);
                });
    }

    public class DepartmentListAdapter extends BaseQuickAdapter<Hospital, BaseViewHolder>{

        public DepartmentListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Hospital item) {
            helper.setText(R.id.hospital_name, item.getName());
        }
    }
}
