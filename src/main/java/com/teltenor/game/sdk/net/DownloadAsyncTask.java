/*
 * Runs one download as an AsyncTask. onPreExecute shows the dialog on the UI thread,
 * doInBackground streams the url into the temporary file and publishes percent progress, and
 * onPostExecute dismisses the dialog. onPostExecute then calls VersionController.finishDownload
 * whether or not the download worked. The file is renamed to its final name only after the whole
 * body has been copied.
 */
package com.teltenor.game.sdk.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.teltenor.game.sdk.VersionController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file with its progress shown in a dialog: execute(url, tmpFile, file) writes tmpFile,
 * renames it to file once complete, then hands on to VersionController.finishDownload().
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, Void> {

    private static final String TAG = "DownloadAsyncTask";

    private final ProgressDialog progressDialog;

    public DownloadAsyncTask(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        // Progress is published in percent, so the maximum is 100.
        progressDialog.setMax(100);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... args) {
        File tmpFile = new File(args[1]);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(args[0]).openConnection();
            // This is -1 when the server sends no length; no progress is then published, and the
            // bar stays where it started.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow even past about 21 MB,
                        // where an int would; e.g. 3,000,000 of 12,000,000 bytes gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                // Runs even when the copy throws; try-with-resources has already closed both
                // streams by then.
                connection.disconnect();
            }
            // Reached only when the copy finished without an exception.
            tmpFile.renameTo(new File(args[2]));
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + args[0], e);
            // Removes whatever part of the temporary file was written, so a failed download leaves
            // no partial temporary file.
            tmpFile.delete();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread, where the dialog may be touched.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        // finishDownload tells the game of a failure: the apk is not there.
        VersionController.finishDownload();
    }
}
