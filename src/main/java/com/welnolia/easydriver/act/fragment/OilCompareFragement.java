/*
 * Compares the current car's own fuel consumption with its reference city, suburban and combined
 * figures. onActivityCreated collects views through the host activity, reads the car and its scale
 * factor oilPercent, and starts a background loader built from OilCompareStatLoader. fillFields
 * writes the totals and rebuilds a FuelCostChart from four values. The car, autofeature and
 * oilPercent set in onActivityCreated are read again by fillFields.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.OilCompareAct;
import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.chart.FuelCostChart;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.ResultHandler;

public class OilCompareFragement extends Fragment
    implements ValueCallback<BObdstat[]>, ResultListener {

    private LinearLayout chartContainer;
    private TextView oilText,mileageText,avgOilText,rangeText;
    private Thread loadThread;
    ResultHandler resultHandler;
    BAutomobile car;
    private BAutofeature autofeature;
    private double oilPercent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.oil_compare_chart, container, false);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OilCompareAct activity = (OilCompareAct) getActivity();
        // Views are looked up through the activity rather than the inflated root, so they must
        // already be in the activity's hierarchy when this runs.
        chartContainer = (LinearLayout) getActivity().findViewById(R.id.fuelCostChartContainer);
        oilText = (TextView)activity.findViewById(R.id.tv_fra_oil);
        mileageText = (TextView)activity.findViewById(R.id.tv_fra_mil);
        avgOilText = (TextView)activity.findViewById(R.id.tv_fra_avoil);
        rangeText = (TextView)activity.findViewById(R.id.tv_fra_range);
        resultHandler = new ResultHandler(activity);;
        resultHandler.callback = this;
        car = SessionStore.getCurrentCar(activity);
        if(car != null){
            autofeature = car.getAutofeature();
        }
        if(autofeature != null){
            oilPercent=autofeature.getOilpercent();
        }
        // A missing car, a missing autofeature or a stored zero all leave oilPercent at 0.0. That
        // value becomes 1.0, so fuel totals pass through unscaled.
        if(oilPercent == 0.0){
            oilPercent = 1.0;

        }
        loadData();
    }

    private void loadData(){
        // Without a current car no loader starts, and the fields keep their layout text.
        if(car != null) {
            loadThread = new Thread(new OilCompareStatLoader(this));
            loadThread.start();
        }
    }
    @Override
    public void dismissDialog() {

    }

    @Override
    public void accept(BObdstat[] targetCars) {

    }

    @Override
    public void fillFields(Object target) {
        if(target != null) {
            BObdstat stat = null;
            double usualOil, outskirtsOil, cityOil, comprehensiveOil;
            comprehensiveOil = cityOil = outskirtsOil = usualOil = 0.0;
            // Only a BObdstat fills the labels. Any other non-null object leaves them untouched
            // but still draws the chart, with the car's own consumption at 0.
            if(target instanceof BObdstat) {
               stat = (BObdstat)target;
                oilText.setText("累计油耗(L):"+FormatUtil.formatTwoDecimals(stat.getOilbyturn() * oilPercent));
                mileageText.setText("累计行程(km):" + FormatUtil.formatTwoDecimals(stat.getMilbyturn()));
                // The average per 100 km is scaled fuel divided by mileage, times 100: 8 L at
                // oilPercent 1.0 over 200 km gives 4.0. A zero mileage makes this double division
                // give Infinity or NaN rather than throw.
                usualOil = stat.getOilbyturn()*oilPercent / stat.getMilbyturn() * 100;
                avgOilText.setText("平均油耗(L/100km):"+FormatUtil.formatTwoDecimals(usualOil));
            }
            // Reference figures come from the car's autofeature and stay 0 when it is absent.
            if(car != null && autofeature != null){
                cityOil      = autofeature.getOilcity();
                outskirtsOil = autofeature.getOiloutskirts();
                comprehensiveOil = autofeature.getOilcomprehensive();
            }
            // The order is own average, city, suburban, combined; the chart also receives
            // oilPercent.
            double[] fuelCost = new double[]{usualOil, cityOil, outskirtsOil, comprehensiveOil};
            FuelCostChart chart = new FuelCostChart();
            // Removing earlier children keeps repeated fillFields calls from stacking charts.
            if (chartContainer.getChildCount() != 0) { // 如果子布局不是空布局，先移除子布局
                chartContainer.removeAllViews();
            }
            chartContainer.addView(chart.createView(getActivity(), fuelCost, oilPercent));
        }
    }
}
