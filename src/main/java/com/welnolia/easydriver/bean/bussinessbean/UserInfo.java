/*
 * Session state of the logged-in user: account fields, city, current car, reminder message, saved
 * messages and insurance info. The whole object graph is serialized, so every non-null field type
 * must be Serializable, including BAutomobile, MessageBean, BMessageinfo, CarInsureBean and the
 * List implementation, or writing fails with NotSerializableException.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;
import java.util.List;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BMessageinfo;

/**
 * 登录用户的会话信息，序列化后保存在SharedPreferences中
 */
public class UserInfo implements Serializable {
	/**
	 * Keeping this at 1 lets a stored session load after compatible field changes; removing or
	 * retyping a field can stop old data from loading.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;//用户编号
	private String username;//用户名
	/**
	 * Stored as given, and written into the serialized session along with every other field.
	 */
	private String password;//密码
	private String mobile;//手机号
	private String city;//城市名称
	private String cityid;//城市编号
	private BAutomobile current_Car;//当前车辆
	private MessageBean mb;//提醒消息
	/**
	 * Returned and stored by reference, so changes made through the getter change this session's
	 * list; it is null until set.
	 */
	private List<BMessageinfo> save2spMessages;//已保存的消息
	private CarInsureBean carInsureBean;//保险信息

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public BAutomobile getCurrent_Car() {
		return current_Car;
	}

	public void setCurrent_Car(BAutomobile current_Car) {
		this.current_Car = current_Car;
	}

	public MessageBean getMb() {
		return mb;
	}

	public void setMb(MessageBean mb) {
		this.mb = mb;
	}

	public List<BMessageinfo> getSave2spMessages() {
		return save2spMessages;
	}

	public void setSave2spMessages(List<BMessageinfo> save2spMessages) {
		this.save2spMessages = save2spMessages;
	}

	public CarInsureBean getCarInsureBean() {
		return carInsureBean;
	}

	public void setCarInsureBean(CarInsureBean carInsureBean) {
		this.carInsureBean = carInsureBean;
	}
}
