/*
 * Subclasses build their page only in onInitView; onCreateView passes on the inflater and
 * container but drops the saved state.
 */
package com.taobao.tianxia.seller.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A module's page: its view comes from onInitView.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onInitView(inflater, container);
	}

	public abstract View onInitView(LayoutInflater inflater, ViewGroup container);

	/**
	 * Goes through the host activity, so it throws NullPointerException if called while the
	 * fragment is not attached.
	 */
	public LayoutInflater getLayoutInflater() {
		return getActivity().getLayoutInflater();
	}
}
