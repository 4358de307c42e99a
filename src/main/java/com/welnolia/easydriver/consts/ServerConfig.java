/*
 * Holds the app's mutable server settings as public static Strings: host and port pairs, URL
 * templates with %s slots, and action names. Many fields are aliases that copy another field's
 * value once, when the class is initialised, and Java Strings are not linked, so assigning one
 * field later never updates its copies. setServers keeps the primary, backup, third, selected and
 * default groups in step by rewriting every copy together. resetServers restores the built-in
 * host, port and template before calling it. Neither method touches the fourth and list groups,
 * the share logo templates or apkDownloadUrl.
 */
package com.welnolia.easydriver.consts;

/**
 * 服务器接口配置数据类，包含各个服务接口的访问URL
 *
 */
public class ServerConfig
{
	/**
	 * Templates with two %s slots, host then port, unlike the action templates below, which take a
	 * third slot for the action name; the two differ only in the path segment after the port.
	 */
	public static String shareLogoUrlAlt = "http://%s:%s/androidserver1/shareimg/logo.png";//分享使用的图片
	public static String shareLogoUrl = "http://%s:%s/androidserver/shareimg/logo.png";//分享使用的图片
	// 两个服务器地址
	/**
	 * 主服务器Host名或IP
	 */
	public static String primaryHost = "www.server.example";
	/**
	 * 主服务器端口号
	 */
	public static String primaryPort = "8081";
	/**
	 * 备份服务器host名或IP
	 */
	public static String backupHost = "www.server.example";
	/**
	 * 备份服务器端口号
	 */
	public static String backupPort = "8081";
	
	/**
	 * 主服务器访问URL
	 */
	public static String primaryActionUrl = "http://%s:%s/androidserver/%s.action";
	
	/**
	 * 备份服务器访问URL
	 */
	public static String backupActionUrl = "http://%s:%s/androidserver/%s.action";
	
	/**
	 * 第三服务器Host
	 */
	public static String thirdHost = "www.server.example";
	/**
	 * 第三服务器端口号
	 */
	public static String thirdPort = "8081";
	/**
	 * 安装包下载地址
	 */
	public static String apkDownloadUrl = "http://www.server.example:8081/androidserver/download/easydriver.apk";
	
	/**
	 * 第四服务Host
	 */
	public static String fourthHost = "www.server.example";
	/**
	 * 第四服务端口号
	 */
	public static String fourthPort = "8081";
	/**
	 * 第四服务访问的URL
	 */
	public static String fourthActionUrl = "http://%s:%s/androidserver/%s.action";

	public static boolean debugEnabled = false;
	/**
	 * 更新用户bduserid在服务器中的位置
	 */
	public static String updateBduseridAction = "updateBduserid";
	
	
	/**获取油耗最高，中等，最低的数据
	 */
	public static String findHighMidLowByOilAction ="findHighMidLoWByOil";
	
	public static String findHighMidLowByMonthOilAction ="findHighMidLowByMonthOil";
	/**
	 * Copied into SPEED_ACTION when the class is initialised, so changing this field later does
	 * not change SPEED_ACTION.
	 */
	public static String findHighMidLowByAllOilAction ="findHighMidLowByAllOil";
	

	/**获取交通条例信息
	 */
	public static String findAutomobileRegularAction = "findAutomobieRegular";
	
	
	/**
	 * 获得驾校列表
	 */
	public static String findDriveturnByOneAction = "findDriveturnByOne";
	
	/**
	 * 添加驾校
	 */
	public static String addDriveturnAction= "adddriveturn";
	
	/**
	 * 删除驾校
	 */
	public static String delDriveturnAction= "deldriveturn";
	
	/**
	 * 修改驾校
	 */
	public static String modifyDriveturnAction= "modifydriveturn";
	
	/**
	 * 查询所有驾校
	 */
	public static String findDriveturnAllAction= "findDriveturnAll";

	/**
	 * 查询每次交管处罚记录
	 */
	public static String findTrafficviolAction= "findTrafficviol";
	
	/**
	 * 根据名称模糊查询驾校
	 */
	public static String findDriveturnLikeNameAction= "findDriveturnLikeName";
	
