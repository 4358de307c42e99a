/*
 * Serializable record of one vehicle's registration and ownership details, held as String fields
 * with one plain getter and setter each and no checks or conversions, so every value, dates and
 * distance included, is stored and returned exactly as the caller gave it.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;

/**
 * 车辆信息
 */

public class CarInfoBean implements Serializable{
	/**
	 * All fields here are String, so unset ones read as null and any format, such as for plate
	 * numbers, is up to the caller.
	 */
	private String car_num;// 车牌号
	private String car_alias;// 车辆别名
	private String car_brand;// 车辆品牌
	private String car_type;// 车型
	private String chekuan;// 车款
	private String car_color;// 车辆颜色
	private String car_pailiang;// 排量
	private String oil_type;// 油品
	private String transmission_type;// 变速箱类型
	private String emission_standard;// 排放标准
	private String enrollment_type;// 登记类型

	private  String car_owner_name;// 车主
	
	/**
	 * The contact number is kept as a String, which keeps any leading zero or plus sign that a
	 * numeric type would lose.
	 */
	private String car_owner_mobile ;// 车主联系电话
	
	/**
	 * Dates are plain Strings with no parsing here, so comparing or sorting them depends on
	 * whatever format the caller writes.
	 */
	private String car_product_date;// 出厂日期
	
	private String service_property;// 服务性质
	
	private String enrollment_date;// 登记日期
	
	private String enrollment_company;// 登记单位

	/**
	 * Distance is a String too; arithmetic on it needs parsing first, and Double.parseDouble
	 * throws NumberFormatException on an empty or non-numeric value.
	 */
	private String distance;// 公里

	/**
	 * Accessor names keep the underscores of the fields, e.g. car_num pairs with getCar_num and
	 * setCar_num, which matters to any tool that maps properties by accessor name.
	 */
	public String getCar_num() {
		return car_num;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}

	public String getCar_alias() {
		return car_alias;
	}

	public void setCar_alias(String car_alias) {
		this.car_alias = car_alias;
	}

	public String getCar_brand() {
		return car_brand;
	}

	public void setCar_brand(String car_brand) {
		this.car_brand = car_brand;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getChekuan() {
		return chekuan;
	}

	public void setChekuan(String chekuan) {
		this.chekuan = chekuan;
	}

	public String getCar_color() {
		return car_color;
	}

	public void setCar_color(String car_color) {
		this.car_color = car_color;
	}

	public String getCar_pailiang() {
		return car_pailiang;
	}

	public void setCar_pailiang(String car_pailiang) {
		this.car_pailiang = car_pailiang;
	}

	public String getOil_type() {
		return oil_type;
	}

	public void setOil_type(String oil_type) {
		this.oil_type = oil_type;
	}

	public String getTransmission_type() {
		return transmission_type;
	}

	public void setTransmission_type(String transmission_type) {
		this.transmission_type = transmission_type;
	}

	public String getEmission_standard() {
		return emission_standard;
	}

	public void setEmission_standard(String emission_standard) {
		this.emission_standard = emission_standard;
	}

	public String getEnrollment_type() {
		return enrollment_type;
	}

	public void setEnrollment_type(String enrollment_type) {
		this.enrollment_type = enrollment_type;
	}

	public String getCar_owner_name() {
		return car_owner_name;
	}

	public void setCar_owner_name(String car_owner_name) {
		this.car_owner_name = car_owner_name;
	}

	public String getCar_owner_mobile() {
		return car_owner_mobile;
	}

	public void setCar_owner_mobile(String car_owner_mobile) {
		this.car_owner_mobile = car_owner_mobile;
	}

	public String getCar_product_date() {
		return car_product_date;
	}

	public void setCar_product_date(String car_product_date) {
		this.car_product_date = car_product_date;
	}

	public String getService_property() {
		return service_property;
	}

	public void setService_property(String service_property) {
		this.service_property = service_property;
	}

	public String getEnrollment_date() {
		return enrollment_date;
	}

	public void setEnrollment_date(String enrollment_date) {
		this.enrollment_date = enrollment_date;
	}

	public String getEnrollment_company() {
		return enrollment_company;
	}

	public void setEnrollment_company(String enrollment_company) {
		this.enrollment_company = enrollment_company;
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * Stores the value unchanged; units and formatting are not checked.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}


	

	
}
