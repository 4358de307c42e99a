/*
 * Opens the insurance record detail screen for the tapped row. It copies the fields of the
 * matching BInsuranceinfo from act.records into intent extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnolia.easydriver.bean.BInsuranceinfo;

import java.text.SimpleDateFormat;

class InsuranceRecordItemClickListener implements AdapterView.OnItemClickListener{

    final InsuranceRecordsActivity act;

    InsuranceRecordItemClickListener(InsuranceRecordsActivity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        Intent intent = new Intent(act, InsuranceRecordsDetailActivity.class);
        // pos indexes act.records directly, so the list must match the adapter's rows one for one.
        BInsuranceinfo recordsBean = act.records.get(pos);
        intent.putExtra("title", "汽车保险");
        
        // The three dates are sent as yyyy-MM-dd text with the time of day dropped, so the detail
        // screen receives strings rather than Date objects.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        String createdDate = format1.format(recordsBean.getCreateddate());
        String beginDate = format1.format(recordsBean.getBegindate());
        String endDate = format1.format(recordsBean.getEnddate());
        intent.putExtra("createdDate", createdDate);
        intent.putExtra("beginDate", beginDate);
        intent.putExtra("endDate", endDate);
        
        intent.putExtra("insurancecorp", recordsBean.getInsurancecorp());
        // The state goes under the key "insurancecestate", so the detail screen must read that
        // exact key.
        intent.putExtra("insurancecestate", recordsBean.getInsurancestate());
        intent.putExtra("operatorname", recordsBean.getOperatorname());
        intent.putExtra("operatortel", recordsBean.getOperatortel());
        intent.putExtra("servicetel", recordsBean.getServicetel());
        intent.putExtra("comments", recordsBean.getComments());
        intent.putExtra("insuranceid", recordsBean.getInsuranceid());
        intent.putExtra("insuranceunumber", recordsBean.getInsuranceunumber());
        
        act.startActivity(intent);
    }

}
