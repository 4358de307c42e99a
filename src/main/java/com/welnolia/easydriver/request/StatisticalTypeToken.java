/*
 * Subclassing TypeReference lets Jackson see the full List<StatisticalJsonBean> type at runtime
 * when deserializing; it also holds the creating model.
 */
package com.welnolia.easydriver.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.welnolia.easydriver.bean.StatisticalJsonBean;

import java.util.List;

class StatisticalTypeToken extends TypeReference<List<StatisticalJsonBean>> {
	final StatisticalModel model;

	StatisticalTypeToken(StatisticalModel statisticalModel) {
		this.model = statisticalModel;
	}
}
