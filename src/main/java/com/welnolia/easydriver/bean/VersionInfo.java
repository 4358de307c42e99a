/*
 * Serializable update info: latest version, package url, release notes and the lowest version
 * still usable.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Versions are strings, and comparing them as text puts "10" before "9", so compare them part
	 * by part as numbers.
	 */
	private String versionNum;//当前版本号
	private String url;//安装包地址
	private String updateMsg;//更新说明
	private String minCanUseVersion;//最低可用版本

	public String getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(String versionNum) {
		this.versionNum = versionNum;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	public String getMinCanUseVersion() {
		return minCanUseVersion;
	}

	public void setMinCanUseVersion(String minCanUseVersion) {
		this.minCanUseVersion = minCanUseVersion;
	}
}
