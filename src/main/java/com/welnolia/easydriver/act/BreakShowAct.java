/*
 * Lists traffic-violation records handed over by the query screen. onCreate reads the plate and
 * car-type extras plus a byte array under "data" in the "break_bundle" bundle. It deserializes
 * that array into CheckBreakResultItemBean[] and gives it to BreakAdapter. While parsing, it
 * totals points and fines into the summary line. A failed read yields an empty array, so the list
 * is empty and the summary keeps its layout text.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.bean.CheckBreakResultItemBean;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class BreakShowAct extends BaseActivity {
	ListView listView;
	Intent intent;
	TextView totalView, carBrandNumberView, carTypeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_break_show);
		TextView titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("违章记录");

		totalView = (TextView) findViewById(R.id.break_total_show_tv);
		carBrandNumberView = (TextView) findViewById(R.id.car_brand_number_tv);
		carTypeView = (TextView) findViewById(R.id.car_type_tv);
		listView = (ListView) findViewById(R.id.break_show_ls);

		intent = getIntent();
		carBrandNumberView.setText(intent.getStringExtra("car_brand"));
		// The car_type extra and the break_bundle bundle are used without null checks, so the
		// launching screen must always supply them.
		carTypeView.setText(intent.getStringExtra("car_type").trim());
		Bundle bundle = intent.getBundleExtra("break_bundle");
		byte[] bytes = bundle.getByteArray("data");
		
		CheckBreakResultItemBean[] beans = parseBeans(bytes);
		BreakAdapter adapter = new BreakAdapter(beans);
		listView.setAdapter(adapter);

	}

	/**
	 * Reads back an array written with ObjectOutputStream. The summary text is set as a side
	 * effect, so totalView must already be bound when this runs.
	 */
	private CheckBreakResultItemBean[] parseBeans(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			CheckBreakResultItemBean[] beans = (CheckBreakResultItemBean[]) ois
					.readObject();
			// 汇总数据
			int fa = 0, fe = 0, total_money = 0, total_fen = 0;
			int count = beans.length;
			String fen = ""; // 扣分
			String money = "";// 罚款
			for (int i = 0; i < count; i++) {
				// fa and fe are reset for each record, so a record whose value is blank or not a
				// number adds 0 rather than the previous record's value.
				fa = 0;
				fe = 0;
				fen = beans[i].getFen();
				money = beans[i].getMoney();

				// A null fen or money makes trim throw. The outer catch then turns that into an
				// empty result for the whole list, not just a skipped record.
				if (!fen.trim().equals("")) {
					try {
						fa = Integer.parseInt(fen.trim());
					} catch (Exception e) {
						fa = 0;
					}
				}
				if (!money.trim().equals("")) {
					try {
						fe = Integer.parseInt(money.trim());
					} catch (Exception e) {
						fe = 0;
					}
				}
				total_fen += fa;
				total_money += fe;
			}
			// Example: two records with fen "3" and "6" and money "200" and "abc" give count 2, 9
			// points and 200 yuan, because "abc" fails to parse and counts as 0.
			String text = String.format("共%s条违章，扣%s分，罚款%s元", count, total_fen, total_money);
			totalView.setText(text);
			return beans;
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The empty array keeps the adapter's getCount at 0 instead of failing on a null array.
		return new CheckBreakResultItemBean[0];
	}

	/**
	 * 违章记录列表适配器
	 */
	class BreakAdapter extends BaseAdapter {
		CheckBreakResultItemBean[] beans;

		public BreakAdapter(CheckBreakResultItemBean[] beans) {
			this.beans = beans;
		}

		@Override
		public int getCount() {
			return beans.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when the list offers no recycled view. Recycled rows
			// reuse the ViewHolder kept in their tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.break_show_item, null);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.break_show_time_tv);
				holder.placeView = (TextView) convertView
						.findViewById(R.id.break_show_place_tv);
				holder.reasonView = (TextView) convertView
						.findViewById(R.id.break_show_reason_tv);
				holder.fineView = (TextView) convertView
						.findViewById(R.id.break_show_fine_tv);
				holder.markView = (TextView) convertView
						.findViewById(R.id.break_show_mark_tv);
				convertView.setTag(holder);
				// Inflating with a null parent leaves the row without layout params, so they are
				// set here to fill the width and wrap the height.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.timeView.setText(beans[position].getDate().trim());
			holder.placeView.setText(beans[position].getArea().trim());
			String text = beans[position].getAct().trim();
			// The pattern is the text backslash, backslash, r, which is replaced by a real
			// carriage return. The next line does the same for n, so escaped line breaks in the
			// reason text display as actual breaks.
			text = text.replace("\\\\r", "\r");
			text = text.replace("\\\\n", "\n");
			holder.reasonView.setText(text);
			holder.fineView.setText(beans[position].getMoney() + "");
			holder.markView.setText(beans[position].getFen() + "");
			return convertView;
		}

		class ViewHolder {
			TextView timeView;
			TextView placeView;
			TextView reasonView;
			TextView fineView;
			TextView markView;
		}
	}
}
