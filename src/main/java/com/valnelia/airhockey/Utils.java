package com.valnelia.airhockey;

import android.content.Context;
import android.content.res.AssetManager;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for the activity: unpacks the assets for the engine and reads the device id.
 */
class Utils {
	/**
	 * Copies every asset file into the files directory under the same relative path, which the
	 * engine is handed as its data path; an older copy is overwritten.
	 */
	public static void unpackData(Context context, AssetManager assets)
			throws IOException {
		unpackFolder(context.getFilesDir(), assets, "");
	}

	private static void unpackFolder(File filesDir, AssetManager assets,
			String folder) throws IOException {
		for (String name : assets.list(folder)) {
			// Top-level names stay bare; nested ones become "folder/name", the form both list and
			// open take.
			String path = folder.length() == 0 ? name : folder + "/" + name;
			// A file lists no children; a folder is walked in turn.
			if (assets.list(path).length > 0) {
				unpackFolder(filesDir, assets, path);
			} else {
				copyAsset(assets, path, new File(filesDir, path));
			}
		}
	}

	private static void copyAsset(AssetManager assets, String path, File target)
			throws IOException {
		// FileOutputStream needs the parent folders of a nested path to exist first.
		target.getParentFile().mkdirs();
		InputStream in = assets.open(path);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int read;
			// Only the bytes read are written; -1 marks the end of the asset.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Gives null if the setting is not present.
	 */
	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
