/*
 * Loads the face codes once and shares them. getInstance gives the single holder, getFileText
 * fills it from the asset file, and getFaceList hands out copies. getFileText has to run before
 * the list is used, or getFaceList returns an empty list.
 */
package com.taobao.tianxia.seller.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the face codes that the face panel offers, read once from the app's assets file
 * face.txt (one code a line, in panel order).
 */
public class FaceConversionUtil {

	private static final String FACE_FILE = "face.txt";

	private static FaceConversionUtil mFaceConversionUtil;

	private List<String> mFaceList = new ArrayList<String>();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstance() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	/**
	 * Reads the face list the first time; later calls keep it.
	 */
	public synchronized void getFileText(Context context) {
		// Only an empty list is read, so a read that failed or found no codes is tried again on
		// the next call.
		if (!mFaceList.isEmpty()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(FACE_FILE), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Surrounding spaces are removed and blank lines skipped, so a stray empty
					// line adds no face.
					line = line.trim();
					if (line.length() > 0) {
						mFaceList.add(line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Log.e("FaceConversionUtil", "face list not read", e);
		}
	}

	public synchronized List<String> getFaceList() {
		// A copy, so callers may remove entries, as the face panel does, without changing the
		// shared list.
		return new ArrayList<String>(mFaceList);
	}
}
