/*
 * Lists the directory entries passed in the launching intent and returns the tapped entry's click
 * number to the caller. The left button and the back layout both just finish without setting a
 * result. The adapter reads mDataList directly, and onCreate replaces that list with the intent
 * extra before the views are built.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.model.Directory;

import java.util.ArrayList;
import java.util.List;

public class DirectoryActivity extends BaseActivity {
	private Button mLeftBtn;
	private TextView mTitleTxt;
	private ListView mListView;
	private RelativeLayout mBackLayout;

	private DirectoryAdapter mAdapter;
	private List<Directory> mDataList = new ArrayList<Directory>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_directory);
		// Runs before initViews so the adapter is built over the passed list rather than the empty
		// initial one.
		mDataList = (List<Directory>) getIntent().getSerializableExtra("INTENT_MAGAZINE_DIRECTORY_LIST");
		findViews();
		initViews();
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mListView = (ListView) findViewById(R.id.directory_listview);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
	}

	private void initViews() {		
		mTitleTxt.setText(R.string.magazine_title_msg);
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mBackLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mAdapter = new DirectoryAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.list_color_selector);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// There is no header here, so the tapped position maps straight to a Directory.
				Directory data = (Directory) parent.getItemAtPosition(position);
				Intent intent = new Intent();
				intent.putExtra("INTENT_DIRECTORY_CLICK_NO", data.getClick_no());
				// The caller receives result code 101, with the click number under
				// "INTENT_DIRECTORY_CLICK_NO".
				DirectoryActivity.this.setResult(101, intent);
				finish();
			}
		});
	}

	private class DirectoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Directory getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a holder is created only for a new row and is read back from the
			// row's tag afterwards.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_directory_item, null, false);
				holder.mDirectoryTitle = (TextView) convertView.findViewById(R.id.directory_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Directory data = getItem(position);
			holder.mDirectoryTitle.setText(data.getText());
			return convertView;
		}

		private class ViewHolder {
			TextView mDirectoryTitle;
		}
	}
}
