// Stand-in for the atuan date-picker library: a popup of month grids from the given date's month
// on, where a start day and then a later end day are tapped and "确定" reports the range.
// A month is a group, its days (day of month - 1) are the children; each day cell is tagged
// with its date, yyyy-MM-dd.
package com.atuan.datepickerlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePopupWindow extends PopupWindow {

    public interface DateOnClickListener {
        void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    public static class Builder {
        private final Activity context;
        private final Date date;
        private final View parentView;
        private boolean hourTime, initDay;
        private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
        private DateOnClickListener listener;

        public Builder(Activity context, Date date, View parentView) {
            this.context = context;
            this.date = date;
            this.parentView = parentView;
        }

        /** true: an hourly stay, so the end day may be the start day. */
        public Builder setHourTime(boolean hourTime) {
            this.hourTime = hourTime;
            return this;
        }

        /** Preselects a range; -1 means none. */
        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /** true: with no range preselected, the given day and the next are. */
        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Creates the popup and shows it at the bottom of the parent view's window. */
        public DatePopupWindow builder() {
            return new DatePopupWindow(this);
        }
    }

    private static final int MONTHS = 6;
    private static final int TEXT = 0xff333333, DISABLED = 0xffbbbbbb, EDGE = 0xff1e88e5, RANGE = 0xffbbdefb;

    private final Builder mBuilder;
    private final Calendar mFirstMonth;
    /** The day cells by group, then child. */
    private final List<List<TextView>> mCells = new ArrayList<>();
    private final TextView mConfirm;
    /** The selected days as key(group, child), -1 for none. */
    private int mStart = -1, mEnd = -1;

    private DatePopupWindow(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        Activity context = builder.context;
        mFirstMonth = Calendar.getInstance();
        mFirstMonth.setTime(builder.date);
        int firstDay = mFirstMonth.get(Calendar.DAY_OF_MONTH) - 1;
        mFirstMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekdays = new LinearLayout(context);
        for (char weekday : "日一二三四五六".toCharArray()) addCell(weekdays, String.valueOf(weekday));
        root.addView(weekdays);
        LinearLayout months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        for (int group = 0; group < MONTHS; group++) {
            Calendar month = month(group);
            TextView title = new TextView(context);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            title.setTextColor(TEXT);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 12);
            months.addView(title);
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<TextView> cells = new ArrayList<>();
            LinearLayout week = null;
            for (int i = 0; i < (blanks + days + 6) / 7 * 7; i++) {
                if (i % 7 == 0) months.addView(week = new LinearLayout(context));
                int child = i - blanks;
                TextView cell = addCell(week, child < 0 || child >= days ? "" : String.valueOf(child + 1));
                if (child < 0 || child >= days) continue;
                int key = key(group, child);
                cell.setTag(format(key));
                if (group > 0 || child >= firstDay) cell.setOnClickListener(v -> onDay(key));
                else cell.setEnabled(false);
                cells.add(cell);
            }
            mCells.add(cells);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(months);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mConfirm = new TextView(context);
        mConfirm.setText("确定");
        mConfirm.setGravity(Gravity.CENTER);
        mConfirm.setPadding(0, 32, 0, 32);
        mConfirm.setOnClickListener(v -> confirm());
        root.addView(mConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int end = key(builder.endGroup, builder.endChild);
        if (selectable(builder.startGroup, builder.startChild)) {
            mStart = key(builder.startGroup, builder.startChild);
            if (selectable(builder.endGroup, builder.endChild) && endsRange(end)) mEnd = end;
        } else if (builder.initDay) {
            mStart = key(0, firstDay);
            mEnd = builder.hourTime ? mStart : firstDay + 1 < mCells.get(0).size() ? mStart + 1 : key(1, 0);
        }
        paint();
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        showAtLocation(builder.parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(row.getContext());
        cell.setText(text);
        cell.setTextColor(TEXT);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private static int key(int group, int child) {
        return group * 32 + child;
    }

    private Calendar month(int group) {
        Calendar month = (Calendar) mFirstMonth.clone();
        month.add(Calendar.MONTH, group);
        return month;
    }

    private boolean selectable(int group, int child) {
        return group >= 0 && group < MONTHS && child >= 0 && child < mCells.get(group).size()
                && mCells.get(group).get(child).isEnabled();
    }

    private String format(int key) {
        Calendar day = month(key / 32);
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, key % 32 + 1);
    }

    /** Whether the day can end a range begun at mStart: after it, or on it for an hourly stay. */
    private boolean endsRange(int key) {
        return key > mStart || key == mStart && mBuilder.hourTime;
    }

    /** A tap ends the open range when it can, else starts a new one. */
    private void onDay(int key) {
        if (mStart >= 0 && mEnd < 0 && endsRange(key)) {
            mEnd = key;
        } else {
            mStart = key;
            mEnd = -1;
        }
        paint();
    }

    private void paint() {
        for (int group = 0; group < mCells.size(); group++) {
            for (int child = 0; child < mCells.get(group).size(); child++) {
                TextView cell = mCells.get(group).get(child);
                int key = key(group, child);
                boolean edge = key == mStart || key == mEnd, inside = key > mStart && key < mEnd;
                cell.setBackgroundColor(edge ? EDGE : inside ? RANGE : Color.TRANSPARENT);
                cell.setTextColor(edge ? Color.WHITE : cell.isEnabled() ? TEXT : DISABLED);
            }
        }
        mConfirm.setEnabled(mEnd >= 0);
        mConfirm.setBackgroundColor(mEnd >= 0 ? EDGE : 0xffdddddd);
        mConfirm.setTextColor(mEnd >= 0 ? Color.WHITE : 0xff999999);
    }

    private void confirm() {
        if (mEnd < 0) return;
        if (mBuilder.listener != null) {
            mBuilder.listener.getDate(format(mStart), format(mEnd), mStart / 32, mStart % 32, mEnd / 32, mEnd % 32);
        }
        dismiss();
    }
}
