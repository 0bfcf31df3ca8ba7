package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/** Stand-in for aFileChooser's FileUtils: the picker intent and a Uri's local path. */
public class FileUtils {

	public static Intent createGetContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/** The path of a file: Uri, or the _data column of a content: Uri; null otherwise. */
	public static String getPath(Context context, Uri uri) {
		// Unlike aFileChooser, document-provider Uris get no path here.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return null;
	}
}
