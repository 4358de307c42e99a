/*
 * Runs the vehicle self-check screen. On creation it loads a fault-code catalogue from a raw JSON
 * resource and sends it to messageHandler in pages, and it also binds the views. parseFaultCodes
 * splits a string of five-character codes into per-system lists held in faultCodeGroups. The click
 * handlers read those lists to open detail or info screens, or to fill expandable lists. The
 * catalogue and the groups must both be filled before the lookups: onCreate loads checkCarBeans
 * and creates the five empty groups before any click can arrive. pageIndex is shared by
 * sendPageMessages and startCheckAnimation and keeps the paging position between calls.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.bean.BAutocheck;
import com.welnolia.easydriver.bean.bussinessbean.CheckCarBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.ResultHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆自检主界面activity
 */
public class CheckCarActivity extends BaseActivity implements
        View.OnClickListener, ResultListener {
    /**
     * 车辆自检结果描述信息
     */
    List<CheckCarBean> checkCarBeans;

    /**
     * Starts at 1, so catalogue entry 0 is never paged out. sendPageMessages advances it and
     * startCheckAnimation wraps it, which carries paging state across calls.
     */
    private int pageIndex = 1;
    ListView checkCarListView;
    SimpleAdapter checkCarAdapter;
    /**
     * Created empty in onCreate and not filled anywhere in this class.
     */
    List<Map<String, Object>> faultDetailList;
    private LinearLayout systemLayout;
    private RelativeLayout powerRow;
    private RelativeLayout chasisRow;
    private RelativeLayout bodyRow;
    private RelativeLayout signalRow;
    private RelativeLayout othersRow;
    private LinearLayout notificationLayout;
    /**
     * Holds five lists: 0 power, 1 chassis, 2 body, 3 signal, 4 others. The click handlers index
     * these by the same positions. parseFaultCodes clears all five but only ever adds to positions
     * 0 to 3.
     */
    ArrayList<ArrayList<BAutocheck>> faultCodeGroups;
    int index = 0;
    private LinearLayout scoreLayout;
    private LinearLayout starLayout;
    LinearLayout innerLayout;
    TextView scoreText;
    TextView statusFontText;

    private TextView statusNumText;
    TextView detailText;
    private LinearLayout detailLayout;
    RelativeLayout checkingLayout;
    String checkDataKey;
    TextView carInfoResultText;
    TextView checkWordShowText;
    ProgressBar progressBar;
    /**
     * onCreate sets this activity as its callback, so its results come through fillFields and
     * dismissDialog below.
     */
    private ResultHandler checkDialog;
    TextView powerResultText;
    TextView bodyResultText;
    TextView chasisResultText;
    TextView signalResultText;
    TextView othersResultText;
    ImageView powerResultIcon;
    ImageView bodyResultIcon;
    ImageView chasisResultIcon;
    ImageView signalResultIcon;
    ImageView othersResultIcon;
    TextView powerInfoText;
    TextView chasisInfoText;
    TextView bodyInfoText;
    TextView signalInfoText;
    TextView othersInfoText;
    TextView powerFaultCountText;
    TextView chasisFaultCountText;
    TextView bodyFaultCountText;
    TextView signalFaultCountText;
    TextView othersFaultCountText;
    private TextView powerCenterText;
    private TextView chasisCenterText;
    private TextView bodyCenterText;
    private TextView signalCenterText;
    private TextView othersCenterText;
    ListView powerListView;
    ListView chasisListView;
    ListView bodyListView;
    ListView signalListView;
    ListView othersListView;
    /**
     * Built in onCreate and attached to every animation that startCheckAnimation creates, so
     * startCheckAnimation must not run before onCreate.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Created during construction, before onCreate, and given this activity. sendPageMessages
     * posts what 291 with a page list and what 292 with no payload to it.
     */
    private Handler messageHandler = new CheckCarHandler(this);
    private ScrollView bottomScroll;
    private final int sentinelCode = -29;
    Handler workHandler = new CheckCarActivityHandler(this);
    /**
     * All five are reset to the normal star background each time startCheckAnimation runs.
     */
    ImageView starImage1;
    ImageView starImage2;
    ImageView starImage3;
    ImageView starImage4;
    ImageView starImage5;

    /**
     * Binds every view field and loads the catalogue. It then creates the five empty fault groups
     * and sends the first page. sendPageMessages reads progressBar and checkCarBeans, so both are
     * assigned before the call near the middle of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_check);
        checkWordShowText = (TextView) findViewById(R.id.check_word_show_tv);
        powerFaultCountText = (TextView) findViewById(R.id.power_fault_code_count);
        chasisFaultCountText = (TextView) findViewById(R.id.chasis_fault_code_count);
        bodyFaultCountText = (TextView) findViewById(R.id.body_fault_code_count);
        signalFaultCountText = (TextView) findViewById(R.id.signal_fault_code_count);
        othersFaultCountText = (TextView) findViewById(R.id.others_fault_code_count);
        powerCenterText = (TextView) findViewById(R.id.tv_power_center);
        chasisCenterText = (TextView) findViewById(R.id.tv_chasis_center);
        bodyCenterText = (TextView) findViewById(R.id.tv_body_center);
        signalCenterText = (TextView) findViewById(R.id.tv_signal_center);
        othersCenterText = (TextView) findViewById(R.id.tv_others_center);
        notificationLayout = (LinearLayout) findViewById(R.id.ll_notification);
        progressBar = (ProgressBar) findViewById(R.id.pro_bar);
        progressBar.setProgress(0);
        // The catalogue is read once per activity instance. Both paging and filterFaultDetails use
        // the same list afterwards.
        checkCarBeans = loadCheckCarBeans();
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText("车辆自检");
        carInfoResultText = (TextView) findViewById(R.id.car_info_result);
        detailText = (TextView) findViewById(R.id.tv_ckcar_detail);
        faultCodeGroups = new ArrayList<ArrayList<BAutocheck>>();
        // Creating all five groups up front means faultCodeGroups.get(i) in onClick and the
        // clickXError methods finds a list even before any check has run.
        for (int i = 0; i < 5; i++) {
            ArrayList<BAutocheck> group = new ArrayList<BAutocheck>(0);
            faultCodeGroups.add(group);
        }
        checkDataKey = SessionStore.getCurrentCarId(activity);
        checkDialog = new ResultHandler(activity);
        checkDialog.callback = this;
        checkingLayout = (RelativeLayout) findViewById(R.id.checking_car);
        scoreLayout = (LinearLayout) findViewById(R.id.linear_inner_score);
        innerLayout = (LinearLayout) findViewById(R.id.linear_inner);
        starLayout = (LinearLayout) findViewById(R.id.ll_star);
        starImage1 = (ImageView) findViewById(R.id.ratingBar1);
        starImage2 = (ImageView) findViewById(R.id.ratingBar2);
        starImage3 = (ImageView) findViewById(R.id.ratingBar3);
        starImage4 = (ImageView) findViewById(R.id.ratingBar4);
        starImage5 = (ImageView) findViewById(R.id.ratingBar5);
        scoreText = (TextView) findViewById(R.id.cc_carstatus_score);
        statusFontText = (TextView) findViewById(R.id.cc_carstatus_font);
        statusNumText = (TextView) findViewById(R.id.cc_carstatus_num);
        statusFontText.setText("");
        detailLayout = (LinearLayout) findViewById(R.id.ckcar_linear_detail);
        checkCarListView = (ListView) findViewById(R.id.carck_lv);
        faultDetailList = new ArrayList<Map<String, Object>>();
        // Sends the first page during creation, with pageIndex still at 1. Later pages come from
        // startCheckAnimation.
        sendPageMessages(checkCarBeans);
        bottomScroll = (ScrollView) findViewById(R.id.scroll_bottom);
        systemLayout = (LinearLayout) findViewById(R.id.linear_check_system);
        powerRow = (RelativeLayout) findViewById(R.id.rl_check_power);
        chasisRow = (RelativeLayout) findViewById(R.id.rl_check_chasis);
        bodyRow = (RelativeLayout) findViewById(R.id.rl_check_body);
        signalRow = (RelativeLayout) findViewById(R.id.rl_check_signal);
        othersRow = (RelativeLayout) findViewById(R.id.rl_check_others);
        powerRow.setOnClickListener(this);
        chasisRow.setOnClickListener(this);
        bodyRow.setOnClickListener(this);
        signalRow.setOnClickListener(this);
        othersRow.setOnClickListener(this);
        powerResultText = (TextView) findViewById(R.id.tv_power_result);
        chasisResultText = (TextView) findViewById(R.id.tv_chasis_result);
        bodyResultText = (TextView) findViewById(R.id.tv_body_result);
        signalResultText = (TextView) findViewById(R.id.tv_signal_result);
        othersResultText = (TextView) findViewById(R.id.tv_others_result);
        powerResultIcon = (ImageView) findViewById(R.id.iv_power_result);
        bodyResultIcon = (ImageView) findViewById(R.id.iv_body_result);
        chasisResultIcon = (ImageView) findViewById(R.id.iv_chasis_result);
        signalResultIcon = (ImageView) findViewById(R.id.iv_signal_result);
        othersResultIcon = (ImageView) findViewById(R.id.iv_others_result);
        // setResultMode switches this layout's clickability, so the listener only fires while
        // results are showing.
        checkingLayout.setOnClickListener(new CheckCarResetClickListener(this));
        animationListener = new CheckCarAnimationListener(this);
        powerInfoText = (TextView) findViewById(R.id.tv_carcheck_powerinfo);
        powerListView = (ListView) findViewById(R.id.power_ls);
        chasisInfoText = (TextView) findViewById(R.id.tv_carcheck_chasisinfo);
        chasisListView = (ListView) findViewById(R.id.chasis_ls);
        bodyInfoText = (TextView) findViewById(R.id.tv_carcheck_bodyinfo);
        bodyListView = (ListView) findViewById(R.id.body_ls);
        signalInfoText = (TextView) findViewById(R.id.tv_carcheck_signalinfo);
        signalListView = (ListView) findViewById(R.id.signal_ls);
        othersInfoText = (TextView) findViewById(R.id.tv_carcheck_othersinfo);
        othersListView = (ListView) findViewById(R.id.others_ls);
    }

    /**
     * Plays the check animation on innerLayout and clears the stars. It then sends the next
     * catalogue page. With 40 entries: creation sends 1..14 and leaves pageIndex at 15. The first
     * call here sends 15..29, leaving 30. The next sends 30..39 and message 292, leaving 40. The
     * call after that wraps pageIndex to 1 and sends 1..14 again.
     */
    final void startCheckAnimation() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.car_check);
        // A linear interpolator keeps the animation's rate constant over its whole duration.
        animation.setInterpolator(new LinearInterpolator());
        innerLayout.setAnimation(animation);
        innerLayout.startAnimation(animation);
        starImage1.setBackgroundResource(R.drawable.condition_index_star_normal);
        starImage2.setBackgroundResource(R.drawable.condition_index_star_normal);
        starImage3.setBackgroundResource(R.drawable.condition_index_star_normal);
        starImage4.setBackgroundResource(R.drawable.condition_index_star_normal);
        starImage5.setBackgroundResource(R.drawable.condition_index_star_normal);
        animation.setAnimationListener(animationListener);
        // pageIndex only wraps back to 1 once it has reached size, so after a full pass a new check
        // starts over. Index 0 of the list is never sent, because the scan starts at 1.
        if (pageIndex == checkCarBeans.size()) {
            pageIndex = 1;
        }
        sendPageMessages(checkCarBeans);
    }

    /**
     * Shows the inherited loadingDialog first and then starts CheckCarFaultRunnable on a new
     * thread, so that work runs off the calling thread. The runnable receives this activity.
     */
    final void startChecking() {
        loadingDialog.show();
        new Thread(new CheckCarFaultRunnable(this)).start();
    }

    /**
     * Clears every group first, so an empty or malformed string leaves all systems empty rather
     * than keeping the previous result. The string must be a multiple of five characters. For
     * example, "P0301C1234U0100" (length 15) gives three codes: P0301 goes to group 0, C1234 to
     * group 1 and U0100 to group 3. A length of 7 returns with all groups empty.
     */
    final void parseFaultCodes(String str) {
        int length = str.length();
        if (faultCodeGroups != null) {
            for (int i = 0; i < faultCodeGroups.size(); i++) {
                faultCodeGroups.get(i).clear();
            }
        }
        if (length <= 0 || length % 5 != 0) {
            return;
        }
        // Each code is matched by its first letter only. A code starting with any other letter is
        // dropped and does not go into group 4.
        for (int i = 0; i < length / 5; i++) {
            String string = str.substring(i * 5, (i + 1) * 5);
            BAutocheck autocheck = new BAutocheck();
            // Only the setter for the code's own system is called. filterFaultDetails later reads
            // the matching getter, chosen by the system's code name.
            if (string.startsWith("P")) {
                autocheck.setPowerstatecode(string);
                faultCodeGroups.get(0).add(autocheck);
            } else if (string.startsWith("C")) {
                autocheck.setFloorstatecode(string);
                faultCodeGroups.get(1).add(autocheck);
            } else if (string.startsWith("B")) {
                autocheck.setBodystatecode(string);
                faultCodeGroups.get(2).add(autocheck);
            } else if (string.startsWith("U")) {
                autocheck.setSignalstatecode(string);
                faultCodeGroups.get(3).add(autocheck);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 点击系统行：有故障时打开故障详情，否则打开该系统说明
        int[] rows = {R.id.rl_check_power, R.id.rl_check_chasis, R.id.rl_check_body, R.id.rl_check_signal, R.id.rl_check_others};
        String[] codeNames = {"powerstatecode", "floorstatecode", "bodystatecode", "signalstatecode", ""};
        char[] flags = {'P', 'C', 'B', 'S', 'O'};
        for (int i = 0; i < rows.length; i++) {
            if (id == rows[i]) {
                Intent intent;
                if (faultCodeGroups.get(i).isEmpty()) {
                    intent = new Intent(this, CarCheckInfoActivity.class);
                    intent.putExtra("Flag", flags[i]);
                } else {
                    intent = new Intent(this, CheckCarDetailActivity.class);
                    // filterFaultDetails builds an ArrayList, which is Serializable, so the cast
                    // succeeds for the list itself.
                    intent.putExtra("list", (Serializable) filterFaultDetails(faultCodeGroups.get(i), codeNames[i]));
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 分批发送数据到消息处理器<br>
     * 每批最多15条，最后一条发送后发送结束消息
     */
    void sendPageMessages(List<CheckCarBean> itemList) {
        int size = itemList.size();
        // The maximum is the full catalogue size, including entry 0, even though paging starts at
        // index 1.
        progressBar.setMax(size);
        // Each call builds a new list and passes it as the message object, so a page already sent
        // is never changed by a later call. A catalogue of size 0 or 1 skips the loop, so nothing
        // is sent, not even 292.
        List<CheckCarBean> pageItems = new ArrayList<CheckCarBean>();
        // Each call sends at most one page message (291) and then stops. The page ends when
        // pageIndex reaches a multiple of 15, so the first page covers indices 1..14 (14 items)
        // and later pages cover 15..29 and so on. Later pages depend on this method being
        // called again.
        while (pageIndex < size) {
            pageItems.add(itemList.get(pageIndex));
            pageIndex++;
            if (pageIndex % 15 == 0 || pageIndex == size) {
                messageHandler.sendMessage(messageHandler.obtainMessage(291,
                        pageItems));
                // The end message (292) follows the page that holds the last index.
                if (pageIndex == size) {
                    messageHandler.sendEmptyMessage(292);
                }
                break;
            }
        }
    }

    /**
     * true switches to the result view. It shows stars, score and the system rows, hides the
     * detail area and lets checkingLayout take clicks. false switches to the checking view, hides
     * the results, disables checkingLayout and resets all five fault-count arrows to the collapsed
     * drawable. Only the false branch resets those arrows.
     */
    void setResultMode(boolean mode) {
        if (mode) {
            // 扫描结果—>显示
            detailText.setVisibility(View.VISIBLE);
            notificationLayout.setVisibility(View.GONE);
            starLayout.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            statusFontText.setVisibility(View.VISIBLE);
            statusNumText.setVisibility(View.VISIBLE);
            innerLayout.setBackgroundResource(R.drawable.cxz_condition_index_examine_hl);
            scoreLayout.setBackgroundDrawable(null);
            detailLayout.setVisibility(View.GONE);
            systemLayout.setVisibility(View.VISIBLE);
            bottomScroll.setVisibility(View.VISIBLE);
            checkingLayout.setClickable(true);
        } else {
            // One Drawable instance is shared by the five TextViews. setCompoundDrawables draws
            // nothing useful without bounds, so they are set to the drawable's minimum size.
            Drawable img = getResources().getDrawable(R.drawable.normal);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            powerFaultCountText.setCompoundDrawables(null, null, img, null);
            chasisFaultCountText.setCompoundDrawables(null, null, img, null);
            bodyFaultCountText.setCompoundDrawables(null, null, img, null);
            signalFaultCountText.setCompoundDrawables(null, null, img, null);
            othersFaultCountText.setCompoundDrawables(null, null, img, null);
            detailText.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.VISIBLE);
            starLayout.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            statusFontText.setVisibility(View.GONE);
            statusNumText.setVisibility(View.GONE);
            innerLayout
                    .setBackgroundResource(R.drawable.cxz_condition_index_examine_activity_top);
            detailLayout.setVisibility(View.VISIBLE);
            systemLayout.setVisibility(View.GONE);
            bottomScroll.setVisibility(View.GONE);
            checkingLayout.setClickable(false);
        }
    }

    /**
     * 获取错误数据
     */
    private String readTroubleData() {
        // Reads the raw resource line by line and appends "\n" after each line, including the
        // last. The result is an empty string when nothing is read. IOExceptions are printed and
        // not rethrown.
        Resources r = getResources();
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = r.openRawResource(R.raw.trouble);
            isr = new InputStreamReader(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String data = "";
        StringBuffer sb = new StringBuffer(data);
        try {
            while ((data = br.readLine()) != null) {
                sb.append(data).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Only used inside filterFaultDetails, which resets it for every code it looks up.
     */
    private boolean matchFound = false;

    /**
     * Expects a top-level JSON object with an array "ROW" whose elements carry string fields "c"
     * and "d". A JSONException at the top level returns null. One thrown partway through the loop
     * returns the entries read before it.
     */
    public List<CheckCarBean> loadCheckCarBeans() {
        String troubleStr = readTroubleData();
        JSONArray rowArray;
        List<CheckCarBean> troubleList = null;
        try {
            rowArray = new JSONObject(troubleStr).getJSONArray("ROW");
            troubleList = new ArrayList<CheckCarBean>();
            for (int i = 0; i < rowArray.length(); i++) {
                JSONObject jsonObject = rowArray.getJSONObject(i);
                CheckCarBean checkCarBean = new CheckCarBean();
                checkCarBean.setC(jsonObject.getString("c"));
                checkCarBean.setD(jsonObject.getString("d"));
                troubleList.add(checkCarBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return troubleList;
    }

    /**
     * Left empty, so results reported through ResultListener change nothing on this screen.
     */
    @Override
    public void fillFields(Object result) {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * The second argument is a TextView that shows the status word. With faults, for example 3, it
     * shows the red fault label and resultText shows "3". With zero or a negative count it shows
     * the good-status message in the main colour and clears resultText.
     */
    final void showResultText(TextView resultText, TextView resultIcon, int faultCount) {
        if (faultCount > 0) {// 有故障
            resultIcon.setVisibility(View.VISIBLE);
            resultIcon.setTextColor(Color.RED);
            resultIcon.setText("有故障");
            resultText.setText(faultCount + "");
        } else {
            resultIcon.setTextColor(getResources().getColor(R.color.main));
            resultIcon.setVisibility(View.VISIBLE);
            resultIcon.setText("       完成，目前状况良好");
            resultText.setText("");
        }
    }

    /**
     * A count above zero gives a red background. Zero or below gives green, and only that branch
     * also makes the view visible.
     */
    void setStatusIcon(ImageView imageView, int faultCount) {
        if (faultCount > 0) {// 有故障
            imageView.setBackgroundResource(R.drawable.red);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.green);
        }
    }

    /**
     * For each entry it reads the code from the field that checkName selects and adds every
     * catalogue entry whose c equals that code. A code listed twice in the catalogue therefore
     * gives two rows. If nothing matches, it adds one placeholder holding the code and the
     * unknown-fault text. Null entries are skipped, and the output keeps the input order. For
     * example, [P0301, P9999] where only P0301 is catalogued gives [catalogue entry, placeholder
     * P9999]. A checkName not listed below leaves the code as "".
     */
    private List<CheckCarBean> filterFaultDetails(List<BAutocheck> list,
                                                  String checkName) {
        List<CheckCarBean> decriptionList = new ArrayList<CheckCarBean>();
        for (int i = 0; i < list.size(); i++) {
            BAutocheck bautocheck = list.get(i);
            if (bautocheck == null) {
                continue;
            }
            String statusCode = "";
            if (checkName.equals("powerstatecode")) {
                statusCode = bautocheck.getPowerstatecode();
            } else if (checkName.equals("floorstatecode")) {
                statusCode = bautocheck.getFloorstatecode();
            } else if (checkName.equals("bodystatecode")) {
                statusCode = bautocheck.getBodystatecode();
            } else if (checkName.equals("signalstatecode")) {
                statusCode = bautocheck.getSignalstatecode();
            }
            matchFound = false;
            for (CheckCarBean checkCarBean : checkCarBeans) {
                if (checkCarBean.getC().equals(statusCode)) {
                    matchFound = true;
                    decriptionList.add(checkCarBean);
                }
            }
            if (!matchFound) {
                CheckCarBean checkCarBean = new CheckCarBean();
                checkCarBean.setC(statusCode);
                checkCarBean.setD("未知故障，请联系直售经销商。");
                decriptionList.add(checkCarBean);
                matchFound = false;
            }
        }
        return decriptionList;
    }

    /**
     * 点击动力状态
     */
    public void clickPowerInfo(View v) {
        if (powerInfoText.getVisibility() == View.GONE) {
            powerInfoText.setVisibility(View.VISIBLE);
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            powerCenterText.setCompoundDrawables(null, null, up, null);
            powerCenterText.refreshDrawableState();
        } else {
            powerInfoText.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            powerCenterText.setCompoundDrawables(null, null, down, null);
            powerCenterText.refreshDrawableState();
        }
    }

    /**
     * 点击底盘状态
     */
    public void clickChasisInfo(View v) {
        if (chasisInfoText.getVisibility() == View.GONE) {
            chasisInfoText.setVisibility(View.VISIBLE);
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            chasisCenterText.setCompoundDrawables(null, null, up, null);
        } else {
            chasisInfoText.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            chasisCenterText.setCompoundDrawables(null, null, down, null);
        }
    }

    /**
     * 点击车身状态
     */
    public void clickBodyInfo(View v) {
        if (bodyInfoText.getVisibility() == View.GONE) {
            bodyInfoText.setVisibility(View.VISIBLE);
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            bodyCenterText.setCompoundDrawables(null, null, up, null);
        } else {
            bodyInfoText.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            bodyCenterText.setCompoundDrawables(null, null, down, null);
        }
    }

    /**
     * 点击讯号状态
     */
    public void clickSignalInfo(View v) {
        if (signalInfoText.getVisibility() == View.GONE) {
            signalInfoText.setVisibility(View.VISIBLE);
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            signalCenterText.setCompoundDrawables(null, null, up, null);
        } else {
            signalInfoText.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            signalCenterText.setCompoundDrawables(null, null, down, null);
        }
    }

    /**
     * 点击其它状态
     */
    public void clickOthersInfo(View v) {
        if (othersInfoText.getVisibility() == View.GONE) {
            othersInfoText.setVisibility(View.VISIBLE);
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            othersCenterText.setCompoundDrawables(null, null, up, null);
        } else {
            othersInfoText.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            othersCenterText.setCompoundDrawables(null, null, down, null);
        }
    }

    /**
     * 点击动力故障
     */
    public void clickPowerError(View v) {
        if (powerListView.getVisibility() == View.GONE) {
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            powerFaultCountText.setCompoundDrawables(null, null, up, null);
            powerFaultCountText.refreshDrawableState();
            List<BAutocheck> powerAutoChecks = faultCodeGroups.get(0);
            if (powerAutoChecks == null || powerAutoChecks.isEmpty()) {
                Toast.makeText(activity, R.string.no_power_system_fault,
                        Toast.LENGTH_SHORT).show();
            } else {
                List<CheckCarBean> powerFaultList = filterFaultDetails(
                        powerAutoChecks, "powerstatecode");
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < powerFaultList.size(); i++) {
                    CheckCarBean checkCarBean = powerFaultList.get(i);
                    String c = checkCarBean.getC();
                    String fullDescription = c + ":" + checkCarBean.getD();
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("content", fullDescription);
                    dataList.add(data);
                }
                String[] from = {"content"};
                int[] to = {R.id.ccd_tv_content};
                SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                        R.layout.check_car_detail_item, from, to);
                adapter.notifyDataSetChanged();
                powerListView.setAdapter(adapter);
            }
            // The list is made visible even when the group was empty, so the next click takes the
            // collapse branch.
            powerListView.setVisibility(View.VISIBLE);
        } else {
            powerListView.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            powerFaultCountText.setCompoundDrawables(null, null, down, null);
            powerFaultCountText.refreshDrawableState();
        }
    }

    /**
     * 点击底盘故障
     */
    public void clickChasisError(View v) {
        if (chasisListView.getVisibility() == View.GONE) {
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            chasisFaultCountText.setCompoundDrawables(null, null, up, null);
            chasisFaultCountText.refreshDrawableState();
            List<BAutocheck> chasisAutoChecks = faultCodeGroups.get(1);
            if (chasisAutoChecks == null || chasisAutoChecks.isEmpty()) {
                Toast.makeText(activity, R.string.no_chassis_system_fault,
                        Toast.LENGTH_SHORT).show();
            } else {
                List<CheckCarBean> chasisFaultList = filterFaultDetails(
                        chasisAutoChecks, "floorstatecode");
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < chasisFaultList.size(); i++) {
                    CheckCarBean checkCarBean = chasisFaultList.get(i);
                    String c = checkCarBean.getC();
                    String fullDescription = c + ":" + checkCarBean.getD();
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("content", fullDescription);
                    dataList.add(data);
                }
                String[] from = {"content"};
                int[] to = {R.id.ccd_tv_content};
                SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                        R.layout.check_car_detail_item, from, to);
                adapter.notifyDataSetChanged();
                chasisListView.setAdapter(adapter);
            }
            chasisListView.setVisibility(View.VISIBLE);
        } else {
            chasisListView.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            chasisFaultCountText.setCompoundDrawables(null, null, down, null);
            chasisFaultCountText.refreshDrawableState();
        }
    }

    /**
     * 点击车身故障
     */
    public void clickBodyError(View v) {
        if (bodyListView.getVisibility() == View.GONE) {
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            bodyFaultCountText.setCompoundDrawables(null, null, up, null);
            bodyFaultCountText.refreshDrawableState();
            List<BAutocheck> bodyAutoChecks = faultCodeGroups.get(2);
            if (bodyAutoChecks == null || bodyAutoChecks.isEmpty()) {
                Toast.makeText(activity, R.string.no_body_system_fault,
                        Toast.LENGTH_SHORT).show();
            } else {
                List<CheckCarBean> bodyFaultList = filterFaultDetails(
                        bodyAutoChecks, "bodystatecode");
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < bodyFaultList.size(); i++) {
                    CheckCarBean checkCarBean = bodyFaultList.get(i);
                    String c = checkCarBean.getC();
                    String fullDescription = c + ":" + checkCarBean.getD();
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("content", fullDescription);
                    dataList.add(data);
                }
                String[] from = {"content"};
                int[] to = {R.id.ccd_tv_content};
                SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                        R.layout.check_car_detail_item, from, to);
                adapter.notifyDataSetChanged();
                bodyListView.setAdapter(adapter);
            }
            bodyListView.setVisibility(View.VISIBLE);
        } else {
            bodyListView.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            bodyFaultCountText.setCompoundDrawables(null, null, down, null);
            bodyFaultCountText.refreshDrawableState();
        }
    }

    /**
     * 点击讯号故障
     */
    public void clickSignalError(View v) {
        if (signalListView.getVisibility() == View.GONE) {
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            signalFaultCountText.setCompoundDrawables(null, null, up, null);
            signalFaultCountText.refreshDrawableState();
            List<BAutocheck> signalAutoChecks = faultCodeGroups.get(3);
            if (signalAutoChecks == null || signalAutoChecks.isEmpty()) {
                Toast.makeText(activity, R.string.no_signal_system_fault,
                        Toast.LENGTH_SHORT).show();
            } else {
                List<CheckCarBean> signalFaultList = filterFaultDetails(
                        signalAutoChecks, "signalstatecode");
                List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < signalFaultList.size(); i++) {
                    CheckCarBean checkCarBean = signalFaultList.get(i);
                    String c = checkCarBean.getC();
                    String fullDescription = c + ":" + checkCarBean.getD();
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("content", fullDescription);
                    dataList.add(data);
                }
                String[] from = {"content"};
                int[] to = {R.id.ccd_tv_content};
                SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                        R.layout.check_car_detail_item, from, to);
                adapter.notifyDataSetChanged();
                signalListView.setAdapter(adapter);
            }
            signalListView.setVisibility(View.VISIBLE);
        } else {
            signalListView.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            signalFaultCountText.setCompoundDrawables(null, null, down, null);
            signalFaultCountText.refreshDrawableState();
        }
    }

    /**
     * 点击其它故障
     */
    public void clickOthersError(View v) {
        if (othersListView.getVisibility() == View.GONE) {
            Drawable up = getResources().getDrawable(R.drawable.normal_bottom);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            othersFaultCountText.setCompoundDrawables(null, null, up, null);
            othersFaultCountText.refreshDrawableState();
            Toast.makeText(activity, R.string.no_other_fault,
                    Toast.LENGTH_SHORT).show();
            othersListView.setVisibility(View.VISIBLE);
        } else {
            othersListView.setVisibility(View.GONE);
            Drawable down = getResources().getDrawable(R.drawable.normal);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            othersFaultCountText.setCompoundDrawables(null, null, down, null);
            othersFaultCountText.refreshDrawableState();
        }
    }
}