	/**
	 * 获取服务器列表
	 */
	public static String getServerListAction= "getServerList";
	/**
	 * 获取商圈信息
	 */
	public static String findRegionByDateAction= "findRegionByDate";
	/**
	 * 精确查找商圈信息
	 */
	public static String preciseFindRegionAction= "PrecisefindRegion";
	/**
	 * 获取排行榜
	 */
	public static String topRankAction= "topRank";
	/**
	 * 查询排行榜用户信息
	 */
	public static String findRankInfoAction= "findRankInfo";
	/**
	 *查询车主排名及用户排名
	 */
	public static String findRankInfoHundredAction= "findRankInfohundred";
	
	/**
	 *统一删除消息
	 */
	public static String delAllMsgByUseridAction= "delAllMsgByUserid";
	
	/**
	 *获取汽车保养信息
	 */
	public static String findMaintainByAutoidAction= "findMaitainByAutoid";
	
	/**
	 *汽车保养预约记录
	 */
	public static String findMaintainAppointAllAction= "findMaintainAppointAll";
	
	/**
	 *汽车保养预约
	 */
	public static String addMaintainAppointAction= "addMaintainAppoint";
	
	/**
	 *获取汽车保险信息
	 */
	public static String findInsuranceInfoAction= "findInsuranceinfo";
	
	/**
	 *汽车保险预约记录
	 */
	public static String findInsuranceAppointAllAction= "findInsuranceAppointAll";
	
	/**
	 *汽车保险预约
	 */
	public static String addInsuranceAppointAction= "addInsuranceAppoint";
	
	
	/**
	 *道路救援
	 */
	public static String addRescueMsgAction= "addRescuemsg";
	
	
	/**
	 *获取保养项目列表
	 */
	public static String findMaintainCommentAction= "findMaintainComment";
	
	/**
	 * 获取保养项目备注列表
	 */
	public static String findMaintainCommentByIdAction= "findMaintainCommentById";
	
	/**
	 * 记录APP操作
	 */
	public static String addAppOperateRecordAction= "addAppOprateRecord";
	
	/**
	 * 所选服务器的访问URL（随setServers更新）
	 */
	public static String urlFormat = backupActionUrl;
	/**
	 * 所选服务器的访问URL，同urlFormat
	 */
	public static String URL_FORMAT = urlFormat;
	/**
	 * 所选服务器的访问URL，同urlFormat
	 */
	public static String TYPE_KEY = urlFormat;
	/**
	 * 所选服务器的访问URL，同urlFormat
	 */
	public static String hostKey = urlFormat;
	/**
	 * 所选服务器的访问URL，同urlFormat
	 */
	public static String serverUrl = urlFormat;
	/**
	 * 所选服务器的Host名或IP（随setServers更新）
	 */
	public static String serverIp = primaryHost;
	/**
	 * 所选服务器的Host名或IP，同serverIp
	 */
	public static String ip = serverIp;
	/**
	 * 所选服务器的Host名或IP，同serverIp
	 */
	public static String IP = serverIp;
	/**
	 * 所选服务器的Host名或IP，同serverIp
	 */
	public static String HOST = serverIp;
	/**
	 * 所选服务器的端口号（随setServers更新）
	 */
	public static String serverPort = primaryPort;
	/**
	 * 所选服务器的端口号，同serverPort
	 */
	public static String port = serverPort;
	/**
	 * 所选服务器的端口号，同serverPort
	 */
	public static String PORT = serverPort;
	/**
	 * 默认服务器Host名或IP（随setServers更新）
	 */
	public static String defaultIp = thirdHost;
	/**
	 * 默认服务器Host名或IP，同defaultIp
	 */
	public static String DEFAULT_IP = defaultIp;
	/**
	 * 默认服务器端口号（随setServers更新）
	 */
	public static String defaultPort = thirdPort;
	/**
	 * 默认服务器端口号，同defaultPort
	 */
	public static String DEFAULT_PORT = defaultPort;
	/**
	 * 服务器列表的访问URL
	 */
	public static String listUrlFormat = fourthActionUrl;
	/**
	 * 服务器列表的Host名或IP
	 */
	public static String listServerIp = fourthHost;
	/**
	 * 服务器列表的端口号
	 */
	public static String listServerPort = fourthPort;
	/**
	 * 获取服务器列表的接口
	 */
	public static String serverListAction = getServerListAction;
	/**
	 * 查询保险预约的接口
	 */
	public static String INSURANCE_KEY = findInsuranceAppointAllAction;
	/**
	 * 添加保险预约的接口
	 */
	public static String INSURANCE_SEND_TIME_KEY = addInsuranceAppointAction;
	/**
	 * 查询保养预约的接口
	 */
	public static String RESERVATION_KEY = findMaintainAppointAllAction;
	/**
	 * 添加保养预约的接口
	 */
	public static String SEND_TIME_KEY = addMaintainAppointAction;
	/**
	 * 查询保养记录的接口
	 */
	public static String ATTENDANCE_KEY = findMaintainByAutoidAction;
	/**
	 * 查询保险信息的接口
	 */
	public static String portKey = findInsuranceInfoAction;
	/**
	 * 添加保险预约的接口，同INSURANCE_SEND_TIME_KEY
	 */
	public static String urlKey = addInsuranceAppointAction;
	/**
	 * 查询排名详情的接口
	 */
	public static String RANKING_DETAIL_METHOD = findRankInfoAction;
	/**
	 * 查询排名详情的接口，同RANKING_DETAIL_METHOD
	 */
	public static String rankingDetailMethod = findRankInfoAction;
	/**
	 * 查询全部高中低速油耗的接口
	 */
	public static String SPEED_ACTION = findHighMidLowByAllOilAction;
	/**
	 * 按日期查询围栏记录的接口
	 */
	public static String FENCE_RECORDS_METHOD = findRegionByDateAction;
	/**
	 * 精确查询围栏记录的接口
	 */
	public static String FILTERED_FENCE_RECORDS_METHOD = preciseFindRegionAction;

