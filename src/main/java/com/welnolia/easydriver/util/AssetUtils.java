package com.welnolia.easydriver.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

	
	
	/**
	 * 将asset下的文件复制到指定路径
	 * @param context
	 * @param destPath 目标文件路径
	 * @param sourceName 源文件路径
	 */
	public static void copyAssetToFile(Context context,String destPath,String sourceName){
		// Any IOException is printed and the partly written file removed, so a later call copies
		// again instead of finding a broken file.
		try {
			FileOutputStream os=null;
			InputStream is = context.getAssets().open(sourceName);
			
			
			if (is != null) {
				File destFile=new File(destPath);
				  // The file is created first; a missing parent directory makes createNewFile
				  // throw and skips the copy.
				  if (!destFile.exists()){  
			            destFile.createNewFile();  
			        }  
				  
				  if(destFile.exists()){
					  
					os=new FileOutputStream(destFile);
					// Copies in 8 KB chunks; a 20000-byte asset takes three reads of 8192, 8192
					// and 3616 bytes.
					byte[]b=new byte[8192];
					int len=0;
					
					while ((len=is.read(b))>0) {
						os.write(b, 0, len);
					}
				}
				
				  // Streams are closed only on the normal path; an exception during the copy
				  // leaves them open.
				  if(os!=null){
					  os.close();
				  }
				  if(is!=null){
					  is.close();
				  }
				  
					
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			new File(destPath).delete();
		}
	}
	

	
	/**
	 *  获取 外存储器 file
	 * @param context
	 */
	public static String getExternalStoragePath(Context context){
		
		String state = Environment.getExternalStorageState(); 
		if(state.equals(Environment.MEDIA_MOUNTED)){
			// Returns null when storage is not mounted, so callers must check before building
			// paths.
			File filesDir =context.getExternalFilesDir("mounted"); 
			return filesDir.getAbsolutePath();
		}
		
		return null;
	}
	
	
}
