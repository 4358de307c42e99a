/*
 * Shows a list of refuelling records and opens an edit screen for a tapped one. The host activity
 * from onAttach and the list passed to RecordAdapter are kept in static fields, shared by every
 * instance of this fragment and of the adapter. The adapter inflates rows with the stored
 * activity, and onListItemClick reads the tapped record from the stored list. When debugging is
 * enabled, a notice dialog replaces the edit screen.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.act.AddFuelActivity;
import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.RefuelRecordAcitvity;
import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.FormatUtil;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 加油记录列表
 */
public class RefuelRecordFragment extends ListFragment implements AdapterView.OnItemClickListener{
	/**
	 * Assigned only by the RecordAdapter constructor, so an adapter must be built before the list
	 * is drawn or clicked. A newer adapter replaces the list for all users.
	 */
	private static List<BAddoil> recordList;
	/**
	 * Set on each attach; the static adapter inflates its rows from this activity.
	 */
	private static RefuelRecordAcitvity recordActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        recordActivity = (RefuelRecordAcitvity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_refuel_record, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// With ServerConfig.debugEnabled, a tap shows the guest notice and no edit screen opens.
		if(ServerConfig.debugEnabled){
			showNoticeDialog("对不起，游客身份无法进行油耗编辑操作，请前往注册界面进行注册！");
		}else{
			// 打开编辑加油信息界面
			Intent intent = new Intent(recordActivity,AddFuelActivity.class);
			intent.putExtra("update", recordList.get(position));
			// Started from the activity with request code 100, so the result goes to the
			// activity's onActivityResult, not this fragment's.
			recordActivity.startActivityForResult(intent, 100);
		}
	}

	public void showNoticeDialog(String message){
		final Dialog confirmDialog = new Dialog(recordActivity, R.style.custom_dialog);
		LayoutInflater inflater = (LayoutInflater) recordActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.no_data_notify, null);
		TextView contentTextView = (TextView) dialogView.findViewById(R.id.diglog_content);
		contentTextView.setText(message);
		View button = dialogView.findViewById(R.id.dialog_ok);
		button.setOnClickListener(new DialogDismissClickListener(RefuelRecordFragment.this, confirmDialog));
		confirmDialog.setContentView(dialogView);
		// Touches outside the dialog do not close it. The OK button's listener receives both this
		// fragment and the dialog.
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
	}

	/**
	 * 加油记录列表适配器
	 */
	public static class RecordAdapter extends BaseAdapter {

		public RecordAdapter(List<BAddoil> list) {
            recordList = list;
		}
		@Override
		public int getCount() {
			return recordList.size();
		}

		@Override
		public Object getItem(int position) {
			return recordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			if(convertView == null) {
				convertView = LayoutInflater.from(recordActivity).inflate(R.layout.list_item_refuel_record, null);
				holder = new RecordViewHolder();
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
				holder.oilNumberText = (TextView) convertView.findViewById(R.id.tv_oil_number);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			// 设置列表数据
			BAddoil oilBean = recordList.get(position);
			Date addOilTime = oilBean.getAddDate();
			// Dates are shown through FormatUtil's shared month-day format.
			String dateStr = FormatUtil.monthDayFormat.format(addOilTime);
			holder.dateText.setText(dateStr);
			String oilNumStr = formatOilNumber(oilBean.getOilnumber());
			holder.oilNumberText.setText(oilNumStr + " L");
			
			return convertView;
		}
		
		private String formatOilNumber(Double oilNumber) {
			// The result always has two decimals: 40 becomes "40.00" and 35.5 becomes "35.50".
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(oilNumber);
		}

		class RecordViewHolder {
			private TextView dateText;
			private TextView oilNumberText;
		}
	}
}
