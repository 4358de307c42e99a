/*
 * Wraps BaseRequest form posting and adds a raw POST path: fetchBytes sends a body string through
 * postForStream, reads the reply fully with readStream, and toDrawable can decode those bytes into
 * an image. fetchBytes returns null on empty input or an IOException, and toDrawable returns null
 * for null or empty data.
 */
package com.welnolia.easydriver.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.httpclient.NameValuePair;

public class HttpModel extends BaseRequest {

	public int postForm(String url, NameValuePair[] params) {
		// prepare has to run before execute, which returns the status code; getResponse then reads
		// the body of that exchange.
		prepare(url, params);
		return execute();
	}
	public String getResponse() {
		return response.getBody();
	}
	
	public byte[] fetchBytes(String url, String qsSuffix) {
		byte[] data = null;
		if(url != null && !url.equals("") && qsSuffix != null && !qsSuffix.equals("")) {
			InputStream content;
			try {
				content = postForStream(url, qsSuffix);
				data = readStream(content);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	public Drawable toDrawable(byte[] data) {
		BitmapDrawable image = null;
		
		if(data != null && data.length > 0) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					null);
			image = new BitmapDrawable(bitmap);
		}
		return image;
    }
	public InputStream postForStream(String url, String qsSuffix)
			throws IOException {

		InputStream is = null;
		try {
			URL httpUrl = new URL(url);

			// qsSuffix is written unchanged as the POST body; a malformed URL is caught here and
			// gives a null stream.
			HttpURLConnection conn = (HttpURLConnection) httpUrl
					.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			PrintWriter writer = new PrintWriter(conn.getOutputStream());
			writer.print(qsSuffix);
			writer.flush();
			writer.close();
			is = conn.getInputStream();

		} catch (MalformedURLException e) {
		}
		return is;
	}
	private byte[] readStream(InputStream is) throws IOException {  
        if(is != null) {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
            int b = is.read();  
            // Reads one byte per call until read returns -1 at end of stream.
            while(b != -1) {  
                outStream.write(b);  
                b = is.read();  
            }  
            byte[] data = outStream.toByteArray();  
            outStream.close();  
            return data;  
        }
		return null;
	}
}
