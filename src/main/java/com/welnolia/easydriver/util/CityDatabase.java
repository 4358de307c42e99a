/*
 * Provides a city-name SQLite database that ships as a raw resource. When the target file does not
 * exist yet, open copies the resource bytes into it under the app's data directory and opens that
 * copy. Otherwise open keeps whatever the database field already holds. Call open before querying
 * and close afterwards. Every construction overwrites the static dataDir.
 */
package com.welnolia.easydriver.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.welnolia.easydriver.act.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabase {

	
	
	public static String dataDir; 
	private Context context; 
	private SQLiteDatabase database; //添加一个SQLiteDatabase对象 
	private   String packageName; 
	
	/**
	 * Bytes read per chunk while copying the resource.
	 */
	private final int bufferSize=400000;
	
	public CityDatabase(Context context){
		this.context=context; 
		
		packageName = context.getApplicationInfo().packageName; 
	    // If getDataDirectory returns /data, a package p gives /data/data/p, and the database file
	    // goes there.
	    dataDir = "/data" +
	    		Environment.getDataDirectory().getAbsolutePath() + 
	    		"/" + packageName ; 
	}
	
	
	public void open(){
		database = openDatabase(dataDir + "/" 
				+ "china_city_name.db"); 
	}
	
	
	
	private SQLiteDatabase openDatabase(String databasefilename){ 
		/**
		 * 不存在再复制
		 */
		if (!(new File(databasefilename)).exists()) { 
			InputStream is = context.getResources().openRawResource(R.raw.china_city_name);
			
			
			try {
				FileOutputStream fos = new FileOutputStream(databasefilename);
				byte[]b=new byte[bufferSize];
				int len=0;
				while ((len=is.read(b))>0) {
					fos.write(b,0,len);
				}
				fos.close(); 
				is.close();
				// The copy is opened only after both streams are closed, so the file is fully
				// written first.
				return SQLiteDatabase.openOrCreateDatabase(databasefilename, null);
				
			} catch (FileNotFoundException e) {
				// On a failed copy the trace is printed and the method falls through to return the
				// current field.
				e.printStackTrace(); 
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} 
		
		// Reached when the file already existed or the copy failed; it returns the field, which is
		// still null on a fresh instance.
		return database;
	}
	
	
	
	public void close(){
		// The null and isOpen checks make close harmless before open or when called twice.
		if(database!=null&&database.isOpen()){
			database.close();
		}
	}
}
