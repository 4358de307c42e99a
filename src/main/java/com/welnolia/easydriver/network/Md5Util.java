/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lowercase hexadecimal characters, or an empty
 * string for empty input.
 */
package com.welnolia.easydriver.network;

/**
* 生成字符串的MD5（java实现）
* 
*/
public class Md5Util
{
    static java.security.MessageDigest digest = null;

    public static String md5(String s)
    {
    	// Empty input returns an empty string rather than the digest of zero bytes.
    	if(s.length() == 0)
    		return "";
        byte[] by = null;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes("UTF-8"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        by = digest.digest();
        StringBuffer buf = new StringBuffer();
        // Single-digit hex values get a leading zero so every byte takes two characters, e.g. 0x0a
        // becomes 0a.
        for (int i = 0; i < by.length; ++i)
            if(Integer.toHexString(0xff&by[i]).length()==1)
                buf.append("0").append(Integer.toHexString(0xFF&by[i]));
            else
                buf.append(Integer.toHexString(0xFF&by[i]));
        return buf.toString();
    }
}
