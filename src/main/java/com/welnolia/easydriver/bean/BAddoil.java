/*
 * Serializable fuel-up record. It holds the vehicle, litres, unit price, total price, fuel type,
 * comments and dates, plus per-day aggregate fields for the day's litres, the day's total and the
 * day itself. toString prints addDate and totalDate with the pattern MM_dd, so year and time are
 * dropped from that text.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 加油记录表
 */
public class BAddoil  implements Serializable  {

    // Fields
	private static final long serialVersionUID = 1L;
	private String id;
	// 车辆
	private BAutomobile automobile;
	// 加油升数
	private Double oilnumber;
	// 单价
	private Double price;
	// 总价格
	private Double totalPrice;
	// 油类型
	private String oiltype;
	// 描述
	private String comments;
	// 加油日期 
	private Date addDate;
	private Date createdate;
	// 当天累计加油量
	private Double daysumoilnumber;
	// 总计
	private Double totalPriceByDate;
	// 时间（月-日）满足Date
	private Date totalDate;
	
	public Double getDaysumoilnumber() {
		return daysumoilnumber;
	}
	public void setDaysumoilnumber(Double daysumoilnumber) {
		this.daysumoilnumber = daysumoilnumber;
	}
	public Date getTotalDate() {
		return totalDate;
	}
	public void setTotalDate(Date totalDate) {
		this.totalDate = totalDate;
	}
	public Double getTotalPriceByDate() {
		return totalPriceByDate;
	}
	public void setTotalPriceByDate(Double totalPriceByDate) {
		this.totalPriceByDate = totalPriceByDate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public BAutomobile getAutomobile() {
		return automobile;
	}
	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public Double getOilnumber() {
		return oilnumber;
	}
	public void setOilnumber(Double oilnumber) {
		this.oilnumber = oilnumber;
	}
	public Date getAddDate() {
		return addDate;
	}
	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getOiltype() {
		return oiltype;
	}
	public void setOiltype(String oiltype) {
		this.oiltype = oiltype;
	}
	@Override
	public String toString() {
		// A fresh SimpleDateFormat per call, since that class is not thread-safe to share. For
		// example, 5 March of any year formats as 03_05.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM_dd");
		String temptotalDate=null;
		// format(null) would throw, so an unset date is printed as the text null.
		if(totalDate!=null){
			temptotalDate=simpleDateFormat.format(totalDate);
		}
		String tempaddDate=null;
		if(addDate!=null){
			tempaddDate=simpleDateFormat.format(addDate);
		}
		// The automobile is appended through its own toString, which BAutomobile does not
		// override, so this prints a class name and hash rather than the vehicle's fields.
		return "["
				+ "id=" + id 
				+ ", automobile=" + automobile
				+ ", oilnumber=" + oilnumber 
				+ ", price=" + price
				+ ", totalPrice=" + totalPrice+ ", oiltype=" + oiltype 
				+ ", comments=" + comments
				+ ", addDate=" + tempaddDate 
				+ ", daysumoilnumber=" + daysumoilnumber 
				+ ", totalDate=" + temptotalDate
				+ ", totalPriceByDate=" + totalPriceByDate 
				+ "]";
	}
	
}
