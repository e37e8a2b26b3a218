// Stand-in for CalendarView (com.haibin.calendarview): only the calls this app makes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month of days, Sunday first, paged with the arrows of its title row. Today is selected at the
 * start; a tap selects a day; marked (scheme) days get a ring. Each day cell's tag is
 * "year-month-day" (e.g. "2024-5-3"), the arrows' tags are "prev" and "next".
 */
public class CalendarView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF2E7DD7;

    private final TextView mTitle;
    private final TextView[] mCells = new TextView[42];
    private final Calendar[] mCellDays = new Calendar[42];
    private final Set<String> mSchemes = new HashSet<>();
    private final float mDp;
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private int mSchemeColor = 0xFFF17706;
    private int mSchemeLunarColor = Color.GRAY;
    private int mSchemeTextColor = Color.BLACK;
    private OnDateSelectedListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDp = getResources().getDisplayMetrics().density;

        LinearLayout title = addRow(40);
        // Months change here only through these arrow cells, whereas the library's calendar pages
        // between months by swiping.
        title.addView(arrow("‹", "prev", -1), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTitle = cell();
        title.addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        title.addView(arrow("›", "next", 1), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        LinearLayout week = addRow(28);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = cell();
            label.setText(name);
            label.setTextColor(Color.GRAY);
            week.addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        for (int i = 0; i < mCells.length; i++) {
            LinearLayout row = i % 7 == 0 ? addRow(44) : (LinearLayout) getChildAt(getChildCount() - 1);
            final int index = i;
            mCells[i] = cell();
            mCells[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCellDays[index] != null) {
                        select(mCellDays[index], true);
                    }
                }
            });
            // A small gap keeps the rings of neighbouring days apart.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            int gap = (int) (2 * mDp);
            params.setMargins(gap, gap, gap, gap);
            row.addView(mCells[i], params);
        }

        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
        refresh();
    }

    /**
     * Reports the selected day at once (isClick false), then every new selection.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onDateSelected(mSelected, false);
        }
    }

    /**
     * Colours of the marked days: the ring, the lunar text and the day number.
     */
    public void setSchemeColor(int schemeColor, int schemeLunarColor, int schemeTextColor) {
        mSchemeColor = schemeColor;
        mSchemeLunarColor = schemeLunarColor;
        mSchemeTextColor = schemeTextColor;
        refresh();
    }

    /**
     * Marks these days, replacing any earlier marks.
     */
    public void setSchemeDate(List<Calendar> days) {
        mSchemes.clear();
        for (Calendar c : days) {
            mSchemes.add(key(c));
        }
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /**
     * Called when a day is selected; isClick tells a tap from a selection made by the view.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private void select(Calendar c, boolean isClick) {
        mSelected = c;
        mYear = c.getYear();
        mMonth = c.getMonth();
        refresh();
        if (mListener != null) {
            mListener.onDateSelected(c, isClick);
        }
    }

    /**
     * Shows the month before or after and selects its first day, or today in today's month.
     */
    private void page(int step) {
        int months = mYear * 12 + mMonth - 1 + step;
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean current = months == today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH);
        select(day(months / 12, months % 12 + 1, current ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1), false);
    }

    private void refresh() {
        mTitle.setText(mYear + "年" + mMonth + "月");
        GregorianCalendar first = new GregorianCalendar(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                mCellDays[i] = null;
                cell.setTag(null);
                cell.setText("");
                cell.setBackground(null);
                continue;
            }
            Calendar c = day(mYear, mMonth, d);
            mCellDays[i] = c;
            cell.setTag(key(c));
            boolean selected = key(c).equals(key(mSelected));
            boolean marked = mSchemes.contains(key(c));

            // Day number above, lunar day below in smaller type.
            String number = String.valueOf(d);
            SpannableString text = new SpannableString(number + "\n" + c.getLunar());
            text.setSpan(new ForegroundColorSpan(selected ? Color.WHITE : marked ? mSchemeTextColor : Color.BLACK),
                    0, number.length(), 0);
            text.setSpan(new ForegroundColorSpan(selected ? Color.WHITE : marked ? mSchemeLunarColor : Color.GRAY),
                    number.length() + 1, text.length(), 0);
            text.setSpan(new RelativeSizeSpan(0.7f), number.length() + 1, text.length(), 0);
            cell.setText(text);

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * mDp);
            if (selected) {
                background.setColor(SELECTED_COLOR);
            }
            if (marked) {
                background.setStroke((int) (2 * mDp), mSchemeColor);
            }
            cell.setBackground(selected || marked ? background : null);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static String key(Calendar c) {
        return c.getYear() + "-" + c.getMonth() + "-" + c.getDay();
    }

    private LinearLayout addRow(int heightDp) {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (heightDp * mDp)));
        return row;
    }

    private TextView cell() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private TextView arrow(String text, String tag, final int step) {
        TextView view = cell();
        view.setText(text);
        view.setTextSize(20);
        view.setTag(tag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page(step);
            }
        });
        return view;
    }
}
