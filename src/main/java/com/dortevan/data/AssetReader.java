/*
 * Reads a whole asset file as UTF-8 text through a 1024-char buffer; any IOException, including a
 * missing asset, yields an empty string.
 */
package com.dortevan.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class AssetReader {

	public static String readAsset(Context context, String filename){
		
		String out = "";
		
		try{
			InputStream stream = context.getAssets().open(filename);
			out = readStream(stream);
		}catch(IOException e){
			
		}
		
		return out;
		
	}
	
	private static String readStream(InputStream stream) throws IOException {
		
		if (stream != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				// The finally block closes the stream even when decoding fails, and the exception
				// still reaches readAsset.
				stream.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}
}
