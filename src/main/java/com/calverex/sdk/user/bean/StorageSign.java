package com.calverex.sdk.user.bean;

/**
 * The server's sign for one upload: where the file goes, how, until when, and the signature.
 */
public class StorageSign {
    public String objectKey;
    public String url;
    public String method;
    public long expiration;
    public String sign;
}
