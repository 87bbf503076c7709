/*
 * Builds an order request step by step: the user picks a hospital from a city list, then a
 * department, then a user, then a service time, and the next button hands the choices to
 * ChooseServiceActivity. Each picker opens only once the earlier step's id is set, with -1 meaning
 * not chosen, and the picker screens return through onActivityResult, matched by request code. The
 * city list and unread-message dot reload on every resume, while the customer profile loads once
 * per view setup. A local broadcast receiver resets every choice on a clear-data action and
 * reloads the dot on another.
 */
package com.lorsavel.shdz.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.pickerview.builder.TimePickerBuilder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseFragment;
import com.lorsavel.shdz.bean.City;
import com.lorsavel.shdz.bean.Patient;
import com.lorsavel.shdz.databinding.FragmentReleaseBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.activity.ChooseDepartmentActivity;
import com.lorsavel.shdz.ui.activity.ChooseHospitalActivity;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.ui.activity.ChooseServiceActivity;
import com.lorsavel.shdz.ui.activity.ChooseUserActivity;
import com.lorsavel.shdz.ui.activity.NewsActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发布
 */
public class ReleaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes that onActivityResult matches to tell which picker screen has returned.
     */
    private static final int CHOOSE_HOSPITAL = 1001;
    private static final int CHOOSE_DEPARTMENT = 1002;
    private static final int CHOOSE_USER = 1003;


    private FragmentReleaseBinding binding;

    /**
     * 医院
     */
    private String hospitalName;
    /**
     * Starts empty, so a hospital click before any successful getCityList shows the retry toast
     * instead of opening the picker; each successful load replaces the whole list.
     */
    private List<City> cityList = new ArrayList<>();

    /**
     * 科室
     */
    private String departmentName;

    /**
     * 用户
     */
    private String userName;
    private Patient patient;

    /**
     * 服务时间
     */
    private String time;


    /**
     * -1 means not chosen; the click handler tests these ids in the order hospital, department,
     * user, and the clear-data broadcast sets them back to -1.
     */
    private int hospitalId = -1;

    private int patientId = -1;

    private int departmentId = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole fragment
     * lifetime rather than only while the fragment is resumed.
     */
    private Receiver receiver;

    /**
     * 所选服务时间的时间戳
     */
    private String serviceTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorsavel.shdz.clearData");
        intentFilter.addAction("refresh_unReadData");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Loads the customer profile and stores it through UserDataUtils. Codes 500 and 404 only show
     * the server's message; any other non-200 code shows a re-login toast, opens
     * ChooseIdentityActivity and finishes the host activity. Request errors go to App.showError,
     * and the subscription is disposed at ON_DESTROY.
     */
    private void getCustomerInfo() {
        RetrofitClient.getInstance(getContext()).getApi(APIService.class).getCustomerInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        UserDataUtils.setCustomerDataToSp(getContext(), result.getData());

                    } else if (result.getCode() == 500 || result.getCode() == 404) {
                        ToastUtils.showToast(getContext(), result.getMessage());
                    } else {
                        ToastUtils.showToast(getContext(), "获取用户数据失败，请重新登陆");
                        startActivity(new Intent(getContext(), ChooseIdentityActivity.class));
                        getActivity().finish();
                    }
                }, App::showError);
    }

    @Override
    protected void initView(View view) {
        // Runs once per view creation, while the unread dot and city list are reloaded in
        // onResume.
        getCustomerInfo();
        binding.newsLayout.setOnClickListener(this);
        binding.hospitalLayout.setOnClickListener(this);
        binding.departmentLayout.setOnClickListener(this);
        binding.userLayout.setOnClickListener(this);
        binding.timeLayout.setOnClickListener(this);
        binding.next.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both reload on every resume, so the dot and the city list follow changes made on other
        // screens.
        getCountUnRead();
        getCityList();
    }

    /**
     * Only a 200 answer touches the dot; any other code leaves it as it was, and no error callback
     * is given.
     */
    private void getCountUnRead() {
        RetrofitClient.getInstance(getContext()).getApi(UserApi.class).getCountUnRead()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // Any unread count above zero shows the dot.
                        int unReadCount = result.getData();
                        if (unReadCount > 0) {
                            binding.tvDot.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvDot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getCityList() {
        RetrofitClient.getInstance(getContext()).getApi(OrderApi.class).getCity()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // Replaces the list the hospital click checks and forwards to the hospital
                        // picker.
                        cityList = result.getData();
                    } else {
                        // A non-200 answer leaves the previous list in place, so the hospital step
                        // still works if an earlier load succeeded.
                        ToastUtils.showToast(getContext(), result.getMessage());
                    }
                }, throwable -> {
                    ToastUtils.showToast(getContext(), throwable.getMessage());
                    App.showError(throwable);
                });
    }

    @Override
    protected View getLayout() {
        // The binding set here is the one initView, the network callbacks and the receiver all
        // write to.
        binding = FragmentReleaseBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hospital_layout:
                // An empty list covers both a failed load and one that has not answered yet.
                if (cityList.isEmpty()) {
                    ToastUtils.showToast(App.getContext(), "获取城市信息失败，请刷新重试");
                    return;
                }
                Intent hospitalIntent = new Intent(getContext(), ChooseHospitalActivity.class);
                hospitalIntent.putParcelableArrayListExtra("cityList", (ArrayList<? extends Parcelable>) cityList);
                startActivityForResult(hospitalIntent, CHOOSE_HOSPITAL);
                break;
            case R.id.department_layout:
                if (hospitalId == -1) {
                    ToastUtils.showToast(getContext(), "请选择医院");
                    return;
                }
                Intent departmentIntent = new Intent(getContext(), ChooseDepartmentActivity.class);
                departmentIntent.putExtra("hospitalId", hospitalId);
                startActivityForResult(departmentIntent, CHOOSE_DEPARTMENT);
                break;
            case R.id.time_layout:
                // The time step needs a chosen user, which in turn needed a chosen department.
                if (patientId == -1) {
                    ToastUtils.showToast(getContext(), "请选择用户");
                    return;
                }
                // The selectable range runs from one day ahead minus 8 hours to one year ahead: if
                // it is now 10:00, the earliest pick is 02:00 tomorrow.
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 1);
                Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.DATE, 1);
                startDate.add(Calendar.HOUR, -8);
                // The picked date is moved 8 hours later before it is shown and stored, so picking
                // 09:00 shows and stores 17:00 the same day; serviceTime holds its epoch
                // milliseconds as text. The type flags show year, month, day, hour and minute,
                // without seconds.
                @SuppressWarnings("deprecation") TimePickerBuilder builder = new TimePickerBuilder(getContext(), (date, v1) -> {
                    date.setHours(date.getHours() + 8);
                    ReleaseFragment.this.binding.chooseTime.setText(getTime(date));
                    serviceTime = date.getTime() + "";
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setItemVisibleCount(7)
                        .setLineSpacingMultiplier(2)
                        .setRangDate(startDate, endDate)
                        .setSubmitColor(0xFF2EAE88)//确定按钮文字颜色
                        .setCancelColor(0xFF2EAE88)
                        .isAlphaGradient(false)
                        .isDialog(false);
                // The picker is built fresh on each click, so its range is always measured from
                // the current time.
                builder.build().show();
                break;
            case R.id.user_layout:
                // The user step needs a chosen department.
                if (departmentId == -1) {
                    ToastUtils.showToast(getContext(), "请选择科室");
                    return;
                }
                Intent intent = new Intent(getContext(), ChooseUserActivity.class);
                startActivityForResult(intent, CHOOSE_USER);
                break;
            case R.id.next:
                // serviceTime is emptied by a hospital change and by the clear-data broadcast, so
                // either one blocks this button until a time is picked again.
                if (TextUtils.isEmpty(serviceTime)) {
                    ToastUtils.showToast(getContext(), "请选择时间");
                    return;
                }
                Intent serviceIntent = new Intent(getContext(), ChooseServiceActivity.class);
                serviceIntent.putExtra("hospitalId", hospitalId);
                serviceIntent.putExtra("patientId", patientId);
                serviceIntent.putExtra("departmentId", departmentId);
                // Sent as the epoch-millisecond string set in the picker callback, not the
                // formatted text on screen.
                serviceIntent.putExtra("serviceTime", serviceTime);

                startActivity(serviceIntent);
                break;
            case R.id.news_layout:
                NewsActivity.startActivity(v.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * Formats in the device's default time zone and locale, 24-hour clock, to the minute; a new
     * formatter is made on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves every choice untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == CHOOSE_HOSPITAL) {
                hospitalName = data.getStringExtra("hospitalName");
                // Another hospital drops the department and the time chosen for the old one, so
                // the next button stays blocked until they are picked again.
                if (data.getIntExtra("hospitalId", -1) != hospitalId) {
                    departmentId = -1;
                    serviceTime = "";
                    binding.departmentName.setText("点击选择科室");
                    binding.chooseTime.setText("点击选择时间");
                }
                // Read only after the comparison above, so that check compares the new id with the
                // old one; a missing extra gives -1, which blocks the department step.
                hospitalId = data.getIntExtra("hospitalId", -1);
                binding.hospitalName.setText(hospitalName);
            }

            if (requestCode == CHOOSE_DEPARTMENT) {
                departmentName = data.getStringExtra("departmentName");
                // A missing extra gives -1, which keeps the user step blocked.
                departmentId = data.getIntExtra("departmentId", -1);
                binding.departmentName.setText(departmentName);
            }

            if (requestCode == CHOOSE_USER) {
                // patientId comes from the returned patient's member id and is what unlocks the
                // time step.
                patient = data.getParcelableExtra("patient");
                patientId = patient.getMemberId();
                binding.userName.setText(patient.getName());
            }

        }
    }

    /**
     * Inner class, so it writes the fragment's fields and binding directly. The clear-data action
     * sets the three ids back to -1, empties serviceTime and puts back the placeholder text on all
     * four rows; the other action reloads the unread dot.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "com.lorsavel.shdz.clearData")) {

                    hospitalId = -1;
                    patientId = -1;
                    departmentId = -1;
                    serviceTime = "";
                    binding.hospitalName.setText("点击选择医院");
                    binding.departmentName.setText("点击选择科室");
                    binding.userName.setText("点击选择用户");
                    binding.chooseTime.setText("点击选择时间");
                }

                // The two actions are tested separately, so an intent is matched against both.
                if (TextUtils.equals("refresh_unReadData", intent.getAction())) {
                    getCountUnRead();
                }
            }
        }
    }
}
