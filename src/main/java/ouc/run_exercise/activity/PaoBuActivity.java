/*
 * Shows a calendar of the signed-in student's runs. Each date selection sends the student ID and
 * the chosen date to two endpoints. One returns the days of the month to mark on the calendar; the
 * other returns that day's runs for the list below. The month request is skipped while the
 * selection stays within the same month and year, which lastMonth and lastYear track. If either
 * request fails, the screen closes and a toast shows the error.
 */
package ouc.run_exercise.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.leaf.library.StatusBarUtil;

import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ouc.run_exercise.R;
import ouc.run_exercise.adapter.PaoBuListAdapter;
import ouc.run_exercise.entity.CalendarEntity;
import ouc.run_exercise.entity.CalendarEntity2;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaoBuActivity extends AppCompatActivity {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.nonli)
    TextView nonli;
    /**
     * Month and year of the last selection. -1 matches no real month, so the first selection always
     * loads the month's marks.
     */
    int lastMonth = -1;
    int lastYear = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pao_bu);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // The header texts and both loads are driven only from this listener, so the list and the
        // marks follow whatever date the calendar reports as selected.
        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month marks reload only when the month or year changes; the day list reloads on
                // every selection.
                if (lastMonth != calendar.getMonth() || lastYear != calendar.getYear()) {
                    getData(calendar.getYear(), calendar.getMonth());
                }
                getData(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                // The month and year are recorded only after the comparison above, so the
                // comparison always sees the previous selection rather than the current one.
                lastMonth = calendar.getMonth();
                lastYear = calendar.getYear();
                day.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                year.setText(calendar.getYear() + "");
                // The lunar text comes from the view's own selected calendar, not from the
                // parameter, so it reflects whatever the view holds as selected at this point.
                nonli.setText(calendarView.getSelectedCalendar().getLunar() + "");
            }
        });
        // Sets an initial scheme colour before any marks arrive; a successful month response later
        // replaces it with its own three colours.
        int color = Color.parseColor("#AD662D");
        calendarView.setSchemeColor(0, color, color);
    }

    /**
     * Builds a JSON body with year, month and studentId, all sent as strings, and asks for the
     * days of that month that have runs. The parsed days then become the calendar's scheme dates.
     */
    public void getData(int year, int month) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", String.valueOf(year));
        jsonObject.put("month", String.valueOf(month));
        jsonObject.put("studentId", String.valueOf(AppConfig.getUserInfo().getStudentId()));
        Log.e("TAG", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpInterfaceUtil.getInstance().getHttpInterface().paobuCalendar(requestBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx responses are dropped silently, so the calendar keeps whatever marks it
                // had before.
                if (response.isSuccessful()) {
                    CalendarEntity calendarEntity = JSON.parseObject(response.body(), CalendarEntity.class);
                    LinkedList<String> result = calendarEntity.getResult();
                    List<Calendar> list = new LinkedList<>();
                    // Each entry is split on '-' as year, month, day in that order; an entry
                    // "Y-M-D" yields year Y, month M and day D. An entry with fewer than three
                    // parts or a non-numeric part throws here.
                    for (String res : result) {
                        String[] split = res.split("-");
                        Calendar calendar = new Calendar();
                        calendar.setMonth(Integer.parseInt(split[1]));
                        calendar.setYear(Integer.parseInt(split[0]));
                        calendar.setDay(Integer.parseInt(split[2]));
                        list.add(calendar);
                    }
                    calendarView.setSchemeColor(Color.parseColor("#f17706"), Color.parseColor("#108cd4"), Color.parseColor("#f17706"));
                    // Passing the full list replaces the marks of the previous month instead of
                    // adding to them.
                    calendarView.setSchemeDate(list);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Any transport failure closes the screen before the toast is built; the toast
                // uses the activity as its context.
                finish();
                ToastUtils.makeText(PaoBuActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the runs on one day. The list response's result holds a runList that becomes the
     * RecyclerView's contents.
     */
    private void getData(int year, int month, int day) {
        JSONObject jsonObject = new JSONObject();
        // The date is built without zero padding: month 3 and day 5 give "year-3-5", not
        // "year-03-05".
        jsonObject.put("date", year + "-" + month + "-" + day);
        jsonObject.put("studentId", String.valueOf(AppConfig.getUserInfo().getStudentId()));
        Log.e("TAG", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpInterfaceUtil.getInstance().getHttpInterface().paobuCalendarList(requestBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    CalendarEntity2 calendarEntity2 = JSON.parseObject(response.body(), CalendarEntity2.class);
                    LinkedList<String> runList = calendarEntity2.getResult().getRunList();
                    // A new adapter is built on each response, so the list holds only the latest
                    // day's runs and nothing is merged.
                    recyclerView.setAdapter(new PaoBuListAdapter(runList));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish();
                ToastUtils.makeText(PaoBuActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.lay_back)
    public void back() {
        finish();
    }
}