	/**
	 * Points every primary, backup, third, selected and default field at one server. Example:
	 * setServers("h", "9090", t) makes both action templates and all five URL aliases t, sets
	 * serverIp, ip, IP, HOST, defaultIp and DEFAULT_IP to "h", and sets every port alias to
	 * "9090". Nothing is checked, so null or empty values are stored as given. The fourth and list
	 * fields and the action-name aliases keep their values.
	 */
	public static void setServers(String host,String port,String actionUrl)
	{
		// The same host and port go into the primary, backup and third pairs, so afterwards the
		// three pairs are identical.
		primaryHost = host;
		primaryPort = port;
		backupHost = host;
		backupPort = port;
		thirdHost = host;
		thirdPort = port;
		primaryActionUrl = actionUrl;
		backupActionUrl = actionUrl;
		// Chained assignment runs right to left, so all four selected-host aliases end up holding
		// host.
		serverIp = ip = IP = HOST = host;
		// The field must be written as ServerConfig.port because the parameter named port shadows
		// it; a bare port here would only reassign the parameter and leave the static port alias
		// stale.
		serverPort = ServerConfig.port = PORT = port;
		defaultIp = DEFAULT_IP = host;
		defaultPort = DEFAULT_PORT = port;
		// All five URL aliases get actionUrl, which the built-in templates show as three %s slots
		// for host, port and action name.
		urlFormat = URL_FORMAT = TYPE_KEY = hostKey = serverUrl = actionUrl;
	}
	
	/**
	 * Restores the built-in host, port and template, then runs setServers so every alias follows.
	 * The field writes must come first because the setServers call reads primaryHost, primaryPort
	 * and backupActionUrl as its arguments.
	 */
	public static void resetServers()
	{
		primaryHost = "www.server.example";
		primaryPort = "8081";
		backupHost = "www.server.example";
		backupPort = "8081";
		thirdHost = "www.server.example";
		thirdPort = "8081";
		primaryActionUrl = "http://%s:%s/androidserver/%s.action";
		backupActionUrl = "http://%s:%s/androidserver/%s.action";
		// backupActionUrl and primaryActionUrl were just set to the same text, so either one
		// supplies the template.
		setServers(primaryHost, primaryPort, backupActionUrl);
	}
}
