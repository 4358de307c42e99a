/*
 * Help menu shown as a grid. iconIds, titles and itemIds are parallel arrays, and buildGridItems
 * joins them by index into one map per cell. A click reads the "id" from the clicked map and opens
 * the matching screen.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 帮助Activity
 */
public class HelpActivity extends BaseActivity{
	
	GridView gridView;
	
	/** GridView列表子项图标id */
	int[] iconIds;
	/** GridView列表子项文字描述 */
	String[] titles;
	/** GridView列表子项点击id */
	int[] itemIds;
	
	/** GridView列表子项点击id的取值 */
	private final int useHelpId = 16;
	/**
	 * The ids 16 to 19 are compile-time constants, which the switch in GridItemClickListener needs
	 * for its case labels.
	 */
	private final int commonDriveId = 17;
	private final int emergencyId = 18;
	private final int obdPositionId = 19;
	ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String,Object>>();
	
	private final int useHelpIndex = 0;
	private final int commonIndex = 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_help_act);
		iconIds = new int[]{
				R.drawable.use_help,
				R.drawable.drive_common,
				R.drawable.emergent_action,
				R.drawable.obd_position,
				};
		titles = new String[]{
				"\u4f7f\u7528\u5e2e\u52a9",
				"\u884c\u8f66\u5b9d\u5178",
				"\u7d27\u6025\u907f\u9669",
				"OBD\u4f4d\u7f6e",
				};
		// The three arrays must have the same length; the loop runs over iconIds.length, so a
		// shorter titles or itemIds array throws ArrayIndexOutOfBoundsException.
		itemIds = new int[]{
				useHelpId,
				commonDriveId,
				emergencyId,
				obdPositionId,
				};
		initGrid();
	}

	/**
	 * 初始化GridView
	 */
	private void initGrid(){
		((TextView)findViewById(R.id.tv_name)).setText("\u5e2e\u52a9");
		gridView = (GridView) findViewById(R.id.help_gridview);
		
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//点击不显示黄色（按钮被选中的颜色）
		
		buildGridItems();
		// The two keys are bound by position to the two view ids. The Integer icon id is shown as
		// an image resource, and the title as text.
		SimpleAdapter adapter = new SimpleAdapter(
				this, 
				gridItems, 
				R.layout.gridview_item, 
				new String[]{"gridview_img", "gridview_tv"}, 
				new int[]{R.id.gridview_img, R.id.gridview_tv});
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * 构建GridView列表项数据
	 */
	private void buildGridItems(){
		for (int i = 0; i < iconIds.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("gridview_img", iconIds[i]);
			item.put("gridview_tv", titles[i]);
			item.put("id", itemIds[i]);
			// Items are added to the field, so calling this a second time would duplicate every
			// cell.
			gridItems.add(item);
		}
	}
	
	/**
	 * GridView列表项单击事件监听器
	 */
	class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// SimpleAdapter returns the map from gridItems at that position, so this cast holds.
			HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
			// The id is stored as an Integer; it goes through toString and parseInt to become an
			// int again.
			int itemid = Integer.parseInt(item.get("id").toString());
			switch (itemid) {
			case useHelpId:
				startActivity(new Intent(activity, UseHelpAct.class));
				break;
			case commonDriveId:
				// Both CommonOrAction entries use classFlag to tell the screen what to show: 0
				// here and 1 for the emergency entry, which also passes a "classname" extra.
				Intent intent = new Intent(activity, CommonOrAction.class);
				intent.putExtra("classFlag", 0);
				startActivity(intent);
				break;
			case emergencyId:
				Intent intent1 = new Intent(activity, CommonOrAction.class);
				intent1.putExtra("classname", "HelpActivity");
				intent1.putExtra("classFlag", 1);
				startActivity(intent1);
				break;
			case obdPositionId:
				Intent intent2 = new Intent(activity, OBDPositionActivity.class);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
		
	}

}
