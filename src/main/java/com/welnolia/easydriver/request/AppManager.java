/*
 * Process-wide singleton that holds a server host, an image URL and a Drawable for callers to
 * share, and fetches images over HTTP. downloadImage opens a POST connection through
 * openPostStream, writes its second argument as the request body and reads the whole response into
 * a byte array. decodeDrawable turns such bytes into a BitmapDrawable.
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
import java.net.URLConnection;

public class AppManager {

		/**
		 * Created lazily by the first getInstance call and then reused for as long as the class
		 * stays loaded.
		 */
		private static AppManager instance = null;
		private String serverHost;
		private Drawable drawable;
		private String imageUrl = "";
		
		private AppManager() {
			// 隐藏构造方法
		}
		
		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		
		public static AppManager getInstance() {
			if (instance == null)
				instance = new AppManager();
			return instance;
		}

		public Drawable getDrawable() {
			return drawable;
		}

		public void setDrawable(Drawable drawable) {
			this.drawable = drawable;
		}

		public String getServerHost() {
			return serverHost;
		}

		public void setServerHost(String serverHost) {
			this.serverHost = serverHost;
		}
		
		/**
		 * Returns null without connecting when url, port or the stored serverHost is null or
		 * empty; serverHost is only checked, and the request goes to url. An IOException is
		 * printed and also gives null.
		 */
		public byte[] downloadImage(String url,String port) {
			byte[] bitmap = null;
			if(url == null || url.equals("") || serverHost == null || serverHost.equals("") || port == null || port.equals("")){
				return null;
			}
			try {
				InputStream inputStream = openPostStream(url,port);
				bitmap = readAllBytes(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		public Drawable decodeDrawable(byte[] data){
			BitmapDrawable bitmapDrawable = null;
			if(data != null && data.length > 0){
				Bitmap bitmap = BitmapFactory.decodeByteArray(data,0,data.length,null);
				bitmapDrawable = new BitmapDrawable(bitmap);
			}
			return bitmapDrawable;
		}
		
		/**
		 * A malformed url returns null instead of throwing; any other IOException from connecting,
		 * writing or reading reaches the caller.
		 */
		public InputStream openPostStream(String url,String port) throws IOException
		{   
			URL m_url;
			InputStream inputStream = null;
			try {
				m_url = new URL(url);
				URLConnection connection = m_url.openConnection();
				HttpURLConnection httpConn = (HttpURLConnection) connection;
				httpConn.setDoOutput(true);
				httpConn.setRequestMethod("POST");
				PrintWriter writer = new PrintWriter(httpConn.getOutputStream());
				writer.print(port);
				writer.flush();
				writer.close();
				inputStream = httpConn.getInputStream();
			} catch (MalformedURLException e) {
				return inputStream;
			}
			return inputStream;
		}
		
		private byte[] readAllBytes(InputStream inputStream) throws IOException{
			if (inputStream != null) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				int value;
				// Copies one byte per read call until end of stream (-1); a null stream gives null
				// rather than an empty array.
				while ((value = inputStream.read()) != -1){
					outputStream.write(value);
				}
				byte[] buffer = outputStream.toByteArray();
				outputStream.close();
				return buffer;
			} else {
				return null;
			}
		}
}
