/*
 * Routes list item clicks to SaveStrategyAct according to the item's numeric id.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * list点击事件
 *
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final SaveStrategyAct saveStrategyAct;

    StrategyItemClickListener(SaveStrategyAct saveStrategyAct) {
        this.saveStrategyAct = saveStrategyAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        // Each item is a map whose "id" value is turned into text and parsed as an int, so a
        // non-numeric value throws NumberFormatException. Ids 273, 274 and 275 call the discount,
        // saving and free ticket handlers, and any other id is ignored.
        switch (Integer.parseInt(map.get("id").toString())) {
            case 273:
                saveStrategyAct.onDiscountClick();
                break;
            case 274:
                saveStrategyAct.onSavingClick();
                break;
            case 275:
                saveStrategyAct.onFreeTicketClick();
                break;
            default:
                break;
        }
    }
}
