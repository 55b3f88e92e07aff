/*
 * Asks BytesEncodingDetect for an encoding index for a file and turns it into a Java charset name
 * through Encoding.javaname. readFile then prints the file's lines decoded with that name, as main
 * does for a fixed path.
 */
package com.tormevex.base.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class EncodingDetect
{
	public static String getJavaEncode(String filePth)
	{
			
		BytesEncodingDetect s = new BytesEncodingDetect();

		int f = s.detectEncoding(new File(filePth));
		
		return Encoding.javaname[f];
		
		
	}
	
	public static void main(String args[])
	{
		
		String path="E:/PWCP_ANM_ARQC_S99_EAIR_ANM_L88_P9_20100126150002424.xml";

		String code=EncodingDetect.getJavaEncode(path);
		
		System.out.println( code);
		
		readFile(path, code);
		
	}
	
	public static void readFile(String filePth,String encode)
	{
		try
		{
		
		// A null or empty encoding falls back to UTF8.
		if(encode==null||"".equals(encode))encode="UTF8";
		
		 InputStreamReader is = new    InputStreamReader(new FileInputStream(filePth),encode);
		
		 BufferedReader br = new BufferedReader(is);
		
		 int t=1;
		 while(true)
		 {
			 String tem= br.readLine();
			 // Reading stops at the first empty or whitespace-only line as well as at end of file,
			 // so later lines are never printed.
			 if(tem==null||tem.trim().length()<=0)break;
			 
			 // drop the first character of the first line
			 if(t==1)
			 {
				 // The check above ensures the line has at least one character, so substring(1)
				 // cannot throw here.
				 tem=tem.substring(1);
				 t++;
			 }
			 System.out.println(tem);
		 }
		 br.close();
		 }
		 catch (FileNotFoundException e) {
            e.printStackTrace();
		 } catch (IOException e) {
	            e.printStackTrace();
	       }
		
		return ;
		
		
	}
}
