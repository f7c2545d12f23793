/*
 * Reads and writes Java properties files in a "load" folder under the process's working directory,
 * creating that folder when absent. readProp and writeProp build the same path, so a name written
 * by one is read back by the other. I/O failures surface as UncheckedIOException, and each stream
 * is closed in a finally block through closeSilently.
 */
package com.selvivik.bundle.datasource.info;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;

public class DataSourceUtil {
	/**
	 * 获取properties文件
	 */
	public static Properties readProp(String name){
		Properties p = new Properties();
        String root = System.getProperty("user.dir")+File.separator+"load";
        File rootFile = new File(root);
        if(!rootFile.exists()){
        	rootFile.mkdir();
        }
        File file = new File(rootFile.getPath()+File.separator+name);
        // A missing file yields an empty Properties; read errors are thrown as UncheckedIOException.
        if (!file.exists()){
            return p;
        }
        // Starting at null lets the finally block skip closing when the stream was never opened.
        FileInputStream is = null;
        try{
            is = new FileInputStream(file);
            p.load(is);
        } catch (FileNotFoundException e) {
        	throw new UncheckedIOException(e);
        } catch (IOException e) {
        	throw new UncheckedIOException(e);
        } finally{
        	closeSilently(is);
        }
        return p;
	}
	
	
	/**
	 * 将properties对象保存
	 * @param name properties文件名
	 * @param map 键值对
	 */
	public static void writeProp(String name,Map<String,String> map){
        String root = System.getProperty("user.dir")+File.separator+"load";
        File rootFile = new File(root);
        if(!rootFile.exists()){
        	rootFile.mkdir();
        }
        File file = new File(rootFile.getPath()+File.separator+name);
        FileOutputStream fos = null;
        try{
            // Opening truncates any existing file, so keys absent from the map are lost rather
            // than merged.
            fos = new FileOutputStream(file);
            Properties p = new Properties();
            for(String key : map.keySet()){
            	p.put(key,map.get(key));
            }
            // An empty comment still writes a comment line before the timestamp line.
            p.store(fos, "");
        } catch (FileNotFoundException e) {
        	throw new UncheckedIOException(e);
        } catch (IOException e) {
        	throw new UncheckedIOException(e);
        } finally{
        	closeSilently(fos);
        }
	}
	
	/**
	 * Swallows close errors so they cannot replace an exception already thrown in the caller's try
	 * body; returns null in every case.
	 */
	public static Closeable closeSilently(Closeable closeable){
		try {
			if(null!=closeable){
				closeable.close();
			}
		} catch (IOException e) {
		}
		return null;
	}
}
