/*
 * Stand-in for the remote crash reporter: the report server can't be reached here, so nothing is
 * sent. An uncaught exception's stack trace is kept in a file in the files dir, and the exception
 * then goes on to the handler that was installed before.
 */
package com.nullwire.trace;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ExceptionHandler {
	public static void register(Context context, String url) {
		final File dir = context.getFilesDir();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				File trace = new File(dir, System.currentTimeMillis() + ".stacktrace");
				try (PrintWriter out = new PrintWriter(new FileWriter(trace))) {
					ex.printStackTrace(out);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				}
			}
		});
	}
}
