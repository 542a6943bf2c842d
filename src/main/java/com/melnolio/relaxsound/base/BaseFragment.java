/*
 * Base fragment that stores its host activity as a Context in onCreate. Once the view exists, it
 * calls initViews with the root view and then initData, so data setup can rely on views that are
 * already bound.
 */
package com.melnolio.relaxsound.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected abstract void initViews(View view);
	protected abstract void initData();
	public Context activity;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		initData();
	}
}
