/*
 * Carries the generic type List<RankingDetailedBean> as a Jackson TypeReference so the ranking
 * reply maps into a typed list, and holds the fetch thread that created it.
 */
package com.welnolia.easydriver.act;

import com.fasterxml.jackson.core.type.TypeReference;
import com.welnolia.easydriver.bean.RankingDetailedBean;

import java.util.List;

class RankingDetailTypeReference extends
        TypeReference<List<RankingDetailedBean>> {
    final FetchRankingDetailThread fetchThread;

    RankingDetailTypeReference(FetchRankingDetailThread fetchThread) {

        this.fetchThread = fetchThread;
    }
};
