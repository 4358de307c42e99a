/*
 * Applies fence query results to QueryElectronicFenceAct's fences list and its adapter. Every
 * message first dismisses the loading dialog. What 1 replaces the list contents with the
 * QueryFenceBean[] in obj, and 0 empties the list and shows a no-data toast. What -1 shows a
 * network-failure toast and keeps whatever rows were already shown.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.QueryFenceBean;
import com.welnolia.easydriver.request.SessionStore;

class QueryFenceItemsHandler extends Handler {

      final QueryElectronicFenceAct activity;

      QueryFenceItemsHandler(QueryElectronicFenceAct activity) {

          this.activity = activity;
      }

      @Override
      public void handleMessage(Message message) {
          super.handleMessage(message);
          activity.loadingDialog.dismiss();
          switch (message.what) {
              case 1:
                  // Clearing before copying makes each successful reply replace the previous
                  // results rather than append to them. obj must be a QueryFenceBean[], or the
                  // cast throws.
                  activity.fences.clear();
                  QueryFenceBean[] data = (QueryFenceBean[]) message.obj;
                  for (QueryFenceBean fence : data) {
                      activity.fences.add(fence);
                  }
                  activity.fenceAdapter.notifyDataSetChanged();
                  break;
              case 0:
                  activity.fences.clear();
                  activity.fenceAdapter.notifyDataSetChanged();
                  SessionStore.showToast(activity.activity,
                          "当前暂无数据！", Toast.LENGTH_LONG).show();
                  break;
              case -1:
                  SessionStore.showToast(activity.activity,
                          "网络请求失败，请稍后重试！", Toast.LENGTH_LONG).show();

                  break;
              default:
                  break;
          }
      }

  }
