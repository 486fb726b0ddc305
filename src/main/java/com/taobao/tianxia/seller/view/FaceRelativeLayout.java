/*
 * Wires up the live interview's send bar once it has been inflated. It finds the input and the
 * face grid among its children, fills the grid from the face list and toggles the grid with the
 * emoji button. A tapped face puts its code at the cursor. Opening the grid hides the soft
 * keyboard and moves focus to this layout, and hideFaceView lets a caller close the grid first.
 * expression, replaceExpression and pic are parallel arrays, one face per index.
 */
package com.taobao.tianxia.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.util.FaceConversionUtil;
import com.taobao.tianxia.seller.util.NumberHelper;

import java.util.List;

/**
 * The send bar of the live interview: the input, the send button and a face panel opened by
 * live_send_emoji, whose faces put their code into the input. A text shows a face where it holds
 * one of the codes in expression: the code is swapped for the same index of replaceExpression
 * (a pattern that matches itself and does not hold the code) and that is drawn with pic.
 */
public class FaceRelativeLayout extends RelativeLayout {

	/**
	 * Index i here, in replaceExpression and in pic is the same face; e.g. index 12 is [爱心] with
	 * <f:aixin> and R.drawable.aixin. A face added or moved has to change in all three arrays.
	 */
	public static final String[] expression = { "[微笑]", "[大笑]", "[害羞]",
			"[惊讶]", "[大哭]", "[生气]", "[流汗]", "[思考]", "[鼓掌]", "[握手]",
			"[加油]", "[强]", "[爱心]", "[玫瑰]", "[礼物]", "[拜拜]", "[困了]",
			"[疑问]", "[胜利]", "[再见]" };

	public static final String[] replaceExpression = { "<f:weixiao>",
			"<f:daxiao>", "<f:haixiu>", "<f:jingya>", "<f:daku>", "<f:shengqi>",
			"<f:liuhan>", "<f:sikao>", "<f:guzhang>", "<f:woshou>",
			"<f:jiayou>", "<f:qiang>", "<f:aixin>", "<f:meigui>", "<f:liwu>",
			"<f:baibai>", "<f:kunle>", "<f:yiwen>", "<f:shengli>",
			"<f:zaijian>" };

	public static final int[] pic = { R.drawable.weixiao, R.drawable.daxiao,
			R.drawable.haixiu, R.drawable.jingya, R.drawable.daku,
			R.drawable.shengqi, R.drawable.liuhan, R.drawable.sikao,
			R.drawable.guzhang, R.drawable.woshou, R.drawable.jiayou,
			R.drawable.qiang, R.drawable.aixin, R.drawable.meigui,
			R.drawable.liwu, R.drawable.baibai, R.drawable.kunle,
			R.drawable.yiwen, R.drawable.shengli, R.drawable.zaijian };

	private EditText mInput;

	private GridView mFaceView;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both children must be inside this layout's XML; without them the casts or setAdapter
		// fail during inflation.
		mInput = (EditText) findViewById(R.id.live_write_input);
		mFaceView = (GridView) findViewById(R.id.gridview);
		mFaceView.setAdapter(new FaceAdapter());
		mFaceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's item is the face code, e.g. "[爱心]", not a drawable.
				String code = (String) parent.getItemAtPosition(position);
				int start = mInput.getSelectionStart();
				// -1 means there is no cursor, so the code is appended at the end.
				if (start < 0) {
					start = mInput.length();
				}
				mInput.getText().insert(start, code);
			}
		});
		findViewById(R.id.live_send_emoji).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// One button toggles the panel: if it was open it closes, otherwise it
						// opens.
						if (!hideFaceView()) {
							showFaceView();
						}
					}
				});
	}

	/**
	 * Opens the panel in place of the soft keyboard; the layout takes the focus so that its key
	 * listener gets the back key.
	 */
	private void showFaceView() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first so that it and the panel are never shown together.
		imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
		mFaceView.setVisibility(View.VISIBLE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	/**
	 * Closes the face panel; true when it was open.
	 */
	public boolean hideFaceView() {
		// Returns false when the panel is already hidden, so a caller can tell whether anything
		// was closed.
		if (mFaceView.getVisibility() == View.VISIBLE) {
			mFaceView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Linear search over the codes in expression; gives -1 for a code not listed there.
	 */
	private static int indexOf(String code) {
		for (int i = 0; i < expression.length; i++) {
			if (expression[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	private class FaceAdapter extends BaseAdapter {

		private List<String> mFaces;

		/**
		 * Filled lazily and fetched again while empty, so faces read later by getFileText still
		 * appear.
		 */
		private List<String> faces() {
			if (mFaces == null || mFaces.isEmpty()) {
				mFaces = FaceConversionUtil.getInstance().getFaceList();
				// Codes from the file with no picture are dropped, so pic[indexOf(...)] in getView
				// never sees -1. Walking backwards keeps remove(i) from shifting entries not yet
				// checked.
				for (int i = mFaces.size() - 1; i >= 0; i--) {
					if (indexOf(mFaces.get(i)) < 0) {
						mFaces.remove(i);
					}
				}
			}
			return mFaces;
		}

		@Override
		public int getCount() {
			return faces().size();
		}

		@Override
		public String getItem(int position) {
			return faces().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView face = (ImageView) convertView;
			if (face == null) {
				// Cells are built once, 40 dp square, and reused through convertView; only the
				// image and the description change per position.
				int size = NumberHelper.dip2px(getContext(), 40);
				face = new ImageView(getContext());
				face.setLayoutParams(new AbsListView.LayoutParams(size, size));
				face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			face.setImageResource(pic[indexOf(getItem(position))]);
			face.setContentDescription(getItem(position));
			return face;
		}
	}
}
