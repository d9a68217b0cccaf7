// Stand-in for the unserved com.jeek.calendar library: its calendar's click callback (interface only).
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
