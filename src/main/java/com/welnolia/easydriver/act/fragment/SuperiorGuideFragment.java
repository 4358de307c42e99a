/*
 * Inflates the fixed guide layout and keeps no state; inflate is called with attachToRoot false
 * because the fragment manager adds the view itself.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnolia.easydriver.act.R;

/**
 * 等级排名的第二页：高手指南（固定的说明文字）
 */
public class SuperiorGuideFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_super_guide, container, false);
	}
}
