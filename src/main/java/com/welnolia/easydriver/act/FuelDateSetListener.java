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
        // This is the value given to parseDate. The fixed "-0" padding produces "2024-012-015" for
        // December 15, so parseDate must tolerate that, while the text shown in the field is
        // unpadded.
        holder.outer.dateText = new StringBuilder().append(year)
                .append("-0").append(month + 1).append("-0").append(dayOfMonth)
                .toString();
        Date selectedDate = holder.outer.parseDate(holder.outer.dateText);
        Date curDate = new Date();
        // Today and earlier dates are accepted, while future dates fall back to the current date.
        if (selectedDate.compareTo(curDate) <= 0) {
            holder.outer.dateEdit.setText(new StringBuilder().append(year)
                    .append("-").append(month + 1).append("-").append(dayOfMonth)
                    .toString());
            holder.outer.addOilRecord.setAddDate(selectedDate);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(curDate);
            // Only dateText and the record are reset here, so dateEdit keeps its previous text.
            holder.outer.dateText = today; // 当前日期
            holder.outer.addOilRecord.setAddDate(curDate);
            SessionStore.showToast(holder.outer.activity,
                        "选择日期不能大于当前日期",
                        Toast.LENGTH_LONG).show();
        }
    }

}
