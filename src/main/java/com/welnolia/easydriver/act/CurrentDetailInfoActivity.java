/*
 * Shows a list of vehicle readings, each row pairing a label with its formatted value. The list is
 * built once from an empty CurrentDetailInfoBean, and a Timer is started only when the session
 * holds a current car id. applyFaultReport and applyReport copy report fields into the shared
 * detailBean, and fillDetailList rebuilds the row maps from that bean inside the list the
 * SimpleAdapter already holds. getParamDescriptions maps the same labels to long help texts.
 * onDestroy cancels the timer.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welnolia.easydriver.bean.BObdreport;
import com.welnolia.easydriver.bean.BObdreportb;
import com.welnolia.easydriver.bean.bussinessbean.CurrentDetailInfoBean;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

/** 详细参数 */
public class CurrentDetailInfoActivity extends BaseActivity
{
    /** 车辆id */
    String carId;

    // ----------以下是对象----------

    /** 定时器 */
    Timer refreshTimer;
    private final int msgWhatFirst = 0x1988;
    private final int msgWhatSecond = 0x1989;

    private final int refreshIntervalSec =  5;

    /** 计数器 */
    int pollCount = 0;

    /** 详细参数列表 */
    private CurrentDetailInfoBean detailBean;

    // ------线程驱动-----

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new CurrentDetailInfoHandler(this);

    // -----layout----

