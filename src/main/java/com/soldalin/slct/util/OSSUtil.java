/*
 * Uploads one local file to an object storage bucket through the Aliyun OSS SDK. The temporary STS
 * credentials, endpoint, bucket, object key and public domain all come from the supplied token.
 * The upload runs asynchronously, and the SDK's completion callback reports back to the caller's
 * Callback with either the public URL or a failure.
 */
package com.soldalin.slct.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.soldalin.slct.app.App;
import com.soldalin.slct.model.QinNiuToken;
import com.soldalin.slct.util.timber.Timber;

import java.io.File;

public class OSSUtil {

	/**
	 * Receives the outcome of aliyunUpload; onSuccess gets the public URL of the stored object.
	 */
	public interface Callback{
		void onSuccess(String url);
		void onFail();
	}

	/**
	 * A new client is built on every call, so the token's credentials and these timeouts apply
	 * only to this upload, and the method returns before the upload finishes.
	 */
	public static void aliyunUpload(QinNiuToken token, StringBuilder ensurance, File file, Callback callback) {

		OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(token.aliyunToken.accessKeyId,
				token.aliyunToken.accessKeySecret, token.aliyunToken.securityToken);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
		conf.setSocketTimeout(15 * 1000); // socket超时15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

		OSS oss = new OSSClient(App.getInstance().getApplicationContext(), token.endpoint, credentialProvider, conf);


		// The key is the token's prefix as given, with no file name appended, so the token alone
		// decides where the file is stored.
		String objectKey = token.prefix;
		PutObjectRequest put = new PutObjectRequest(token.bucket, objectKey, file.getAbsolutePath());

		// 异步上传
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				Timber.d("PutObject aliyunLog UploadSuccess");
				// The URL joins the domain and key with a slash; for example domain "d" and prefix
				// "img/1.png" give "d/img/1.png".
				callback.onSuccess(token.domain + "/" + objectKey);
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
					callback.onFail();
				}
				// Server-side failures carry an error code, request id, host id and raw message,
				// which are logged before failure is reported.
				if (serviceException != null) {
					// 服务异常
					Timber.e("ErrorCode " + serviceException.getErrorCode());
					Timber.e("RequestId " + serviceException.getRequestId());
					Timber.e("HostId " + serviceException.getHostId());
					Timber.e("RawMessage " +  serviceException.getRawMessage());
					callback.onFail();
				}
			}
		});
	}
}
