/*
 * Download accessor for install packages that runs the base exception handling and then, while
 * error toasts are on (the default), shows a short message for the failure; setToastError turns
 * this off.
 */
package com.taobao.tianxia.seller.model;

import android.content.Context;
import android.widget.Toast;

import com.cyterel.lib.communication.http.DownloadAccessor;
import com.taobao.tianxia.seller.R;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

/**
 * 安装包下载类
 * 
 */
public class ApkAccessor extends DownloadAccessor {

	
	private boolean mToastError = true;
	public ApkAccessor(Context context) {
		super(context);
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		if (mToastError) {
			int id = R.string.err_fatal;
			// Network-level failures (socket, interrupted I/O, unknown host or unknown service)
			// get the network message; any other exception keeps the generic fatal message.
			if (e instanceof SocketException
					|| e instanceof InterruptedIOException
					|| e instanceof UnknownHostException
					|| e instanceof UnknownServiceException) {
				id = R.string.err_net;
			}
			// The anonymous Runnable can only capture a final local, hence the copy of the chosen
			// id.
			final int resId = id;
			// The toast is posted through the inherited handler rather than shown directly, so it
			// runs on that handler's thread.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, resId, Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	public boolean isToastError() {
		return mToastError;
	}

	public void setToastError(boolean isToastError) {
		this.mToastError = isToastError;
	}

}