    private ListView detailListView;
    SimpleAdapter detailAdapter;
    /**
     * This one list instance stays bound to detailAdapter for the activity's lifetime, and
     * fillDetailList only clears and refills it, so the adapter's reference never goes stale.
     */
    private ArrayList<Map<String, String>> detailItems;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentdetail_info);
        // initViews looks up views with findViewById, so it must run after setContentView; called
        // earlier, those lookups would find nothing and the casts would yield null.
        initViews();
        // 有当前车辆时才定时刷新
        this.carId = SessionStore.getCurrentCarId(activity);
        // With no current car id no timer is started, so the list keeps the values built from the
        // freshly created, empty bean.
        if(carId != null)
        {
        	startRefreshTimer();
        }
    }

    private void initViews()
    {
        detailListView = (ListView) this.findViewById(R.id.current_detail_listview);
        // title name
        ((TextView) this.findViewById(R.id.tv_name)).setText("详细参数");

        // load ListView
        String[] listViewFrom = new String[]
        { "left", "center", };
        // Matched to listViewFrom by position: each row's "left" value goes to cd_item_left and
        // its "center" value to cd_item_center.
        int[] listViewTo = new int[]
        { R.id.cd_item_left, R.id.cd_item_center, };
        detailItems = new ArrayList<Map<String, String>>();

        // 中心参数对象初始化
        detailBean=new CurrentDetailInfoBean();

        // detailBean is created just above because buildDetailMap reads every getter on it; the
        // rows must also exist before the adapter is built from detailItems.
        fillDetailList();

        detailAdapter = new SimpleAdapter(activity, detailItems,
                R.layout.current_detail_listview_item, listViewFrom, listViewTo);
        detailListView.setAdapter(detailAdapter);
        detailListView.setOnItemClickListener(new CurrentDetailItemClickListener(this));
    }

    /**
     * Rebuilds every row from the current detailBean, so values set by applyFaultReport or
     * applyReport only reach detailItems when this runs again; the adapter shows them once it is
     * notified of the change.
     */
    final void fillDetailList(){
        Map<String,String> sourceMap=this.buildDetailMap(detailBean);

        // 先清空列表
        this.detailItems.clear();

        // Rows appear in HashMap iteration order, which does not follow the order of the put calls
        // in buildDetailMap, so the on-screen order can differ from the source order.
        Iterator it = sourceMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            String key = pairs.getKey();
            String value = pairs.getValue();
            // Each row gets its own map, because SimpleAdapter reads one map per row and shared
            // maps would make rows show each other's values.
            Map<String, String> item = new HashMap<String, String>();
            item.put("left", key);

            item.put("center", value);

            this.detailItems.add(item);
        }
    }

    private Map<String, String> buildDetailMap(CurrentDetailInfoBean bean)
    {
        // The label strings are the map keys, so a label used twice would overwrite the earlier
        // value instead of adding a row.
        Map<String, String> items = new HashMap<String, String>();
        // "故障数量";
        items.put("故障数量",
                FormatUtil.nullToEmptyText(bean.getBreakCount()));
        // "故障后行驶里程(Km)";
        items.put("故障后行驶里程(Km)",
                FormatUtil.nullToEmptyText(bean.getMileageAfterBreaken()));
        // "百公里耗油(L/100km)
        items.put("百公里耗油(L/100km)",
                FormatUtil.nullToEmptyText(bean.getFuleConsumptionEvery100KM()));
        // "耗油量(L)
        items.put("耗油量(L)",
                FormatUtil.nullToEmptyText(bean.getAllFuleConsumption()));
        // "行驶里程(Km)"
        items.put("行驶里程(Km)",
                FormatUtil.nullToEmptyText(bean.getAllMileage()));
        // "电瓶电压(V)"
        items.put("电瓶电压(V)",
                FormatUtil.nullToEmptyText(bean.getVoltage()));
        // "当前车速(Km/h)"
        items.put("当前车速(Km/h)",
                FormatUtil.nullToEmptyText(bean.getCurrentSpeed()));
        // "发动机运行时间(s)"
        items.put("发动机运行时间(s)",
                FormatUtil.nullToEmptyText(bean.getRunTimeOfEngine()));
        // "发动机转速(Rpm)"
        items.put("发动机转速(Rpm)",
                FormatUtil.nullToEmptyText(bean.getRotateSpeed()));
        // "进气压力(kPa)"
        items.put("进气压力(kPa)",
                FormatUtil.nullToEmptyText(bean.getGasPressure()));
        items.put("进气温度(℃)",
                FormatUtil.nullToEmptyText(bean.getGasTempreture()));
        // "燃油压力(kPa)"
        items.put("燃油压力(kPa)",
                FormatUtil.nullToEmptyText(bean.getFulePressure()));
        // "空气流量(g/s)"
        items.put("空气流量(g/s)",
                FormatUtil.nullToEmptyText(bean.getGasFlow()));
        // "节气门位置(%)"
        items.put("节气门位置(%)",
                FormatUtil.nullToEmptyText(bean.getRestrictorPoisition()));
        // "油门踏板位置(%)"
        items.put("油门踏板位置(%)",
                FormatUtil.nullToEmptyText(bean.getOilPosition()));
        // "长期燃油修正(%)"
        items.put("长期燃油修正(%)",
                FormatUtil.nullToEmptyText(bean.getFuleReviseValue()));
        // "点火提前角(°)"
        items.put("点火提前角(°)",
                FormatUtil.nullToEmptyText(bean.getFireingAngle()));
        // Every value passes through FormatUtil.nullToEmptyText, so a field the bean has not yet
        // received is still given a row.
        return items;
    }

    /**
     * Keys must equal the labels in buildDetailMap character for character, unit suffix included,
     * such as "(Km)" versus "(Km/h)", for a row's left text to find its description; a label with
     * no entry gets null from get.
     */
    final Map<String, String> getParamDescriptions(){
        Map<String,String> descs=new HashMap<String, String>();
        descs.put("故障数量","" +
                "\nGID车机读取到的车辆产生的故障码个数\n");

        descs.put("故障后行驶里程(Km)",
                "\n当车辆出现故障码后车辆累计行驶的里程\n单位:公里(KM)\n范围:0KM-99999KM\n");

        descs.put("百公里耗油(L/100km)",
                "百公里油耗指的是车辆在道路上行驶时每百公里平均燃料消耗量.它是汽车耗油量的一个重要衡量指标\n" +
                        "单位:升/100公里(L/100KM)\n" +
                        "范围:(3L/100KM - 50L/100KM)");

        descs.put("耗油量(L)",
                "车辆行驶所消耗的燃料量.这里是指从安装GID车机开始,GID车机计算的车辆行驶所消耗的燃料量.单位:升(L)");

        descs.put("行驶里程(Km)", "从出厂到到现在,车辆行驶的所有里程数,包括前进后退." +
                "是汽车性能的重要判断标准之一车辆维保级别也与其有关.同时也是判断汽车报废与否的一项重要依据." +
                "行驶里程可以在车辆胆敢中修改. 单位:公里(KM)");

        descs.put("电瓶电压(V)",
                "汽车蓄电池的端电压.点评充满电状态下,在车辆熄火状态," +
                "一般轿车的电瓶电压为12V,货车和重型汽车等为24V. " +
                "车辆发动后,随着发电机工作电瓶端电压也会随之升高. 单位:伏特(V)\n" +
                "范围:11.5V-15.0V");

        descs.put("当前车速(Km/h)",
                "车辆ECU里采集的车辆行驶速度(非GPS速度).\n" +
                "单位:公里/小时(KM/h)\n" +
                "范围:0KM/h-25KM/h");

        descs.put("发动机运行时间(s)",
                "发动机单词启动到熄火这端时间内发动机总共运行的时间,当发送机熄火后" +
                "该数据会清零重新点火后会重新从零开始计数\n" +
                "单位:秒(s)\n" +
                "范围:0s-86400s");

        descs.put("发动机转速(Rpm)",
                "发动机曲轴每分钟的回转数.发动机转速的高低," +
                "关系到单位时间内作功次数的多少或发动机有效功率的大小,即发动机的有效功率随" +
                "转速的不同而改变\n" +
                "单位:转/分钟(Rpm或r/min)");

        descs.put("进气压力(kPa)",
                "进气压力传感器检测的节气门后放的进气管的绝对压力.进气压力传感器根据发动机转速和负荷的大小检测出气管内绝对压力的变化,然后转换成信号电压送至电子控制器(ECU),ECU依据此信号电压的大小控制基本喷油量的大小\n" +
                "单位:千帕(kpa)\n" +
                "范围:0kpa-255kpa");

        descs.put("进气温度(℃)",
                "通过进气温度传感器采集到的进气温度.铜鼓哦近期温度传感器" +
                "向系统提供进气温度数据,以供ECU(电子控制模块)" +
                "根据系统软件计算实际进入发动机后的空气密度系统再依据发动机" +
                "其他相关参数状态,进而推算出实际进入发送机参与燃烧的实际空气供给量\n" +
                "单位:摄氏度(℃)\n" +
                "范围:-40℃-80℃");

        descs.put("燃油压力(kPa)",
                "通过燃油压力传感器采集到的燃油压力.燃油供给时,通过油泵将燃油加压经燃油滤清器输送至燃油分配管中,安装在然后分配管的燃油压力调节器使燃油压力与进气压力的差值保持以恒定(约0.3MPa)检测发动机运转时燃油管路内的油压,可以判断电动汽油泵或者油压调节器有无障碍,燃油滤清器是否堵塞等.\n" +
                "单位:千帕(kpa)\n" +
                "范围:0kpa-450kpa");

        descs.put("空气流量(g/s)",
                "通过发动机空气流量计采集到的发动机进气量.发动机运行过程中,需要吸入一定量的空气供燃料燃烧.空气质量和燃料质量有一个最佳比例,叫空燃比.所以空气流量是保证发动机正常运转的一个机器重要的参数.\n" +
                "单位:克/秒(g/s)\n" +
                "范围:0g/s-655g/s");

        descs.put("节气门位置(%)",
                "通过节气门位置传感器采集到的节气门位置.用百分比表示.节气门位置传感器感应发动机各种工况下的节气门开度位置信号,并把解气位置信号传输给发动机控制单元.气门位置信号(发动机负荷信号)输送给自动变速器控制系统.发动机控制单元根据节气门位置信号计算并控制发动机在各种工况下的所需的最佳混合气比;确定切断喷油以及回复喷油的时间(控制喷油脉宽);控制怠速混合气供给量与怠速转速;自动变速器控制单元根据发动机节气门位置信号(发动机负荷信号)与车速信号等,确定换挡时刻(升档,减档及强制降档).\n" +
                "单位:百分比(%)\n" +
                "范围0%-100%");

        descs.put("油门踏板位置(%)",
                "油门踏板位置传感器采集到的油门踏板位置.用百分比表示.该传感器有如下作用:\n" +
                        "1.确定踏板位置并将踏板位置信号传递给控制单元\n" +
                        "2.发动机控制单元接收踏板传感器信号,计算得知所需动力,并根据其他如急加速,空调,自动变速箱扯的起步等扭矩信号,计算出实际的节气门开度,并控制节气门电机以调节开度.同时还监控节气门系统.\n" +
                        "3.发动机计算负载\n" +
                        "单位:百分比(%)\n" +
                        "范围:0%-100%");

        descs.put("长期燃油修正(%)",
                "长期燃油调整值是由短息燃油调整值得到,并代表了燃油变差的长期修正值" +
                        "如果长期燃油调整显示0%表示为了保持PCM所控制的空燃比,供油量正合适" +
                        "如果长期燃油调整显示的是低于0%的负值,则表明混合气过浓,喷油量正在减少(喷油脉减小);" +
                        "如果长期燃油调整显示的是高于0%的正值,则表明混合其过稀PCM正在通过增加供油量(喷油脉宽增大)进行补偿." +
                        "长期燃油调整的数值可以表示动力控制模块已经补偿了多少.尽管短期燃油调整可以更频繁滴对燃油供给量进行范围较广的小量调整,但长期燃油调整可以表示出断气燃油调整向稀薄或浓稠方向调整的趋势长期燃油调整可以在较长时间后将朝所要求的方向明显滴改变供油量.\n" +
                        "单位:百分比(%)\n" +
                        "范围:0%-100%");

        descs.put("点火提前角(°)",
                "从点火时刻起到活塞到达压缩点为止.这端时间内曲轴转过的角度称为点火提前角." +
                        "汽油发动机的正常运转需要高压电或脉冲来点燃混合气,由于需要在活塞运行到止点时气缸内的可燃气燃烧完," +
                        "并且气缸中气体加热膨胀到最大值需要一定的时间.因此,必须在活塞到达上止点之前一定的角度就开启点火." +
                        "影响点火提前角的因素有:\n" +
                        "发动机转速,进气管绝对压力,辛烷值." +
                        "能保证发动机的动力性,经济性和排放都达到最佳值的点火提前角.一般来说,混合气在气缸内燃烧时,其最高燃烧压力(也可以说是发动机的最大输出功率)出现在曲轴转交的上止点后10度左右." +
                        "\n单位:度(°)" +
                        "\n范围:-64°-64°");
        return descs;
    }

    private void startRefreshTimer()
    {
        refreshTimer = new Timer();
        // A delay of 0 runs the first task at once, then once every 10000 ms on the Timer's own
        // background thread, not on the UI thread.
        refreshTimer.schedule(new CurrentDetailRefreshTask(this), 0L, 10000L);
    }

    final void loadFaultReport()
    {
        // Each call starts a new thread; nothing in this class prevents several from running at
        // the same time.
        new CurrentDetailObdbThread(this).start();
    }

    final void loadReport()
    {
        // Same pattern as loadFaultReport, but for the general report whose fields go through
        // applyReport.
        new CurrentDetailReportThread(this).start();
    }

    /** 用 OBDB 报告更新参数 */
    void applyFaultReport(BObdreportb obdbReport)
    {
        // A null report leaves every earlier value in detailBean untouched, so the list keeps
        // showing the last readings it had.
        if (obdbReport != null)
        {
            // Every reading is formatted by FormatUtil.formatDouble before it is stored; the fault
            // count is the number of 5-character codes.
            detailBean.setBreakCount(FormatUtil.nullToEmptyText(obdbReport.getFaultstatecode() == null ? null
                    : obdbReport.getFaultstatecode().length() / 5));
            detailBean.setFireingAngle(FormatUtil.formatDouble(obdbReport.getFireiaa()));
            detailBean.setFulePressure(FormatUtil.formatDouble(obdbReport.getFuelpressure()));
            detailBean.setFuleReviseValue(FormatUtil.formatDouble(obdbReport.getFuelcorrection()));
            detailBean.setGasFlow(FormatUtil.formatDouble(obdbReport.getInairmaf()));
            detailBean.setGasPressure(FormatUtil.formatDouble(obdbReport.getInairmap()));
            detailBean.setGasTempreture(FormatUtil.formatDouble(obdbReport.getInairiat()));
            detailBean.setMileageAfterBreaken(FormatUtil.formatDouble(obdbReport.getMilafterfault()));
            detailBean.setOilPosition(FormatUtil.formatDouble(obdbReport.getAccpedalpos()));
            detailBean.setRestrictorPoisition(FormatUtil.formatDouble(obdbReport.getThrottlepos()));
            detailBean.setVoltage(FormatUtil.formatDouble(obdbReport.getBatteryvol()));
            // Coolant temperature is stored, but buildDetailMap has no row reading it, so it never
            // reaches the list.
            detailBean.setCoolTempreture(FormatUtil.formatDouble(obdbReport.getCoolanttemp()));
        }
    }

    void applyReport(BObdreport report)
    {
        // Like applyFaultReport, a null report changes nothing, and only the five fields below are
        // updated; the rest keep whatever the other report last set.
        if (report != null)
        {
            // The total is scaled by 0.001 before formatting, so a total of 12500 becomes 12.5; a
            // null total is passed to formatDouble as null rather than multiplied.
            detailBean.setAllFuleConsumption(FormatUtil.formatDouble(report.getTotaloil() == null ? null
                    : report.getTotaloil() * 0.001));
            detailBean.setAllMileage(FormatUtil.formatDouble(report.getTotalmil()));
            detailBean.setCurrentSpeed(FormatUtil.formatDouble(report.getAutospeed()));
            detailBean.setFuleConsumptionEvery100KM(FormatUtil.formatDouble(report.getOil100kmmement()));
            detailBean.setRotateSpeed(FormatUtil.formatDouble(report.getEnginerpm()));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The timer exists only when onCreate found a car id, hence the null check; cancel
        // discards scheduled runs and lets one already running finish.
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // refreshTimer is null at this point on every path, so this line always logs null.
        Log.d("aboutTimer", "进入 onDestroy = mTimer= " + refreshTimer);
    }
}
