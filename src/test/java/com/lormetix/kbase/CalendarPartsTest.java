package com.lormetix.kbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.adaptersw.CalendarUtilAdapterShiWu;
import com.lormetix.kbase.common.TimePickerDialogShiWu;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J18: the month grid with lunar dates and the date picker dialog. */
public class CalendarPartsTest extends AppTestBase {

    /** J18 grid: this month laid from its weekday, today marked, a tapped day reported as 年月日. */
    @Test
    public void monthGridMarksTodayAndReportsTappedDay() {
        Calendar now = Calendar.getInstance();
        List<String> picked = new ArrayList<>();
        CalendarUtilAdapterShiWu adapter = new CalendarUtilAdapterShiWu(app(), (date, unused) -> picked.add(date));
        adapter.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        assertEquals(42, adapter.getItemCount());

        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DATE, 1);
        RecyclerView.ViewHolder today = bind(adapter, first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DATE) - 1);
        TextView day = today.itemView.findViewById(R.id.tv_day);
        assertEquals(String.valueOf(now.get(Calendar.DATE)), day.getText().toString());
        assertEquals(Color.WHITE, day.getCurrentTextColor());
        assertNotNull(today.itemView.findViewById(R.id.l_bg).getBackground());

        today.itemView.performClick();
        assertEquals(List.of(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日"), picked);
    }

    /** Cells start on the month's weekday and carry real lunar days: a Spring Festival, a leap month. */
    @Test
    public void gridPlacesDaysWithLunarDates() {
        CalendarUtilAdapterShiWu adapter = new CalendarUtilAdapterShiWu(app(), null);
        adapter.setDate(2024, Calendar.FEBRUARY); // 1 Feb 2024 is a Thursday; 29 days
        assertEquals("", text(adapter, 3, R.id.tv_day));
        assertEquals("1", text(adapter, 4, R.id.tv_day));
        assertEquals("29", text(adapter, 32, R.id.tv_day));
        assertEquals("", text(adapter, 33, R.id.tv_day));
        assertEquals("三十", text(adapter, 12, R.id.tv_lunar)); // 9 Feb: 腊月三十
        assertEquals("初一", text(adapter, 13, R.id.tv_lunar)); // 10 Feb: 春节

        adapter.setDate(2023, Calendar.APRIL); // 1 Apr 2023 is a Saturday
        assertEquals("廿九", text(adapter, 24, R.id.tv_lunar)); // 19 Apr: 闰二月廿九
        assertEquals("初一", text(adapter, 25, R.id.tv_lunar)); // 20 Apr: 三月初一
    }

    /** A cell rebound to another day (as the grid does after a tap) loses the old highlight. */
    @Test
    public void reboundCellLosesHighlight() {
        CalendarUtilAdapterShiWu adapter = new CalendarUtilAdapterShiWu(app(), null);
        adapter.setDate(2024, Calendar.FEBRUARY);
        RecyclerView.ViewHolder cell = bind(adapter, 10);
        cell.itemView.performClick(); // selects 7 Feb
        adapter.onBindViewHolder(cell, 10);
        assertNotNull(cell.itemView.findViewById(R.id.l_bg).getBackground());

        bind(adapter, 11).itemView.performClick(); // selection moves to 8 Feb
        adapter.onBindViewHolder(cell, 10);
        assertEquals(Color.BLACK, ((TextView) cell.itemView.findViewById(R.id.tv_day)).getCurrentTextColor());
        assertNull(cell.itemView.findViewById(R.id.l_bg).getBackground());
    }

    /** J18 picker: opens on today, February follows leap years, 农历 gives 30 days, 确定 reports. */
    @Test
    public void pickerFollowsMonthAndReportsChoice() throws Exception {
        List<String> chosen = new ArrayList<>();
        TimePickerDialogShiWu dialog = new TimePickerDialogShiWu(app(),
                (year, month, day, gregorian) -> chosen.add(year + "-" + month + "-" + day + " " + gregorian));
        dialog.show();
        NumberPicker year = dialog.findViewById(R.id.np_year);
        NumberPicker month = dialog.findViewById(R.id.np_month);
        NumberPicker day = dialog.findViewById(R.id.np_day);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), year.getValue());
        assertEquals(now.get(Calendar.MONTH) + 1, month.getValue());
        assertEquals(now.get(Calendar.DATE), day.getValue());

        turn(year, 2024);
        turn(month, 2);
        assertEquals(29, day.getMaxValue());
        turn(year, 2023);
        assertEquals(28, day.getMaxValue());
        View root = dialog.getWindow().getDecorView();
        click(root, "农历");
        assertEquals(30, day.getMaxValue());
        turn(day, 30);

        click(root, "确定");
        assertEquals(List.of("2023-2-30 false"), chosen);
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView.ViewHolder bind(CalendarUtilAdapterShiWu adapter, int index) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        adapter.onBindViewHolder(holder, index);
        return holder;
    }

    private static String text(CalendarUtilAdapterShiWu adapter, int index, int id) {
        return ((TextView) bind(adapter, index).itemView.findViewById(id)).getText().toString();
    }

    /** Sets the wheel as a user's turn does: the value, then the dialog's change listener. */
    private static void turn(NumberPicker picker, int value) throws Exception {
        Field field = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        field.setAccessible(true);
        int old = picker.getValue();
        picker.setValue(value);
        ((NumberPicker.OnValueChangeListener) field.get(picker)).onValueChange(picker, old, value);
    }
}
