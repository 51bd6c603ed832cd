/*
 * Fragment that shows the My Photo grid. Each onCreateView builds a new AdapterMyPhoto, which
 * rescans the photo folder, so MainActivity refreshes the grid by detaching and re-attaching this
 * fragment.
 */
package com.welvito.camera1080.editor.myphoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welvito.camera1080.editor.MainActivity;
import com.welvito.camera1080.editor.R;

public class FragmentMyPhoto extends Fragment implements View.OnClickListener {

	AdapterMyPhoto mAdapterMyPhoto;
	GridView gridView;

	MainActivity mMainActivity;

	/**
	 * The framework uses this no-argument constructor when it recreates the fragment.
	 */
	public FragmentMyPhoto() {
	}

	public FragmentMyPhoto(MainActivity mMainActivity) {
		this.mMainActivity = mMainActivity;

	}

	public AdapterMyPhoto getmAdapterMyPhoto() {
		return mAdapterMyPhoto;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		// Read from the host each time, so a fragment restored through the no-argument constructor
		// still has it.
		mMainActivity = (MainActivity) getActivity();
		View v = layoutInflater.inflate(R.layout.fragment_image, null);
		gridView = (GridView) v.findViewById(R.id.gridView);

		mAdapterMyPhoto = new AdapterMyPhoto(mMainActivity);
		gridView.setAdapter(mAdapterMyPhoto);

		return v;
	}

	@Override
	public void onClick(View v) {

	}

	public void setmAdapterMyPhoto(AdapterMyPhoto mAdapterMyPhoto) {
		this.mAdapterMyPhoto = mAdapterMyPhoto;
	}

}
