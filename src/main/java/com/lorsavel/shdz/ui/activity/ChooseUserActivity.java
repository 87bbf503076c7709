/*
 * Lists patients from getMemberList so that one can be picked; the picked Patient goes back to the
 * caller as the "patient" extra with RESULT_OK. The list is fetched in onResume, so it reloads
 * every time this screen comes back, including after AddPatientActivity adds or edits a patient.
 * Each row has edit and delete buttons. Edit opens AddPatientActivity with that patient. Delete
 * asks for confirmation first, and the row is removed only after the server answers 200.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.Patient;
import com.lorsavel.shdz.databinding.ActivityChooseUserBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

import java.util.List;

public class ChooseUserActivity extends BaseActivity {

    ActivityChooseUserBinding binding;

    private UserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityChooseUserBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("选择新患者");

        binding.addPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AddPatientActivity.class);
                startActivity(intent);
            }
        });

        binding.userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter(R.layout.user_list_item);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // Patient must be Parcelable for this cast to succeed and for the extra to be
                // stored.
                intent.putExtra("patient", (Parcelable) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Child clicks arrive only for the views registered in the adapter constructor; delete
        // asks for confirmation first, while edit opens the editor at once.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                CustomDialog dialog = new CustomDialog(ChooseUserActivity.this).builder();
                dialog.setGone().setTitle("提示", "#000000").setMsg("是否确认删除？", "#000000").
                        setPositiveButton("确定", R.color.colorPrimary, view1 -> {
                            if (dialog.isShowing()) dialog.dismiss();
                            deletePatient(adapter, position);
                        }).setNegativeButton("取消", R.color.color_999, view2 -> {
                    if (dialog.isShowing()) dialog.dismiss();
                }).show();
            }
            if (view.getId() == R.id.edit) {
                editPatient(adapter, position);
            }
        });
        binding.userList.setAdapter(adapter);
    }

    /**
     * Opens the editor with the row's patient; the changed list is fetched again in onResume when
     * this screen returns.
     */
    private void editPatient(BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent(this, AddPatientActivity.class);
        intent.putExtra("patient", (Parcelable) adapter.getData().get(position));
        startActivity(intent);
    }

    /**
     * Sends the member id of the row at position; that position was fixed when the dialog was
     * confirmed, and the same index is removed when the response arrives.
     */
    private void deletePatient(BaseQuickAdapter adapter, int position) {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .delPatient(((Patient) adapter.getData().get(position)).getMemberId())
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        // Removes by index from the adapter's own list and animates only that row;
                        // once the last row is gone, the empty view is set.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        if (adapter.getData().isEmpty()) {
                            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
                        }
                    } else
                        ToastUtils.showToast(this, bean.getMessage());
                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取患者列表
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .getMemberList()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        List<Patient> list = bean.getData();
                        // A null or empty list shows the empty view, and clears the rows of an
                        // earlier load.
                        if (list == null || list.isEmpty())
                            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
                        adapter.setNewData(list);
                    } else
                        ToastUtils.showToast(this, bean.getMessage());
                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * Binds Patient rows and registers the delete and edit buttons so their taps reach the
     * child-click listener.
     */
    public static class UserListAdapter extends BaseQuickAdapter<Patient, BaseViewHolder> {

        private OnItemChildClick onItemChildClick;

        public void setOnItemChildClick(OnItemChildClick onItemChildClick) {
            this.onItemChildClick = onItemChildClick;
        }

        public UserListAdapter(int layoutResId) {
            super(layoutResId);
            addChildClickViewIds(R.id.delete, R.id.edit);
        }

        @Override
        protected void convert(BaseViewHolder holder, Patient bean) {
            holder.setText(R.id.user_name, bean.getName());
            // Masks the middle four of eleven digits: "13812345678" shows as "138****5678". A
            // number with no run of eleven digits is shown unchanged.
            holder.setText(R.id.user_phone, bean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // Keeps the first 3 and last 4 of an 18-digit run and shows six stars in place of the
            // 11 hidden digits: "123456789012345678" becomes "123******5678". An ID ending in a
            // letter has no 18-digit run and is shown in full.
            holder.setText(R.id.id_card, "身份证 " + bean.getIdCard().replaceAll("(\\d{3})\\d{11}(\\d{4})", "$1******$2"));
            // Sex "1" shows the man icon; any other value shows the women icon.
            holder.setImageResource(R.id.icon_sex, bean.getSex().equals("1") ? R.drawable.man : R.drawable.women);
        }
    }

    /**
     * Callback carrying a row's patient and position, one method for edit and one for delete.
     */
    public interface OnItemChildClick {
        void edit(Patient bean, int position);

        void delete(Patient bean, int position);
    }
}
