/*
 * Shows a one-month calendar in single-day mode and toasts the tapped day as yyyy-MM-dd. The arrow
 * buttons page the calendar and rewrite the year-month header, and the back button closes the
 * screen.
 */
package com.bralabex.ui.CalendarView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.Calendar.CalendarView;
import com.bralabex.util.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import visitor.qmh.com.visitor.R;

public class CalendarViewActivity extends Activity {

    @Bind(R.id.calendarCenter)
    TextView calendarCenter;
    @Bind(R.id.calendarLeft)
    TextView calendarLeft;
    @Bind(R.id.calendarRight)
    TextView calendarRight;
    @Bind(R.id.calendar)
    CalendarView calendar;
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    private SimpleDateFormat format;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Single-day mode: while this stays false, the listener below toasts downDate rather than
        // a start-to-end range.
        calendar.setSelectMore(false);
        // The first ten characters of User.gettime are parsed as yyyy-MM-dd to open on the current
        // month. On a parse failure only the trace is printed.
        String todaytime=User.gettime().substring(0, 10);
        Date date = null;
        try {
            date = format.parse(todaytime);
            calendar.setCalendarData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getYearAndmonth is split on '-' into year and month, joined with the year and month
        // characters for the header.
        String month[] = calendar.getYearAndmonth().split("-");

        calendarCenter.setText(month[0] + "年" + month[1] + "月");

        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date selectedStartDate,
                                    Date selectedEndDate, Date downDate) {
                // In multi-select mode the toast shows the start and end of the selected range
                // joined by a connecting character.
                if (calendar.isSelectMore()) {
                    Toast.makeText(
                            getApplicationContext(),
                            format.format(selectedStartDate) + "到"
                                    + format.format(selectedEndDate),
                            Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(),
                            format.format(downDate), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.leftbt, R.id.calendarLeft, R.id.calendarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.calendarLeft:
                // clickLeftMonth pages back and returns the new year-month. No month limit is
                // applied here, unlike the price screen.
                String timeLeft[] = calendar.clickLeftMonth().split("-");
                calendarCenter.setText(timeLeft[0] + "年" + timeLeft[1] + "月");
                break;
            case R.id.calendarRight:
                String timeRight[] = calendar.clickRightMonth().split("-");
                calendarCenter.setText(timeRight[0] + "年" + timeRight[1] + "月");
                break;
        }
    }
}
