/*
 * Lists the stored electronic fences and lets the user delete one after a confirmation dialog.
 * loadFences runs on create and again on every restart: offline it only shows a toast, otherwise
 * it shows the loading dialog and starts a FenceListLoadThread. Each row carries query and delete
 * buttons whose tags hold the row position. confirmDelete passes the region id and position to the
 * dialog's confirm listener. queryFence, after the same network check, starts a DeleteRegionThread
 * with that region id and position. Two handlers are held, one built as FenceDeleteHandler and one
 * as FenceListHandler.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainFenceBean;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录管理电子围栏ACT类
 */
public class ManagerElectronicFenceAct extends BaseActivity {  
    TextView title;  
    List<GainFenceBean> fences;//返回结果，所有电子围栏fence点的集合  
    FenceAdapter fenceAdapter;  
    ListView manager_fence_lv;  
    
    Handler handler = new FenceDeleteHandler(this);
	Handler queryHandler = new FenceListHandler(this);
    String cityName;
      
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.manager_electronic_fence);  
        title = ((TextView) this.findViewById(R.id.tv_name));  
        title.setText("管理围栏");  
          
        // Holds whatever SessionStore.getCurrentCarId returns, despite the field name.
        cityName = SessionStore.getCurrentCarId(activity);
          
        // Must exist before the adapter is set, because getCount reads fences.size() straight
        // away; it is empty until filled.
        fences = new ArrayList<GainFenceBean>();  
          
        manager_fence_lv = (ListView) this.findViewById(R.id.manager_fence_lv);  
        fenceAdapter = new FenceAdapter();  
        manager_fence_lv.setAdapter(fenceAdapter);  
        loadFences();  
    }  
      
      
  
      
    /**
     * Reloading on restart keeps the list current after returning from another screen.
     */
    @Override  
    protected void onRestart() {  
        super.onRestart();  
        loadFences();  
    } 
    
    /** 
     * 弹出删除提示框 
     * @param position 行
     */  
    final void confirmDelete(String regionId, final int position) {    
        new AlertDialog.Builder(this).setTitle("温馨提示")  
                .setMessage("您确定删除此围栏吗？").setIcon(R.drawable.logo)  
                .setPositiveButton("确定", new FenceDeleteConfirmListener(this,regionId,position))  
                .setNegativeButton("取消", new FenceDeleteCancelListener(this))  
                .create().show();  
    }    
    
    

	final void queryFence(String regionId, int position) {
		// The offline case returns before the loading dialog is shown, so no dialog is left open
		// without a worker to finish it.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		loadingDialog.show();
		Thread workThread = new DeleteRegionThread(this, regionId, position);
		workThread.start();
	}
	
	

	private void loadFences() {
		// Same offline guard as queryFence: show a toast, skip the dialog, and start no thread.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		loadingDialog.show();
		Thread workThread = new FenceListLoadThread(this);
		workThread.start();
	}

	/** 
     * 管理围栏界面listView适配器  
     *  
     */  
    class FenceAdapter extends BaseAdapter {  
        /**
         * Names the enclosing activity on the adapter; it is the context for inflating rows, and
         * the row click listeners are given the adapter.
         */
        final ManagerElectronicFenceAct activity = ManagerElectronicFenceAct.this;
  
        @Override  
        public int getCount() {  
            return fences.size();  
        }  
  
        @Override  
        public Object getItem(int arg0) {  
            // Rows are bound from fences by position, not through getItem.
            return null;  
        }  
  
        @Override  
        public long getItemId(int arg0) {  
            return arg0;  
        }  
  
        @Override  
        public View getView(final int arg0, View view, ViewGroup arg2) {  
            ViewHolder holder = null;  
            if (view == null) {  
                holder = new ViewHolder();  
                view = LayoutInflater.from(activity).inflate(  
                        R.layout.manager_fence_lv_item, null);  
                // Each row is full width and a fixed 70 pixels high.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 70);  
                view.setLayoutParams(params);  
                holder.name = (TextView) view  
                        .findViewById(R.id.manager_fence_lv_item_name);  
                holder.query = (TextView) view  
                        .findViewById(R.id.manager_fence_lv_item_query);  
                holder.delete = (TextView) view  
                        .findViewById(R.id.manager_fence_lv_item_delete);  
                holder.query.setTag(arg0);  
                holder.delete.setTag(arg0);  
                // Listeners are attached only once per inflated view and receive just the adapter,
                // so the row they act on can only come from the view tag, which is reset on every
                // bind.
                holder.query.setOnClickListener(new RegionPointsClickListener(this));  
                holder.delete.setOnClickListener(new RegionDeleteClickListener(this));  
                view.setTag(holder);  
            } else {  
                holder = (ViewHolder) view.getTag();  
            }  
            // A recycled view moves to other positions; for example, a view first built for row 0
            // and reused for row 5 must now carry 5 in both tags.
            holder.query.setTag(arg0);  
            holder.delete.setTag(arg0);  
            String regionName = fences.get(arg0).getRegionname();  
            // Leading and trailing whitespace is trimmed from the name; a null region name would
            // throw here.
            holder.name.setText(regionName.trim());  
            return view;  
        }  
          
        class ViewHolder {  
            TextView name;  
            TextView query;  
            TextView delete;  
        }  
    }  
}
