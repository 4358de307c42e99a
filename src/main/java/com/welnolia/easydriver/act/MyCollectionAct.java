/*
 * Lists the user's saved collections and lets them be searched, deleted or renamed. Loading,
 * searching, deleting and renaming each run on a worker thread that is given this activity.
 * Results come back through three handlers, and updateList refills the single collections list
 * that the adapter was built on. selectedIndex, selectedTitle and selectedContent hold the row
 * that the context menu acts on.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.CollectionListItemBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 * 
 */
public class MyCollectionAct extends BaseActivity {

	String userId = "";

	int selectedIndex;
	String selectedTitle="";
	String selectedContent="";
	
	EditText dialogEditText;
	EditText searchEdit;
	TextView titleView;
	ListView listView;
	CollectionAdapter adapter;
	
	List<CollectionListItemBean> collections;
	
	/**
	 * These are message codes for listHandler: updateList sends r (19) when rows arrived and q
	 * (18) when none did.
	 */
	private final int p=17;
	private final int q=18;
	private final int r=19;
	private final int s=20;
	private final int t=21;

	private final int u=20;
	private final int v=21;

	Handler listHandler=new CollectionLoadHandler(this);
	Handler editHandler=new CollectionDeleteHandler(this);
	Handler loadHandler=new CollectionRenameHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);

		// This needs a saved session, because the result of loadUserInfo is dereferenced directly.
		userId = SessionStore.loadUserInfo(activity, null).getUserId();

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("我的收藏");

		searchEdit = (EditText) findViewById(R.id.et_collection_search);

		listView = (ListView) findViewById(R.id.lv_my_collection);
		// Registering the list makes a long press open the menu built in onCreateContextMenu.
		registerForContextMenu(listView);
		setupItemClick();
		setupLongClick();
		
		collections = new ArrayList<CollectionListItemBean>();
		
		// The adapter keeps this same list object, so the rows it renders are the ones updateList
		// writes.
		adapter = new CollectionAdapter(collections);
		
		listView.setAdapter(adapter);
		
		loadCollections();
	}

	private void loadCollections() {
		// With no network, only a toast is shown and no thread starts, so the list stays empty.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用，请连接网络!", Toast.LENGTH_SHORT).show();
		} else {
			new CollectionListLoadThread(this).start();
		}
	}
	
	void updateList(CollectionListItemBean[] resultArray){
		// The list is cleared before the result is checked. A null or empty array therefore leaves
		// no rows and sends q, while a non-empty array replaces every row and sends r.
		collections.clear();
		if(resultArray!=null&&resultArray.length>0){
		for (CollectionListItemBean item : resultArray) {
			collections.add(item);
		}
		listHandler.sendEmptyMessage(r);
		}else{
			listHandler.sendEmptyMessage(q);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// These ids match onCreateContextMenu: Menu.FIRST is 1 for delete, and Menu.FIRST + 1 is 2
		// for rename.
		switch (item.getItemId()) {
		case 1:
			deleteCollection(selectedIndex, selectedTitle);
			break;

		case 2:
			showEditDialog(selectedIndex, selectedTitle, selectedContent);
			break;
		default:
			break;
		}
		// Returning true marks every item as handled, including ids that match no case.
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle("设置");
		menu.add(0, Menu.FIRST, 0, "删除");
		menu.add(0, Menu.FIRST + 1, 0, "修改");
	}

	private void setupLongClick() {
		listView.setOnItemLongClickListener(new CollectionLongClickListener(this));
	}

	private void setupItemClick() {
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
	}

	/**
	 * The text box is prefilled with the third argument, which onContextItemSelected passes as
	 * selectedContent. The second argument goes to the confirm listener together with the row
	 * index.
	 */
	private void showEditDialog(final int index, String id, String title) {
		
		dialogEditText = new EditText(this);
		dialogEditText.setHint("请输入新的收藏名称...");
		dialogEditText.setText(title);
		DialogInterface.OnClickListener okListener = new RenameConfirmListener(this, title, id, index);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("修改收藏信息").setView(dialogEditText)
				.setNegativeButton("取消", cancelListener)
				.setPositiveButton("确定", okListener).create();
		// The dialog cannot be cancelled, so Back does not close it and only its two buttons act.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * This is created during field initialisation, so it already exists when showEditDialog
	 * attaches it.
	 */
	private DialogInterface.OnClickListener cancelListener=new RenameCancelListener(this);

	// Sets the dialog's private mShowing flag, which decides whether a button click closes it.
	void setDialogShowing(DialogInterface dialog, boolean bShowing) {
		Field field;
		try {
			field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, bShowing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteCollection(int index, String title) {
		// The delete thread receives the title and the row index, and nothing is removed locally
		// here.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用，请连接网络!", Toast.LENGTH_SHORT).show();
		} else {
			CollectionDeleteThread dThread = new CollectionDeleteThread(this, title, index);
			dThread.start();
		}
	}

	/**
	 * Click Event of the search button.*/
	public void clickCollectionSearchBtn(View view) {
		// Input that is only whitespace counts as empty: a toast asks for a keyword and focus goes
		// back to the search box.
		if (searchEdit.getText() == null
				|| searchEdit.getText().toString().trim().equals("")) {
			SessionStore.showToast(activity, "请输入查询关键字!", Toast.LENGTH_LONG).show();
			searchEdit.requestFocus();
		} else {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				SessionStore.showToast(activity, "网络不可用，请连接网络!", Toast.LENGTH_SHORT).show();
			} else {
				new CollectionLoadThread(this).start();
			}
		}
	}

	/**
	 * Renders each bean as its name and date; getCount follows the shared list, so rows appear or
	 * vanish as that list changes.
	 */
	class CollectionAdapter extends BaseAdapter{
		
		List<CollectionListItemBean> items;
		
		public CollectionAdapter(List<CollectionListItemBean> items) {
			this.items=items;
		}
		
		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder;
			// Rows are inflated only when no recycled view is offered; the tag keeps the two
			// TextViews, so findViewById runs only for new rows.
			if(convertView == null)
			{
				viewHolder=new ViewHolder();
				convertView=LayoutInflater.from(activity)
						.inflate
						(R.layout.my_collection_item, null);
				viewHolder.titleView=(TextView) convertView.findViewById(R.id.collection_title);
				viewHolder.timeView=(TextView) convertView.findViewById(R.id.collection_time);
				
				convertView.setTag(viewHolder);
				
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			
			viewHolder.titleView.setText(items.get(position).getName().trim());
			// Only the text before the first "T" is shown, so "xTy" displays "x", and a value
			// without a T is shown whole.
			viewHolder.timeView.setText(items.get(position).getGisreportdate().split("T")[0]);
			
			return convertView;
		}
		
		class ViewHolder{
			TextView titleView;
			TextView timeView;
		}
		
	}
	
}
