/*
 * Checks a date chosen in the fuel form's picker. A past or present date is kept; a later one is
 * replaced with today, and a toast explains why. Either way dateText, the visible field and the
 * record's add date are updated together.
 */
package com.welnolia.easydriver.act;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;

class FuelDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddFuelActivity.FuelClickListener holder;

    FuelDateSetListener(AddFuelActivity.FuelClickListener holder){
    this.holder = holder;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
        // This is the value given to parseDate (yyyy-MM-dd), while the text shown in the field is
        // unpadded.
        holder.outer.dateText = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
        // DatePicker months are zero-based, so month 2 with day 5 gives "-03-05" in dateText but
        // "3-5" in the field.
        Date selectedDate = holder.outer.parseDate(holder.outer.dateText);
        Date curDate = new Date();
        // A selected date equal to or before the current instant is accepted.
        if (selectedDate.compareTo(curDate) <= 0) {
            holder.outer.dateEdit.setText(new StringBuilder().append(year)
                    .append("-").append(month + 1).append("-").append(dayOfMonth)
                    .toString());
            holder.outer.addOilRecord.setAddDate(selectedDate);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(curDate);
            // dateText is reset as well, because the result handler sends it back to the caller as
            // "selectData".
            holder.outer.dateText = today; // 当前日期
            holder.outer.dateEdit.setText(today);
            holder.outer.addOilRecord.setAddDate(curDate);
            SessionStore.showToast(holder.outer.activity,
                        "选择日期不能大于当前日期",
                        Toast.LENGTH_LONG).show();
        }
    }

}
