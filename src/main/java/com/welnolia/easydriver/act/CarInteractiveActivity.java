/*
 * Displays a driving-behaviour screen: onCreate binds the title, the dial container and the result
 * text views, adds a CircleProgressView sized to a dial image, then starts loading. Loading
 * happens off the UI thread: loadSpeedData checks the network, shows the loading dialog and starts
 * a CarSpeedStatsThread, and startWatchThread starts a CarTypeInfoThread. Those threads and the
 * two handler fields are each given this activity, so they reach its package-visible views,
 * requests and responseText directly. formatSpeed gives the two-decimal text for speed values.
 */
package com.welnolia.easydriver.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.CircleProgressView;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.LoadingDialog;

import java.text.DecimalFormat;

public class CarInteractiveActivity extends BaseActivity {

    /**
     * Same value as habitId in CarInteractiveMainActivity, the grid entry that opens this screen.
     */
    final int interactiveId = 18;
    private TextView titleText;
    private LinearLayout rotateLayout;
    TextView acceptContentText;
    CircleProgressView watchView;

    TextView suddenDownText;
    TextView suddenTurnText;
    TextView suddenUpText;
    TextView loveCarTv;
    TextView overSpeedTv;
    TextView highSpeedTv;
    TextView middleSpeedTv;
    TextView slowSpeedTv;
    TextView slowerSpeedTv;

    FormRequest speedRecorder;
    /**
     * Read from ServerConfig once, when the activity object is constructed.
     */
    String carInfoKey = ServerConfig.backupActionUrl;
    String queryAction = "queryAutoSpeed";
    Handler speedHandler = new CarInteractiveHandler(this);
    String responseText = "";

    FormRequest driveDataHolder;
    Handler refreshHandler = new CarInteractiveAcceptHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_interactive);
        titleText = (TextView) findViewById(R.id.tv_name);
        titleText.setText("驾驶行为");
        rotateLayout = (LinearLayout) findViewById(R.id.rotate_ll);
        acceptContentText = (TextView) findViewById(R.id.show_accpte_content);

        suddenDownText = (TextView) findViewById(R.id.sudden_down);
        suddenUpText = (TextView) findViewById(R.id.sudden_up);
        suddenTurnText = (TextView) findViewById(R.id.sudden_turn);
        loveCarTv = (TextView) findViewById(R.id.love_car_tv);
        overSpeedTv = (TextView) findViewById(R.id.over_speed_tv);
        highSpeedTv = (TextView) findViewById(R.id.hight_speed_tv);
        middleSpeedTv = (TextView) findViewById(R.id.middle_speed_tv);
        slowSpeedTv = (TextView) findViewById(R.id.slow_speed_tv);
        slowerSpeedTv = (TextView) findViewById(R.id.slower_speed_tv);

        loadingDialog = LoadingDialog.create(this);
        driveDataHolder = new FormRequest();
        watchView = new CircleProgressView(activity);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.car_interactive_watch);

        // The bitmap is decoded only for its pixel width and height, so the dial view matches the
        // size of the car_interactive_watch image.
        rotateLayout.addView(watchView, bmp.getWidth(), bmp.getHeight());

        loadSpeedData();

    }

    private void loadSpeedData() {
        // With no network only a toast appears; no thread starts, so the views keep their layout
        // text.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            SessionStore.showToast(this, "请检测您当前的网络是否连接！", Toast.LENGTH_LONG)
                    .show();
        } else {
            loadingDialog.show();
            new CarSpeedStatsThread(this).start();
        }
    }

    /**
     * Each call starts a new thread, so calling it twice runs two lookups at once.
     */
    final void startWatchThread() {
        new CarTypeInfoThread(this).start();
    }

    String formatSpeed(Double ss) {
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds HALF_EVEN by default, so the tiny nudge pushes exact halves upward:
        // 2.125 becomes 2.12501 and formats as "2.13" rather than "2.12". A null argument throws
        // NullPointerException when it is unboxed here.
        ss += 0.00001;
        return df.format(ss);
    }
}
