/*
 * Callback that receives a loaded result object and closes a waiting dialog.
 */
package com.welnolia.easydriver.act.common;

public interface ResultListener {
    void fillFields(Object obj);

    void dismissDialog();
}
