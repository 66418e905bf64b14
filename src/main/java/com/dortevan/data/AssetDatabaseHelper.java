/*
 * Installs a prebuilt SQLite database from the app's assets into the app's databases folder.
 * prepareDatabase tries to open the file read-write. If that fails, it deletes the file, lets
 * SQLiteOpenHelper create a placeholder and overwrites it with the asset bytes, taken from one
 * file or from numbered parts joined in order. openDatabase must run afterwards to get a read-only
 * handle, and close releases that handle together with the helper's own.
 */
package com.dortevan.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDatabaseHelper extends SQLiteOpenHelper {

	private final Context context;
	private String dbDirectory = "";
	private String dbName = "km_v";
	private String dbExtension = ".sqlite";
	private SQLiteDatabase database;
	
	public AssetDatabaseHelper(Context context, String appname, String databaseName) {
		super(context, databaseName, null, 1);
		
		// The helper's own databases folder: every copy, check and open path is built from it, so
		// the copy is the file that getReadableDatabase opens.
		this.dbDirectory = context.getDatabasePath(databaseName).getParent() + "/";
		
		// Only the first two dot-separated pieces are used: words.db gives words and .db, words
		// alone falls back to .sqlite, and a.b.c gives a and .b.
		String[] s = databaseName.split("[.]");
		this.dbName = s[0];
		if(s.length > 1)
			this.dbExtension = "." + s[1]; 
		else
			this.dbExtension = ".sqlite"; 
		
		this.context = context;
	}

	/**
	 * Schema and data come from the copied asset, so the create and upgrade hooks do nothing.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	private boolean databaseExists() {
		
		SQLiteDatabase db = null;

    	try{
    		
    		String checkPath = dbDirectory + dbName + dbExtension;
    		// Any SQLiteException, such as a missing or unreadable file, counts as the database
    		// not existing.
    		db = SQLiteDatabase.openDatabase(checkPath, null, SQLiteDatabase.OPEN_READWRITE);
    		
    	}catch(SQLiteException e){}
    	
    	if(db != null)
    		db.close();
    	
    	return db != null;
    }
	
	private void copyFromAssets() throws IOException {
		
		String path = dbDirectory + dbName + dbExtension;
		
		OutputStream os = new FileOutputStream(path);
		byte[] buffer = new byte[1024];
		
			String[] assetList = context.getAssets().list("");
			int assetCount = 0;
			
			for(int j = 0; j < assetList.length; j++){
    			// startsWith matches the plain name and its numbered parts alike, so exactly one
    			// match means a single file and any other count means parts.
    			if(assetList[j].startsWith(dbName + dbExtension))
    				assetCount++;
    		}
			
			if(assetCount == 1){
				
				InputStream is = context.getAssets().open(dbName + dbExtension);

		    	while (true) {
		    		int numBytesRead = is.read(buffer);
		    		if (numBytesRead <= 0) break;
		    		os.write(buffer, 0, numBytesRead);
		    	}
		    	
		    	os.flush();
		    	is.close();
		    	
			}else{
				
				// the database is split into numbered asset parts (.001, .002, ...)
				for(int i = 1; i <= assetCount; i++){
					
					// Pads the index to three digits: 7 gives 0007 then 007, and 12 gives 00012
					// then 012. With no matching asset the loop runs zero times and the file stays
					// empty.
					String ext = "000" + i;
					ext = ext.substring(ext.length() - 3, ext.length());
					
					InputStream is = context.getAssets().open(dbName + dbExtension + "." + ext);

					while (true) {
						int numBytesRead = is.read(buffer);
						if (numBytesRead <= 0) break;
						os.write(buffer, 0, numBytesRead);
					}
					
					os.flush();
			    	is.close();
				}
				
			}
			
			os.close();
    }
	
	public void prepareDatabase() throws IOException {
		
		if(!databaseExists()){
			
			try{
				deleteDatabase();
			}catch(Exception e){
				throw new Error("Error deleting database");
			}
			
			// Opening and closing a readable database makes the helper create the databases folder
			// and file, so copyFromAssets has a path to write to.
			this.getReadableDatabase().close();
			
			try{
              copyFromAssets();
          } catch (IOException e) {
              throw new Error("Error copying database");
          }
		}
		
	}
	
	public void openDatabase(){
		database = SQLiteDatabase.openDatabase(dbDirectory + dbName + dbExtension, null, SQLiteDatabase.OPEN_READONLY);
	}
    
    public void deleteDatabase(){
    	
    	String checkPath = dbDirectory + dbName + dbExtension;
    	
    	try{
    		File file = new File(checkPath);
    		file.delete();
    	}catch(SecurityException se) {
    		throw new Error("Error deleting database");
    	}
    	
    }
    
    @Override
    public synchronized void close() {
    	if(database != null) database.close();
    	super.close();
	}
    
}
