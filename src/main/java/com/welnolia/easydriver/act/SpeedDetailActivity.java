/*
 * Shows one recorded drive: start and end place and time, plus three event counts, all taken from
 * the launching intent. onCreate also starts a background fetch of the drive's details, keyed by
 * the "driveturnid" extra, whenever a network is available. Three buttons swap the content area
 * among the summary, bad-behaviour and oil-analysis fragments. Each press highlights the pressed
 * button, resets the old one and logs a function record. Presses are ignored until fragmentManager
 * is set.
 */
package com.welnolia.easydriver.act;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.fragment.BadBehavior;
import com.welnolia.easydriver.act.fragment.BehaviorSummary;
import com.welnolia.easydriver.act.fragment.OilAnalysis;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;

import java.io.Serializable;
import java.util.Date;

/**
 * 驾驶行为界面
 */
public class SpeedDetailActivity extends BaseActivity {
    private TextView startPlaceView;
    private TextView startDateView;
    private TextView endPlaceView;
    private TextView endDateView;
    FormRequest driveData;
    BadBehavior badBehaviorFragment;
    BehaviorSummary behaviorSummaryFragment;
    OilAnalysis oilAnalysisFragment;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    private Button selectedButton;
    private StatisticalModel logger;
    Date selectedDate = null;
    /**
     * Created on first use in loadDriveTurn and reused afterwards.
     */
    LoadingDialog loadingDialog7 = null;
    Handler handler = new SpeedDetailActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_speed_detail);
        logger = new StatisticalModel(this);
        startPlaceView = (TextView) findViewById(R.id.startplace);
        startDateView = (TextView) findViewById(R.id.startdate);
        endPlaceView = (TextView) findViewById(R.id.endplace);
        endDateView = (TextView) findViewById(R.id.enddate);
        // The three fragments are created once and reused on every switch, so values set on them
        // here persist across tab changes.
        badBehaviorFragment =new BadBehavior();
        behaviorSummaryFragment=new BehaviorSummary();
        oilAnalysisFragment=new OilAnalysis();
        Intent intent = this.getIntent();
        String RunId = FormatUtil.nullToEmpty(intent.getCharSequenceExtra("driveturnid"));
        // The fetch starts on its own thread before the rest of the intent is read, so onCreate
        // does not wait for it.
        loadDriveTurn(RunId);
        // Mapping of extras to counts: "speeddown" goes to the first count, "speedup" to the
        // second and "wheel" to the third.
        badBehaviorFragment.setFirstCount(FormatUtil.nullToEmpty(intent.getCharSequenceExtra("speeddown")));
        badBehaviorFragment.setSecondCount(FormatUtil.nullToEmpty(intent.getCharSequenceExtra("speedup")));
        badBehaviorFragment.setThirdCount(FormatUtil.nullToEmpty(intent
                .getCharSequenceExtra("wheel")));
        selectedDate = (Date) intent.getSerializableExtra("selectedDate");
        String startPlace = FormatUtil.nullToEmpty(intent.getCharSequenceExtra("startplace"));
        Serializable startDate = intent.getSerializableExtra("startdate");
        String endPlace = FormatUtil.nullToEmpty(intent.getCharSequenceExtra("endplace"));
        Serializable endDate = intent.getSerializableExtra("enddate");
        startPlaceView.setText(startPlace);
        // A missing start or end date shows as empty text; otherwise it is formatted with
        // FormatUtil.timeFormat.
        startDateView.setText(startDate == null ? "" : FormatUtil.timeFormat.format(startDate));
        endPlaceView.setText(endPlace);
        endDateView.setText(endDate == null ? "" : FormatUtil.timeFormat.format(endDate));
        // The summary button starts highlighted, and the record logged next uses the same code as
        // the summary case in onClickBtn, so the opening state matches a summary press.
        selectedButton = (Button) findViewById(R.id.behavior_summary);
        logger.sendFunctionRecord("1132100001");
    }

    public void onClickBtn(View v) {
        int id = v.getId();
        // fragmentManager is set when the details have loaded; until then the fragments have
        // nothing to show.
        if (fragmentManager == null) {
            return;
        }
        // A fresh transaction is needed on each press because a FragmentTransaction can be
        // committed only once.
        transaction = fragmentManager.beginTransaction();
        // The old button is reset before the new one is highlighted, so pressing the current
        // button again leaves it highlighted.
        selectedButton.setBackgroundResource(R.drawable.corner_round);
        selectedButton = (Button) v;
        selectedButton.setBackgroundResource(R.drawable.corner_round_seceted);
        // An id not listed here still moves the highlight and commits an empty transaction.
        switch (id) {
            case R.id.behavior_summary:
                transaction.replace(R.id.content, behaviorSummaryFragment);
                logger.sendFunctionRecord("1132100001");
                break;
            case R.id.bad_behavior:
                transaction.replace(R.id.content, badBehaviorFragment);
                logger.sendFunctionRecord("1132100011");
                break;
            case R.id.oil_analysis:
                transaction.replace(R.id.content, oilAnalysisFragment);
                logger.sendFunctionRecord("1132100021");
                break;
        }
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void clickBack(View v) {
        finish();
    }

    private void loadDriveTurn(String rundId) {
        // Without a network the user gets only a toast, and no fetch thread or loading dialog is
        // started.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            SessionStore.showToast(this, "当前网络没有连接,请连接后重试！", Toast.LENGTH_LONG).show();
        } else {
            if (loadingDialog7 == null)
                loadingDialog7 = LoadingDialog.create(this);
            loadingDialog7.show();
            new SpeedDetailFetchThread(this, rundId).start();
        }
    }


}
