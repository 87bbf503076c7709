/*
 * Lets the user pick a hospital and hands its name and id back to the calling screen. The
 * launching intent supplies city groups, which fill a side panel of cities with a section index.
 * The city comes either from a tap in that panel or from the first location fix once location
 * permission is granted. Each city change, search edit, pull-to-refresh, load-more or tap on the
 * empty view calls getHospitalList, which pages through the server list for currentCityCode. All
 * of these paths share pageIndex, searchHospitalName and isLocate, so each one resets or advances
 * them before sending its request.
 */
package com.lorsavel.shdz.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.City;
import com.lorsavel.shdz.bean.Hospital;
import com.lorsavel.shdz.databinding.ActivityChooseHospitalBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.adapter.CityListAdapter;
import com.lorsavel.shdz.ui.adapter.CitySectionsAdapter;
import com.lorsavel.shdz.ui.adapter.HospitalListAdapter;
import com.lorsavel.shdz.utils.MyLocation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHospitalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in getLayout; initView and every later view access depend on it having been set
     * there.
     */
    ActivityChooseHospitalBinding binding;
    private HospitalListAdapter hospitalListAdapter;
    /**
     * Page number of the last hospital request, starting at 1; reset to 1 whenever the list starts
     * again, advanced on load-more and taken back when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Set once a location fix or a successful hospital response has settled the city; from then on
     * location fixes are ignored.
     */
    private boolean isLocate = false;
    /**
     * City code sent with every hospital request; it stays null until a city is picked, located or
     * looked up by name.
     */
    private String currentCityCode;
    /**
     * City groups, each with a title and its cities; the list from the intent replaces this empty
     * default.
     */
    private List<City> cityList = new ArrayList<>();
    private CityListAdapter cityListAdapter;
    private View errorView;
    private CitySectionsAdapter citySectionsAdapter;
    /**
     * Maps each group title to the index of its header row in allCityListWithHeader, so the
     * section index can scroll to it; a repeated title keeps the later index.
     */
    private Map<String, Integer> sectionsMap = new HashMap<>();
    private List<String> sectionsList;
    /**
     * Holds the rows of the latest first page only; rows from later pages go into the adapter
     * alone.
     */
    private List<Hospital> hospitalListBeanList;
    /**
     * Trimmed search text sent with every request; it starts empty, so requests made before any
     * typing search with "".
     */
    private String searchHospitalName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent the empty default list stays, and the city panel is built empty.
            cityList = intent.getParcelableArrayListExtra("cityList");
        }
        // The city panel is filled at once, so a city can be picked even when no fix arrives.
        initCityData();
    }

    @Override
    public View getLayout() {
        binding = ActivityChooseHospitalBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("选择医院");

        binding.locationAddress.setOnClickListener(this);
        binding.hospitalList.setLayoutManager(new LinearLayoutManager(this));
        hospitalListAdapter = new HospitalListAdapter(R.layout.hospital_list_item);
        binding.hospitalList.setAdapter(hospitalListAdapter);
        // Hands the tapped hospital back as RESULT_OK with hospitalName and hospitalId extras,
        // then closes this screen.
        hospitalListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtils.d("ChooseHospitalActivity", "onItemChildClick: ");
                Intent intent = new Intent();

                // The row is read from the adapter, which keeps the rows shown when a city switch
                // fails and hospitalListBeanList has been emptied.
                intent.putExtra("hospitalName", hospitalListAdapter.getItem(position).getName());
                intent.putExtra("hospitalId", hospitalListAdapter.getItem(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.cityList.setLayoutManager(new LinearLayoutManager(this));
        cityListAdapter = new CityListAdapter(R.layout.city_list_item);
        binding.cityList.setAdapter(cityListAdapter);

        cityListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Header rows carry an empty code, so tapping a group title does nothing. A city
                // tap sets the label and code, restarts paging from page 1 and toggles the panel,
                // which is open when the tap happens, so it closes.
                if (!TextUtils.isEmpty(allCityListWithHeader.get(position).getCode())) {
                    binding.locationAddress.setText(allCityListWithHeader.get(position).getName());
                    currentCityCode = allCityListWithHeader.get(position).getCode();
                    binding.refreshLayout.setNoMoreData(false);
                    pageIndex = 1;
                    hospitalListBeanList = new ArrayList<>();
                    getHospitalList(pageIndex, searchHospitalName);
                    showCityList();
                }
            }
        });

        binding.sectionsList.setLayoutManager(new LinearLayoutManager(this));
        citySectionsAdapter = new CitySectionsAdapter(R.layout.city_selection_list_item);
        binding.sectionsList.setAdapter(citySectionsAdapter);
        citySectionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: group A with three cities and group B give header rows at 0 and 4, so
            // tapping B goes to row 4; the offset call then puts that header at the very top
            // rather than just into view.
            binding.cityList.scrollToPosition(sectionsMap.get(sectionsList.get(position)));
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.cityList.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(sectionsMap.get(sectionsList.get(position)), 0);
        });

        binding.editKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request for page 1 with the trimmed text. An empty box
                // searches with "". Paging starts again, as on a city switch.
                searchHospitalName = s.toString().trim();
                binding.refreshLayout.setNoMoreData(false);
                pageIndex = 1;
                getHospitalList(1, searchHospitalName);
            }
        });

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Paging starts again, as on a city switch.
            refreshLayout.setNoMoreData(false);
            pageIndex = 1;
            getHospitalList(1, searchHospitalName);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout ->
        {
            // The page counter is advanced before the request, so the next load-more asks for the
            // page after this one. A failed load-more takes it back.
            pageIndex++;
            getHospitalList(pageIndex, searchHospitalName);
        });

        // Inflated against the refresh layout's parent only to get layout parameters and left
        // unattached; the adapter shows it when a first page comes back empty, and tapping it
        // reloads page 1.
        errorView = getLayoutInflater().inflate(R.layout.empty_list_view, (ViewGroup) binding.refreshLayout.getParent(), false);

        errorView.setOnClickListener(view -> {
            binding.refreshLayout.setNoMoreData(false);
            pageIndex = 1;
            getHospitalList(pageIndex, searchHospitalName);
        });

        RxPermissions rxPermissions = new RxPermissions(this);
        // The Boolean is true only when both the fine and coarse location permissions are granted.
        rxPermissions.request(PERMISSION_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    getLocation();
                } else {
                    // When permission is refused, a dialog offers this app's system settings page;
                    // cancelling closes the screen, so no hospital is returned.
                    CustomDialog dialog = new CustomDialog(ChooseHospitalActivity.this).builder();
                    dialog.setGone().setTitle("权限设置", "#333333").setMsg("请前往设置界面确认位置权限", "#666666").
                            setPositiveButton("确定", view -> {
                                if (dialog.isShowing()) dialog.dismiss();
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }).setNegativeButton("取消", view -> {
                        if (dialog.isShowing()) dialog.dismiss();
                        finish();
                    }).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both location permissions, requested together in initView.
     */
    private static String PERMISSION_LOCATION[] = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private MyLocation myLocation;

    private MyLocation.LocationResult locationResult;

    /**
     * Created on the first getLocation call and reused afterwards, so onDestroy unregisters the
     * same instance that was registered.
     */
    private TencentLocationListener listener = null;

    /**
     * True only after requestLocationUpdates returned 0; fixes that reach the listener while it is
     * false are dropped.
     */
    private boolean canLocation = false;

    private void getLocation() {

        //定义Listener
        if (listener == null) {
            listener = new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation location, int error, String reason) {
                    // A fix is applied only if it has no error, the location is not null,
                    // registration succeeded and the city is not settled yet.
                    if (error == TencentLocation.ERROR_OK && canLocation) {
                        if (location != null) {
                            if (isLocate) {
                                return;
                            }
                            isLocate = true;
                            binding.locationAddress.setText(location.getCity());
                            currentCityCode = location.getCityCode();
                            // The last two characters of the code become "00": "440305" turns into
                            // "440300", and that value is what the hospital request sends.
                            currentCityCode = currentCityCode.substring(0, currentCityCode.length() - 2) + "00";
                            // Reads the field pageIndex, which is 1 unless a load-more has already
                            // run.
                            getHospitalList(pageIndex, searchHospitalName);
                        }
                    }
                }

                @Override
                public void onStatusUpdate(String s, int i, String s1) {
                }
            };
        }

        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for administrative-area detail, which supplies the city name and city code read in
        // onLocationChanged.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        request.setInterval(10000000);

        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        // The returned value is an error code; 0 means the listener is now registered.
        int error = locationManager.requestLocationUpdates(request, listener);
        if (error == 0) {
            canLocation = true;
        }
    }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Detaches the listener so the location manager stops calling into this finished
            // screen; if location was never requested, listener is null and nothing is removed.
            TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }

    /**
     * 用于设置地址
     */
    private void setLocation(Location location) {

        // Reverse-geocodes at most one address; an IOException leaves addresses null and the label
        // unchanged. With several results, the label would end up with the last locality.
        if (location != null) {
            Geocoder geocoder = new Geocoder(this);
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    String city = addresses.get(i).getLocality();
                    binding.locationAddress.setText(city);
                }
            }
        }
        // If the city is not settled yet, the code is looked up from the label text and page
        // pageIndex is requested; an unmatched name gives "" as the code.
        if (isLocate) {
            return;
        }
        currentCityCode = getCityCodeByName(binding.locationAddress.getText().toString().trim());
        getHospitalList(pageIndex, searchHospitalName);
    }


    /**
     * Walks the groups in order and returns the code of the first city whose name equals cityName
     * exactly, or "" when no city matches.
     */
    private String getCityCodeByName(String cityName) {
        for (City city : cityList) {
            List<City.CityListBean> mCityList = city.getCityList();
            for (int j = 0; j < mCityList.size(); j++) {
                if (mCityList.get(j).getName().equals(cityName)) {
                    return mCityList.get(j).getCode();
                }
            }
        }
        return "";
    }

    //医院列表
    private void getHospitalList(int pageIndex, String searchHospitalName) {
        // Shown for every request and dismissed at the start of both the success handler and the
        // error handler, so an early return still hides it.
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .getHospital(currentCityCode, pageIndex, searchHospitalName)
                .compose(RxScheduler.Flo_io_main())      //线程调度
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        // Here pageIndex is the parameter, the page this request asked for, and
                        // not the field.
                        if (pageIndex == 1) {
                            // A first page for search text that has changed since is dropped; the
                            // request for the current text fills the list.
                            if (!searchHospitalName.equals(this.searchHospitalName)) {
                                return;
                            }
                            // A first page replaces every row, including rows appended by earlier
                            // load-mores.
                            hospitalListAdapter.setNewData(bean.getData().getList());
                            hospitalListBeanList = bean.getData().getList();
                            if (hospitalListBeanList.isEmpty()) {
                                hospitalListAdapter.setEmptyView(errorView);
                            }
                            // After the last page, load-more stays off until a restart calls
                            // setNoMoreData(false).
                            if (bean.getData().isIsLastPage()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                                binding.refreshLayout.finishRefresh();
                            }
                        } else {
                            // Later pages are appended to the adapter only; they skip the
                            // stale-search check.
                            hospitalListAdapter.addData(bean.getData().getList());
                            if (binding.refreshLayout.isLoading()) {
                                binding.refreshLayout.finishLoadMore();
                            }
                            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                                binding.refreshLayout.finishRefresh();
                            }
                            if (bean.getData().isIsLastPage()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Any successful response not dropped above marks the city as settled, so a
                        // late location fix no longer replaces it.
                        isLocate = true;
                    } else {
                        // A code other than 200 is a failure reported in the body: its message is
                        // toasted, and a pending refresh or load-more is finished.
                        if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                            binding.refreshLayout.finishRefresh();
                        }
                        if (binding.refreshLayout.isLoading()) {
                            binding.refreshLayout.finishLoadMore();
                            // Decrements the field, not the parameter of the same name, so the
                            // next load-more asks for this page again.
                            this.pageIndex--;
                        }
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, e -> {
                    dismissNormalProgressDialog();
                    if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh();
                    }
                    // A failed load-more gives its page back, so the next load-more asks for it again.
                    if (binding.refreshLayout.isLoading()) {
                        binding.refreshLayout.finishLoadMore();
                        this.pageIndex--;
                    }
                    App.showError(e);
                });
        // Runs right after the request is sent, not after the response. The panel was first filled
        // in onCreate.
        initCityData();
    }

    /**
     * Flat rows of the city panel: each group contributes a header row (empty code, group title as
     * name) followed by its cities.
     */
    private List<City.CityListBean> allCityListWithHeader;

    /**
     * Rebuilds the flat rows and section titles from cityList. It needs cityListAdapter and
     * citySectionsAdapter, which initView creates, to exist already. Example: group A with cities
     * a1 and a2 plus group B with b1 give rows [A, a1, a2, B, b1], sections [A, B] and map {A:0,
     * B:3}.
     */
    private void initCityData() {
        allCityListWithHeader = new ArrayList<>();
        sectionsList = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            City.CityListBean cityListBean = new City.CityListBean();
            cityListBean.setCode("");
            cityListBean.setName(cityList.get(i).getTitle());
            allCityListWithHeader.add(cityListBean);
            allCityListWithHeader.addAll(cityList.get(i).getCityList());
            sectionsList.add(cityList.get(i).getTitle());
        }
        citySectionsAdapter.setNewData(sectionsList);
        cityListAdapter.setNewData(allCityListWithHeader);
        // sectionsMap is never cleared; entries are overwritten by title, so rebuilding from the
        // same cityList yields the same map.
        for (int i = 0; i < allCityListWithHeader.size(); i++) {
            if (TextUtils.isEmpty(allCityListWithHeader.get(i).getCode())) {
                sectionsMap.put(allCityListWithHeader.get(i).getName(), i);
            }
        }
    }

    /**
     * Toggles the city panel between visible and gone; a city pick and a tap on the label both go
     * through here.
     */
    private void showCityList() {
        if (binding.cityLayout.getVisibility() == View.VISIBLE) {
            binding.cityLayout.setVisibility(View.GONE);
        } else {
            binding.cityLayout.setVisibility(View.VISIBLE);
        }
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

    @Override
    public void onClick(View v) {
        // Tapping the city label opens or closes the panel.
        if (v.getId() == R.id.location_address) {
            showCityList();
        }
    }
}
