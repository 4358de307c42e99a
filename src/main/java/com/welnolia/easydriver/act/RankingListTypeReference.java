/*
 * Carries the generic type List<RankingDetailedBean> at runtime, so Jackson can build a typed list
 * from the ranking JSON in TravelStatsThread.
 */
package com.welnolia.easydriver.act;

import com.fasterxml.jackson.core.type.TypeReference;
import com.welnolia.easydriver.bean.RankingDetailedBean;

import java.util.List;

class RankingListTypeReference extends TypeReference<List<RankingDetailedBean>> {
    final TravelStatsThread outer;

    RankingListTypeReference(TravelStatsThread outer){
        this.outer = outer;
    }
}
