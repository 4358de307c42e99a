/*
 * Captures the generic type List<RankingBean> so Jackson can map the ranking JSON into that list
 * type.
 */
package com.welnolia.easydriver.act.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.welnolia.easydriver.bean.RankingBean;

import java.util.List;

class RankingTypeReference extends TypeReference<List<RankingBean>>{
	final RankingLoadThread loadTask;
	RankingTypeReference(RankingLoadThread loadTask){
		this.loadTask=loadTask;
	}
}
