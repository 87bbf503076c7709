/*
 * Walks the customer's order form on MainActivity's first tab and on to ChooseServiceActivity by
 * tapping views through Device. It checks the toasts, labels and list sizes shown, then the orders
 * and patients the backend holds. rows counts a RecyclerView's adapter items, and pull drags the
 * refresh layout to page the hospital list, so list sizes trace the paging: 10 on first load, 12
 * after a load more, 10 again after a refresh. Location comes from OrderFlows.locateInXian before
 * the hospital screen opens. The shdz.location property is cleared right after, so it does not
 * carry into later steps.
 */
package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.OrderFlows.row;
import static com.lorsavel.shdz.jobs.OrderFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavel.pickerview.wheelview.view.WheelView;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.AddPatientActivity;
import com.lorsavel.shdz.ui.activity.ChooseDepartmentActivity;
import com.lorsavel.shdz.ui.activity.ChooseServiceActivity;
import com.lorsavel.shdz.ui.activity.ChooseUserActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.server.Backend;
import stub.server.Model;

/** A customer's order form, from MainActivity's first tab to the created order. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    /**
     * Counts the adapter's items, not the visible rows, so rows scrolled off screen still count.
     */
    private static int rows(Device device, int listId) {
        return ((RecyclerView) device.find(listId)).getAdapter().getItemCount();
    }

    /** The list at its end, then a pull up (load more) or down (refresh) on the refresh layout. */
    private static int pull(Device device, float dy) {
        // A negative dy is a drag up: the list is first scrolled to its last item so the drag
        // reaches load more. A positive dy scrolls to the top for a refresh.
        RecyclerView list = device.find(R.id.hospital_list);
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        // The count is read after drag returns, so whatever the pull loaded is included.
        OrderFlows.drag(device.follow(), device.find(R.id.refresh_layout), dy);
        return rows(device, R.id.hospital_list);
    }

    /** Patients added, edited and deleted (after the confirm dialog); a tap hands one to the form. */
    @Test
    public void patients() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        OrderFlows.locateInXian();
        // The hospital row is tapped while the location is set; the property is cleared right
        // after, so the department and patient screens run without it.
        device.click(R.id.hospital_layout).click(row(device, "西安市中心医院"));
        System.clearProperty("shdz.location");
        device.click(R.id.department_layout).click(row(device, "内科")).click(R.id.user_layout);
        OrderFlows.addPatient(device, "张三", "13800138000", "610102199001011234");
        OrderFlows.addPatient(device, "李四", "13900139000", "61010219900101122X").current(ChooseUserActivity.class);
        // The chooser masks the phone to its first three and last four digits, and the ID number
        // to its first three and last four.
        device.findText("138****8000");
        device.findText("身份证 610******1234");

        device.click(row(device, "张三").findViewById(R.id.edit)).current(AddPatientActivity.class);
        assertEquals("13800138000", text(device, R.id.edit_text_phone));
        device.type(R.id.edit_text_name, "张三丰").click(R.id.add_patient);
        // Deletion goes through the confirm dialog. Only 张三, renamed 张三丰, remains at the backend.
        device.click(row(device, "李四").findViewById(R.id.delete)).clickText("确定");
        assertFalse(OrderFlows.hasText(device, "李四"));
        List<Model.Patient> patients = Device.backend().patients(mobile);
        assertEquals(1, patients.size());
        assertEquals("张三丰", patients.get(0).name);
        assertEquals("1", patients.get(0).sex);

        // Tapping the row itself, not its edit or delete button, closes the chooser and fills the
        // form's user_name.
        device.click(row(device, "张三丰")).current(MainActivity.class);
        assertEquals("张三丰", text(device, R.id.user_name));
    }

    /**
     * The hospital from a location fix (refresh, load more, search) and from the city panel,
     * department, patient, time from the picker's wheels; then one main service, an extra, the
     * address of the included extra, a remark, the notice; the order holds the screen's total.
     */
    @Test
    public void placeOrder() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        OrderFlows.locateInXian();
        device.click(R.id.hospital_layout);
        System.clearProperty("shdz.location");
        assertEquals("西安市", text(device, R.id.location_address));
        // The first page has 10 rows. A pull up loads 2 more for 12, a pull down refreshes back to
        // 10, and another pull up reaches 12 again.
        assertEquals(10, rows(device, R.id.hospital_list));
        assertEquals(12, pull(device, -300));
        assertEquals(10, pull(device, 300));
        assertEquals(12, pull(device, -300));
        // The keyword narrows the list to 1 match. After clearing it, a pull up brings the count
        // back to 12.
        device.type(R.id.edit_keyword, "儿童");
        assertEquals(1, rows(device, R.id.hospital_list));
        device.type(R.id.edit_keyword, "");
        assertEquals(12, pull(device, -300));
        // Choosing 北京市 from the city panel replaces the located city and reloads the list, now 3
        // hospitals.
        device.click(R.id.location_address).click(row(device, "北京市"));
        assertEquals("北京市", text(device, R.id.location_address));
        assertEquals(3, rows(device, R.id.hospital_list));
        device.click(row(device, "北京市中心医院")).click(R.id.department_layout);
        device.current(ChooseDepartmentActivity.class);
        device.click(row(device, "眼科")).click(R.id.user_layout);
        OrderFlows.addPatient(device, "张三", "13800138000", "610102199001011234").click(row(device, "张三"));

        device.click(R.id.time_layout);
        // wheels.get(2) is turned 3 steps and wheels.get(3) 1 step. The time text read after 确定 is
        // later compared with the order's serviceTime.
        List<android.view.View> wheels = OrderFlows.wheels(device);
        OrderFlows.turn(device, (WheelView) wheels.get(2), 3);
        OrderFlows.turn(device, (WheelView) wheels.get(3), 1);
        device.clickText("确定");
        String time = text(device, R.id.choose_time);

        device.click(R.id.next).current(ChooseServiceActivity.class);
        device.click(row(device, "全程陪诊")).click(row(device, "住院咨询"));
        // 全程陪诊 plus 住院咨询 still totals 238.0, the same as 全程陪诊 alone in serviceChoiceAndTotal.
        assertEquals("¥ 238.0", text(device, R.id.all_price));
        // The included 接送服务 needs an address before the order goes out; the address saved here
        // becomes its contactAddress.
        device.click(row(device, "添加接送服务地址+"));
        device.type(R.id.edit_text_name, "李四").type(R.id.edit_text_phone, "13900139000")
                .type(R.id.edit_text_address, "雁塔路1号").click(R.id.save);
        device.click(R.id.remark_info);
        OrderFlows.editText(device).setText("请准时");
        device.clickText("确定").click(R.id.next);
        // The order is sent only once the 警告 notice is confirmed; price then shows the 238.0
        // total.
        device.findText("警告");
        device.clickText("确定");
        assertEquals("238.0", text(device, R.id.price));

        // The new account has only this order, so get(0) is it.
        Model.Order order = Device.backend().orders(Backend.CUSTOMER, mobile).get(0);
        assertEquals("北京市中心医院", order.hospitalName);
        assertEquals("眼科", order.deptName);
        assertEquals("张三", order.memberName);
        // serviceTime is epoch milliseconds. Formatted in the JVM's default time zone, it must
        // match the picker's text to the minute.
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.serviceTime)));
        assertEquals("请准时", order.remark);
        assertEquals("全程陪诊", order.serviceName);
        assertEquals(238.0, order.totalAmount, 0);
        List<String> extras = new ArrayList<>();
        for (Model.OrderExtra extra : order.extras) {
            // Each extra becomes its name, then (含) when included, then its address if any. One
            // string thus checks all three fields, and the list checks the extras' order.
            extras.add(extra.serviceName + (extra.included ? "(含)" : "") + (extra.contactAddress == null ? "" : extra.contactAddress));
        }
        assertEquals(List.of("接送服务(含)雁塔路1号", "住院咨询"), extras);
        assertEquals(1, order.status);
    }

    /** With no fix the city comes from the panel; a load-more that failed is asked for again. */
    @Test
    public void hospitalsWithoutFixAfterFailedLoadMore() {
        Device device = Users.customer(Users.newMobile());
        OrderFlows.locateInXian();
        System.clearProperty("shdz.location");
        // The property is cleared before the hospital screen opens, so there is no location fix.
        // The city comes from the panel, first the X entry, then 西安市.
        device.click(R.id.hospital_layout).click(R.id.location_address).click(row(device, "X")).click(row(device, "西安市"));
        assertEquals(10, rows(device, R.id.hospital_list));
        // While offline the load more fails and the count stays 10. finally brings the backend
        // online again even if that assertion fails, and the next pull asks for the page again and
        // reaches 12.
        Device.backend().setOffline(true);
        try {
            assertEquals(10, pull(device, -300));
        } finally {
            Device.backend().setOffline(false);
        }
        assertEquals(12, pull(device, -300));
    }

    /** Another hospital drops the department and the time chosen for the old one. */
    @Test
    public void otherHospitalDropsDepartment() {
        Device device = OrderFlows.fillForm(Users.customer(Users.newMobile()), "西安市中心医院", "眼科", "张三");
        OrderFlows.locateInXian();
        device.click(R.id.hospital_layout).click(row(device, "西安市中医医院"));
        System.clearProperty("shdz.location");
        // Picking another hospital resets the department label to its prompt.
        assertEquals("点击选择科室", text(device, R.id.department_name));
        device.click(R.id.next);
        assertEquals("请选择时间", device.toast());
        device.click(R.id.department_layout).click(row(device, "中医科")).click(R.id.time_layout).clickText("确定");
        device.click(R.id.next).current(ChooseServiceActivity.class);
    }

    /** The form checks hospital before department before patient before time. */
    @Test
    public void formChecksInOrder() {
        Device device = Users.customer(Users.newMobile());
        // Each tap is made before anything is chosen, and each gets the prompt for the field
        // before it. Department asks for a hospital, user for a department, time for a user, and
        // next for a time.
        int[] steps = {R.id.department_layout, R.id.user_layout, R.id.time_layout, R.id.next};
        String[] asks = {"请选择医院", "请选择科室", "请选择用户", "请选择时间"};
        for (int i = 0; i < steps.length; i++) {
            device.click(steps[i]);
            assertEquals(asks[i], device.toast());
        }
        OrderFlows.locateInXian();
        device.click(R.id.hospital_layout).click(row(device, "西安市中心医院"));
        System.clearProperty("shdz.location");
        // With a hospital chosen, the patient row still stops at the missing department. Once the
        // department is set, time stops at the missing patient.
        device.click(R.id.user_layout);
        assertEquals("请选择科室", device.toast());
        device.click(R.id.department_layout).click(row(device, "内科"));
        device.click(R.id.time_layout);
        assertEquals("请选择用户", device.toast());
        device.click(R.id.user_layout).current(ChooseUserActivity.class);
    }

    /**
     * One main service at a time; the extras its extraServiceIdList names are included (not
     * charged, not togglable), switching releases them; an included extra that needs an address
     * stops the order until it has one; the server holds the same total.
     */
    @Test
    public void serviceChoiceAndTotal() {
        String mobile = Users.newMobile();
        Device device = OrderFlows.fillForm(Users.customer(mobile), "西安市中心医院", "内科", "张三");
        // The first next reaches ChooseServiceActivity. The second, with nothing picked, gets the
        // prompt, and so does an extra picked alone.
        device.click(R.id.next).click(R.id.next);
        assertEquals("请选择服务项目", device.toast());
        device.click(row(device, "住院咨询")).click(R.id.next);
        assertEquals("请选择服务项目", device.toast());

        device.click(row(device, "全程陪诊"));
        assertEquals("¥ 238.0", text(device, R.id.all_price));
        // 接送服务 is included in 全程陪诊, so tapping it leaves the total at 238.0. It still needs an
        // address, and the refused next leaves the backend with no order.
        device.click(row(device, "接送服务"));
        assertEquals("¥ 238.0", text(device, R.id.all_price));
        device.click(R.id.next);
        assertEquals("请输入接送服务地址", device.toast());
        assertTrue(Device.backend().orders(Backend.CUSTOMER, mobile).isEmpty());

        // Switching to 半程陪诊 releases 接送服务 and removes its address row. The totals run: 168; 代取药品
        // is included, still 168; 报告邮寄 adds 20 for 188; dropping 半程陪诊 leaves 60; 代办挂号 brings it to
        // 118.
        device.click(row(device, "半程陪诊"));
        assertEquals("¥ 168.0", text(device, R.id.all_price));
        assertFalse(OrderFlows.hasText(device, "添加接送服务地址+"));
        device.click(row(device, "代取药品"));
        assertEquals("¥ 168.0", text(device, R.id.all_price));
        device.click(row(device, "报告邮寄"));
        assertEquals("¥ 188.0", text(device, R.id.all_price));
        device.click(row(device, "半程陪诊"));
        assertEquals("¥ 60.0", text(device, R.id.all_price));
        device.click(row(device, "代办挂号"));
        assertEquals("¥ 118.0", text(device, R.id.all_price));

        // 报告邮寄 needs an address. Once one is saved, the order goes out with the 118.0 total and
        // two extras.
        device.click(row(device, "添加报告邮寄地址+"));
        device.type(R.id.edit_text_name, "李四").type(R.id.edit_text_phone, "13900139000")
                .type(R.id.edit_text_address, "雁塔路1号").click(R.id.save);
        device.click(R.id.next).clickText("确定");
        Model.Order order = Device.backend().orders(Backend.CUSTOMER, mobile).get(0);
        assertEquals(118.0, order.totalAmount, 0);
        assertEquals(2, order.extras.size());
    }
}
