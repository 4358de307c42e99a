/*
 * Opens the detail screen for a tapped row of the owning activity's record list, passing a fixed
 * title, the record's date and its comments as intent extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;

import java.text.SimpleDateFormat;

class AttendanceHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final AttendanceHistoryActivity activity;

    AttendanceHistoryItemClickListener(AttendanceHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(activity, AttendanceHistoryDetailAct.class);
        // arg2, the tapped position, indexes activity.records directly, so that list must match
        // the order of the rows shown.
        AttendanceHistoryBean bean = activity.records.get(arg2);
        intent.putExtra("title", "汽车保养");
        // The pattern keeps the day only and drops the time of day.
        intent.putExtra("maintaindate",
                new SimpleDateFormat("yyyy-MM-dd").format(bean.getMaintaindate()));
        intent.putExtra("comments", bean.getComments());
        activity.startActivity(intent);
    }

}
