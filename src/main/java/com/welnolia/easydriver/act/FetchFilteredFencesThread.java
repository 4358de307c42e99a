/*
 * Fetches fence records narrowed by region and date range in the background and reports to
 * activity.loadHandler with the same codes as the unfiltered fetch: 1 with a QueryFenceBean[] in
 * obj, 0 for no records and -1 for a failed request. Each filter is added to the JSON query only
 * when its string is non-empty, so an empty string means no filter on that field. None of the
 * three may be null, because equals is called on each of them.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.QueryFenceBean;
import com.welnolia.easydriver.bean.QueryFenceBeans;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FetchFilteredFencesThread extends Thread {
    final QueryElectronicFenceAct activity;
    /**
     * Region to match; an empty string leaves out the regionname key.
     */
    private final String regionName;
    /**
     * Start and end days are plain day strings, and run appends a time of day to each to form the
     * range bounds.
     */
    private final String startDate;
    private final String endDate;

    FetchFilteredFencesThread(QueryElectronicFenceAct activity,
            String regionName, String startDate, String endDate) {

        this.activity = activity;
        this.regionName = regionName;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.URL_FORMAT, ServerConfig.IP,
                ServerConfig.PORT, ServerConfig.FILTERED_FENCE_RECORDS_METHOD);
        FormRequest request = new FormRequest();
        JSONObject object = new JSONObject();
        try {
            object.put("autoid", activity.userId);
            if (!regionName.equals("")) {
                object.put("regionname", regionName);
            }
            // The start day gets T00:00:00 and the end day gets T23:59:59. A day string D used for
            // both bounds therefore spans DT00:00:00 through DT23:59:59, the whole day inclusive.
            if (!startDate.equals("")) {
                object.put("enterregiontime", startDate + "T00:00:00");
            }
            if (!endDate.equals("")) {
                object.put("leaveregiontime", endDate + "T23:59:59");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NameValuePair value = new NameValuePair("jsonQueryParam",
                object.toString());
        int status = request.submitForm(url, new NameValuePair[]{value});
        if (status == 1) {
            String result = request.getResult();
            // A literal empty JSON object is reported as no records before any mapping, so it
            // never reaches JsonMapper.
            if (result.equals("{}")) {
                activity.loadHandler.sendEmptyMessage(0);
            } else {
                QueryFenceBeans fenceBean = JsonMapper.fromJson(result,
                        QueryFenceBeans.class);
                QueryFenceBean[] resultBeans = fenceBean.getRet();
                // As in the unfiltered fetch, a missing ret is treated as no results.
                if (resultBeans == null || resultBeans.length == 0) {
                    activity.loadHandler.sendEmptyMessage(0);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = resultBeans;
                    activity.loadHandler.sendMessage(msg);
                }
            }
        } else {
            activity.loadHandler.sendEmptyMessage(-1);
        }
    }
}
