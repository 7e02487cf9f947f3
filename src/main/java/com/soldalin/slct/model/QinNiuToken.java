package com.soldalin.slct.model;

/**
 * An upload token: where the file goes (endpoint, bucket, prefix as its key), the public domain it is
 * served from, and the STS credentials to put it with.
 */
public class QinNiuToken {

	public String endpoint;
	public String bucket;
	public String prefix;
	public String domain;
	public AliyunToken aliyunToken;

	public static class AliyunToken {
		public String accessKeyId;
		public String accessKeySecret;
		public String securityToken;
	}
}
