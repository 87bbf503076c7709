package com.lorsavel.shdz.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.pickerview.wheelview.view.WheelView;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.ChooseServiceActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.SetPayPasswordActivity;
import com.lorsavel.shdz.ui.fragment.OrderFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.Model;

/**
 * A customer's orders as the screens make them: the order form on MainActivity's first tab, the
 * service choice, the pay dialog and the pay password; and a worker who takes the order up from
 * another phone over the stand-in's routes.
 */
public final class OrderFlows {

    public static final String PAY_PASSWORD = "135790";
    /** A fix in 西安市 (district code, as the SDK gives it). */
    public static final String XIAN = "34.26,108.94,西安市,610113";

    private OrderFlows() {
    }

    /** The text of the view with the id (the top dialog's, else the screen's). */
    public static String text(Device device, int id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    public static View row(Device device, String text) {
        View view = device.findText(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger drag on the view by dy pixels (down is positive), slow enough not to fling. */
    public static void drag(Device device, View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int steps = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 100 + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        device.follow();
    }

    /** The text field of the top dialog (EditDialog's, which has no id). */
    public static EditText editText(Device device) {
        List<View> found = new ArrayList<>();
        collect(device.dialog().getWindow().getDecorView(), EditText.class, found);
        return (EditText) found.get(0);
    }

    /** The picker's wheels in the top dialog: year, month, day, hour, minute, second. */
    public static List<View> wheels(Device device) {
        List<View> wheels = new ArrayList<>();
        collect(device.dialog().getWindow().getDecorView(), WheelView.class, wheels);
        return wheels;
    }

    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** Turns a wheel by a number of rows (later items positive), as a finger does. */
    public static void turn(Device device, WheelView wheel, int rows) {
        drag(device, wheel, -rows * wheel.getItemHeight());
    }

    /** Lets the app locate the phone in Xi'an. */
    public static void locateInXian() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("shdz.location", XIAN);
    }

    /**
     * The order form, filled on MainActivity's first tab: a hospital of the located city, a
     * department, a patient (added on the way when the list has none), and a time a few days on.
     */
    public static Device fillForm(Device device, String hospital, String department, String patient) {
        device.click(R.id.home_layout);
        locateInXian();
        try {
            device.click(R.id.hospital_layout).click(row(device, hospital));
        } finally {
            System.clearProperty("shdz.location");
        }
        device.click(R.id.department_layout).click(row(device, department));
        device.click(R.id.user_layout);
        if (!hasText(device, patient)) {
            addPatient(device, patient, "13800138000", "610102199001011234");
        }
        device.click(row(device, patient));
        device.click(R.id.time_layout);
        turn(device, (WheelView) wheels(device).get(2), 2);
        return device.clickText("确定");
    }

    static boolean hasText(Device device, String text) {
        try {
            device.findText(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** On ChooseUserActivity: adds a patient through AddPatientActivity. */
    public static Device addPatient(Device device, String name, String mobile, String idCard) {
        return device.click(R.id.add_patient).type(R.id.edit_text_name, name).type(R.id.edit_text_phone, mobile)
                .type(R.id.edit_text_id_card, idCard).click(R.id.add_patient);
    }

    /**
     * A whole order from MainActivity's first tab (西安市中心医院, 内科, 张三; 代办挂号 at 58), with
     * the notice confirmed; it ends on the pay dialog. Returns the new order.
     */
    public static Model.Order placeOrder(Device device, String mobile) {
        fillForm(device, "西安市中心医院", "内科", "张三").click(R.id.next).current(ChooseServiceActivity.class);
        device.click(row(device, "代办挂号")).click(R.id.next).clickText("确定");
        List<Model.Order> orders = Device.backend().orders(Backend.CUSTOMER, mobile);
        return orders.get(orders.size() - 1);
    }

    /**
     * In the pay dialog, balance chosen: 确认支付. Without a pay password the app opens
     * SetPayPasswordActivity, where one is set (SMS code, then six digits) before paying again.
     * Then the six digits on PayDialog.
     */
    public static Device payWithBalance(Device device, String mobile) {
        device.clickText("确认支付");
        if (device.current() instanceof SetPayPasswordActivity) {
            setPayPassword(device, mobile);
            device.clickText("确认支付");
        }
        return enterPassword(device, PAY_PASSWORD);
    }

    /** The six digits on PayDialog's keypad. */
    public static Device enterPassword(Device device, String password) {
        for (char digit : password.toCharArray()) {
            device.clickText(String.valueOf(digit));
        }
        return device;
    }

    /** On SetPayPasswordActivity: SMS code, then PAY_PASSWORD; back from the success screen. */
    public static Device setPayPassword(Device device, String mobile) {
        return MineFlows.back(MineFlows.setPayPassword(device, Backend.CUSTOMER, mobile, PAY_PASSWORD));
    }

    /** A whole order placed (as placeOrder) and paid from the balance; ends on the order tab. */
    public static Model.Order placeAndPay(Device device, String mobile) {
        Model.Order order = placeOrder(device, mobile);
        payWithBalance(device, mobile).click(R.id.look_order).current(MainActivity.class);
        return order;
    }

    /** MainActivity's order tab, on the page with this title. */
    public static Device orderTab(Device device, String tab) {
        device.current(MainActivity.class);
        device.click(R.id.order_layout);
        return device.click(device.findText(tab));
    }

    /** The list of the order tab's current page (the one page the pager resumes). */
    public static RecyclerView orderList(Device device) {
        for (Fragment tabs : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (tabs instanceof OrderFragment && tabs.isVisible()) {
                for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                    if (page.isResumed()) {
                        return page.requireView().findViewById(R.id.order_list);
                    }
                }
            }
        }
        throw new AssertionError("no order page on " + device.screen());
    }

    /** The status labels of the rows the current page shows. */
    public static List<String> statuses(Device device) {
        List<String> labels = new ArrayList<>();
        RecyclerView list = orderList(device);
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.status)).getText().toString());
        }
        return labels;
    }

    /** A tap at (x, y) on the view. */
    public static Device tap(Device device, View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        return device.follow();
    }

    // ---------------------------------------------------------------- the worker, on another phone

    /** A worker (registered and approved) takes the order up over the stand-in's routes: status 3. */
    public static String accept(int orderId) {
        String token = Phone.postJson("api/server/v1/login/password", null, "mobile", Users.approvedWorker(),
                "password", MD5Utils.toMD5(Users.PASSWORD), "devise", "another-phone", "deviseType", "1")
                .get("data").getAsString();
        worker("accept", orderId, token);
        return token;
    }

    /** The worker's start (3 to 4) or end (4 to 5) of the order, over the stand-in's routes. */
    public static void worker(String action, int orderId, String token) {
        Phone.ok(Phone.postJson("api/server/serviceOrder/v1/" + action + "/" + orderId, token));
    }

    /** An order ended by its worker (status 5). */
    public static void serve(int orderId) {
        String token = accept(orderId);
        worker("start", orderId, token);
        worker("end", orderId, token);
    }
}
