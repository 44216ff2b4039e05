/*
 * Checks a server for a newer build of the app, downloads it and asks the user to install it,
 * reporting each outcome to Unity as a JSON message that carries a numeric code. checkVersion
 * fetches key=value lines on a background thread, compares the advertised version with the
 * installed one, and stores the target version, download URL and tips in static fields.
 * updateVersion reads those fields to reuse an APK already on disk or to start a download, and
 * finishDownload is called once a download ends to show the install prompt. Because these fields
 * are shared statics, checkVersion must complete before updateVersion or finishDownload rely on
 * them.
 */
package com.teltenor.game.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.teltenor.game.sdk.base.PluginActivity;
import com.teltenor.game.sdk.net.DownloadAsyncTask;
import com.teltenor.game.sdk.net.NetworkManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionController {
	private static final String TAG = "VersionController";

	/**
	 * Response keys are matched case-insensitively against these names.
	 */
	private static final String MIN_VERSION = "minVersion";
	private static final String VERSION = "version";
	private static final String IMPERATIVE = "imperative";
	private static final String APK_URL = "url";
	private static final String TIP_1 = "tip1";
	private static final String TIP_2 = "tip2";
	
	/**
	 * Codes sent to Unity: 101 means no update, 102 an optional update and 103 a forced one; 2xx
	 * codes report download, install or check failures; 300 means the installer was launched and
	 * 301 that the prompt was cancelled.
	 */
	private static final int CODE_NOT_NEED = 101;
    private static final int CODE_NEED = 102;
    
    private static final int CODE_MUST = 103;

    private static final int CODE_ERROR_DOWNLOAD = 201;
    private static final int CODE_ERROR_INSTALL = 202;
    private static final int CODE_ERROR_UPDATE = 203;
    
    private static final int CODE_FINISH = 300;
    private static final int CODE_CANCEL = 301;
	
	/**
	 * Reset at the start of each checkVersion and set only when that check finds a newer version,
	 * so it stays false while the check is still running.
	 */
	private static boolean isMustUpdate = false;
    

	/**
	 * Written by every checkVersion that gets a non-empty response, even when no update is needed,
	 * and read later by updateVersion, finishDownload and unity3dSendMessage.
	 */
	private static String updateUrl;
	private static String updateVersion;
	private static String updateTip1 = null;
	private static String updateTip2 = null;

    private VersionController(){
    }
    
    /**
     * compares version string in the format N.N.N 
     * 
     * @param v1
     * @param v2
     * @return 1 if v1 &gt; v2, -1 if v1 &lt; v2, 0 if v1 == v2
     */
    private static int compareVersion(String v1, String v2) {  
        // Every dot-separated part must be a decimal integer, or parseInt throws
        // NumberFormatException.
        String[] v1s = v1.split("\\.");
        String[] v2s = v2.split("\\.");  
  
        int len1 = v1s.length;  
        int len2 = v2s.length;  
  
        int[] n1 = new int[len1];
        int[] n2 = new int[len2];
        for (int i = 0; i < len1; i++) {
        	n1[i] = Integer.parseInt(v1s[i]);
        }
        for (int i = 0; i < len2; i++) {
        	n2[i] = Integer.parseInt(v2s[i]);
        }
  
        int result = 0;  
        int len = len1 < len2 ? len1 : len2;  
        for (int i = 0; i < len; i++) {  
            if (n1[i] > n2[i]) {  
                result = 1;  
                break;  
            } else if (n1[i] < n2[i]) {  
                result = -1;  
                break;  
            }  
        }  
        // When the shared prefix is equal, the version with more parts counts as newer: comparing
        // "1.2" with "1.2.0" returns -1, although 1.2.0 has only an extra zero.
        if (result == 0 && n1.length > n2.length)  
            result = 1;  
        else if (result == 0 && n1.length < n2.length)
            result = -1;
        return result;  
    }
    
    /**
     * Always includes the current updateVersion, which is null before any check has parsed a
     * version. Tips are added under the keys "import" and "other" only when they are non-empty.
     */
    static void unity3dSendMessage(int code, String tip1, String tip2){
		try {
            JSONObject tempjson = new JSONObject();
            tempjson.put("code", code);
            tempjson.put("version", updateVersion);
            if(tip1 != null && tip1.length() > 0){
            	tempjson.put("import", tip1);
            }
            if(tip2 != null && tip2.length() > 0){
            	tempjson.put("other", tip2);
            }
            System.out.println("send unity3d message="+tempjson.toString());
            // Calls the method OnUpdateVersionCallbackJson on the Unity GameObject named
            // VersionController.
            UnityPlayer.UnitySendMessage("VersionController", "OnUpdateVersionCallbackJson", tempjson.toString());
         
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Toasts must be created on the UI thread, so this method can be called from the background
     * check thread.
     */
    private static void showMessage(final String message){
    	UnityPlayer.currentActivity.runOnUiThread( new Runnable( )
        {
            @Override
            public void run( )
            {
                Toast.makeText( UnityPlayer.currentActivity, message, Toast.LENGTH_LONG).show( );
            }
        } );
    }
	public static void checkVersion(final String urlTemplate) {
		isMustUpdate = false;
		try {
			final int publisherId = SdkRoot.getPublisherId();
			final String currentVersion = SdkRoot.getVersionName(null);
			// Every '#' in the template is replaced by the publisher id; for example,
			// "check?pid=#" with id 42 becomes "check?pid=42".
			final String checkUpdateUrl = urlTemplate.replace("#", String.valueOf(publisherId));
			Log.i(TAG, "publisherId="+publisherId);
			Log.i(TAG, "currentVersion="+currentVersion);
			Log.i(TAG, "checkUpdateUrl="+checkUpdateUrl);
			final PluginActivity plugin = SdkRoot.getPlugin();
			// The network request runs off the caller's thread. Its result reaches Unity only
			// through unity3dSendMessage, never as a return value.
			new Thread(new Runnable() {
				public void run() {
					NetworkManager net = new NetworkManager(plugin);
					String response = null;
					synchronized(net) {
						try {
							response = net.SendAndWaitResponse(null, checkUpdateUrl);
						} catch (Exception e) {
                            // Any failure of the request shows a toast and reports
                            // CODE_ERROR_UPDATE, and the check stops there.
                            showMessage("网络异常");
                            unity3dSendMessage(CODE_ERROR_UPDATE, null, null);
							return ;
						}
					}
					Log.i(TAG, "response="+response);
					if(response == null || response.length() <= 0) {
						unity3dSendMessage(CODE_NOT_NEED, null, null);
						return ;
					}
					String[] lines = response.split("\n");
					String version = null;
					boolean imperative = false;
					String apkUrl = null;
					// The default minimum of 1.0.0 can force an update only when the installed
					// version compares lower than it.
					String minVersion = "1.0.0";
					String tip1 = null;
					String tip2 = null;
					
					for(String line: lines) {
						Log.i(TAG, "line="+line);
						// The line is split at the first '=' only, so a value such as "a?b=c" for
						// url stays intact. Lines without '=' are skipped, and when a key repeats,
						// the last value wins.
						String[] keyValue = line.split("=", 2);
						if(keyValue.length < 2)
							continue;
						Log.i(TAG, "key="+keyValue[0]+"--"+keyValue[0].length());
						Log.i(TAG, "value="+keyValue[1]);
						if(keyValue[0].equalsIgnoreCase(VERSION)) 
							version = keyValue[1];
						else if(keyValue[0].equalsIgnoreCase(IMPERATIVE)) 
							imperative = Boolean.parseBoolean(keyValue[1]);
						else if(keyValue[0].equalsIgnoreCase(APK_URL))
							apkUrl = keyValue[1];
						else if(keyValue[0].equalsIgnoreCase(MIN_VERSION))
							minVersion = keyValue[1];
						else if(keyValue[0].equalsIgnoreCase(TIP_1))
							tip1 = keyValue[1];
						else if(keyValue[0].equalsIgnoreCase(TIP_2))
							tip2 = keyValue[1];
					}
					updateVersion = version;
					updateUrl = apkUrl;
					updateTip1 = tip1;
					updateTip2 = tip2;
					Log.i(TAG, "version="+version);
					Log.i(TAG, "imperative="+imperative);
					Log.i(TAG, "apkUrl="+apkUrl);
					Log.i(TAG, "minVersion="+minVersion);
					Log.i(TAG, "tip1="+tip1);
					Log.i(TAG, "tip2="+tip2);
					if(version == null || version.length() <= 0) {
						unity3dSendMessage(CODE_NOT_NEED, null, null);
						return ;
					}
					// An exact match, ignoring case, ends the check without parsing, so identical
					// strings never reach compareVersion.
					if(currentVersion.equalsIgnoreCase(version)) {
						unity3dSendMessage(CODE_NOT_NEED, null, null);
						return ;
					}
					int compareResult = compareVersion(version, currentVersion);
					Log.i(TAG, "compareResult="+compareResult);
					// A result of 0 or -1 means the server version is not newer, for example
					// server 1.0.9 against installed 1.1.0.
					if(compareResult < 1){
						Log.i(TAG, "need not update apk");
						showMessage("已是最新版本");
						unity3dSendMessage(CODE_NOT_NEED, null, null);
						return ;
					} 
					// The update is forced if the installed version is below minVersion or the
					// server sets imperative=true. With installed 1.0.0, version 1.2.0 and
					// minVersion 1.1.0, CODE_MUST is sent; with the default minVersion and
					// imperative false, CODE_NEED is sent.
					isMustUpdate = compareVersion(minVersion, currentVersion) > 0 || imperative;
					Log.i(TAG, "isMustUpdate="+isMustUpdate);
					unity3dSendMessage(isMustUpdate?CODE_MUST:CODE_NEED, updateTip1, updateTip2);
				}
			}).start();
		} catch(Exception e) {
			e.printStackTrace();
            unity3dSendMessage(CODE_ERROR_UPDATE, null, null);
		}
	}

	/**
	 * @return 返回从服务器上下载完成最新版本的apk的安装包路径
	 */
	private static String getApkPath(String version){
		String filePath;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String dir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Only the final directory level is created, because mkdir does not create missing
			// parents.
			dir = dir + File.separator + SdkRoot.getPlugin().getPackageName() + File.separator;
			File theDir = new File(dir);
			if (!theDir.exists())
				theDir.mkdir();
			// The file name embeds the version, so an APK downloaded for 1.2.0 is never mistaken
			// for 1.3.0; with a null version the name becomes "app-null.apk".
			filePath = dir + "app-" + version + ".apk";
		} else {
			File filesDir = SdkRoot.getPlugin().getFilesDir();
			filePath = filesDir.getAbsolutePath() + "/" + "app-" + version + ".apk";
		}
		return filePath;
	}
	
	/**
	 * @return 返回是否有下载最新版本的apk到本地
	 */
	private static boolean isDownloadedApk(String filePath){
		File file = new File(filePath);
        return (file != null && file.exists());
	}

    /**
     * @return 返回是否有必须更新最新版本
     */
    public static boolean isMustUpdateApk(){
        return isMustUpdate;
    }

	/**
	 * 下载完服务器最新安装包后，提示到main线程上调用
	 */
	public static void finishDownload() {
		// Relies on updateVersion from the last checkVersion to find the same path that the
		// download wrote to.
		String filePath = getApkPath(updateVersion);
		if(isDownloadedApk(filePath)){
			showInstallConfirmDialog(SdkRoot.getPlugin(), filePath);
		}else{
            unity3dSendMessage(CODE_ERROR_DOWNLOAD, null, null);
		}
	}

	private static void showInstallConfirmDialog(final Context context, final String apkPath){
		// The dialog is built on a fresh thread that gets its own Looper, so its button and cancel
		// callbacks run on that thread.
		new Thread(new Runnable(){
			@Override
			public void run() {
				Looper.prepare();
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        builder.setIcon(SdkRoot.getAppIcon());
		        builder.setTitle("安装提示");
		        builder.setMessage("下载完成，请立即安装");
		        builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {

		                // The APK is deleted and the install is refused when its package name or
		                // signatures differ from the installed app's.
		                if (!hasSameSignature(context, apkPath)) {
		                    new File(apkPath).delete();
		                    unity3dSendMessage(CODE_ERROR_INSTALL, null, null);
		                    return;
		                }
		                // Makes the file readable by other users, which the package installer
		                // needs when the file sits in the private files directory.
		                chmod("644", apkPath);
		            	Intent intent = new Intent(Intent.ACTION_VIEW);
		                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");    
		                context.startActivity(intent);

                        unity3dSendMessage(CODE_FINISH, null, null);
		            }
		        });
		        builder.setNegativeButton("稍候安装", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
                        unity3dSendMessage(CODE_CANCEL, null, null);
		            }
		        });
				
		        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
                        unity3dSendMessage(CODE_CANCEL, null, null);
					}
		        });
		        // Dismissal also follows either button press, so quitting here ends the looping
		        // thread after any outcome.
		        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						Looper.myLooper().quit();
					}
		        });
				builder.show();
				Looper.loop();
			}
		}).start();
	}

	private static boolean hasSameSignature(Context context, String apkPath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// A missing or empty signature list counts as a mismatch rather than being compared.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Arrays.equals compares the signatures one by one in order, so both arrays must hold
			// the same signatures in the same order.
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs chmod as an external process without waiting for it, and its exit status is not
	 * checked.
	 */
	static void chmod(String permission, String path) {
	    try {
	      String command = "chmod " + permission + " " + path;
	      Runtime runtime = Runtime.getRuntime();
	      runtime.exec(command);
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	}
	
	
	private static void updateNewVersion(final String url, final String version){
		UnityPlayer.currentActivity.runOnUiThread( new Runnable( )
		{
			@Override
			public void run( )
			{
				String filePath = getApkPath(version);
				Log.i(TAG, "filePath="+filePath);
				// The URL, the temporary path and the final path are all passed to
				// DownloadAsyncTask, which receives the progress dialog built here.
				String tmpFile = filePath + ".tmp";
				ProgressDialog pd = new ProgressDialog(SdkRoot.getPlugin());  
		        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		        pd.setMessage("正在下载最新安装包，请稍候.....");  
		        // A non-cancelable dialog keeps the user from dismissing it while the download
		        // runs.
		        pd.setCancelable(false);  

		        new DownloadAsyncTask(pd)  
                        .execute(url, tmpFile, filePath);
			}
		} );
	}
	
	public static void updateVersion(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				Looper.prepare();
				String filePath = getApkPath(updateVersion);
				Log.i(TAG, "filePath="+filePath);
				// A file already present for this version is reused, and the install prompt
				// appears without downloading again.
				if(isDownloadedApk(filePath)){
					showInstallConfirmDialog(SdkRoot.getPlugin(), filePath);
				}else{
					updateNewVersion(updateUrl, updateVersion);
				}
				// Nothing is posted to this thread's loop, so it ends at once.
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}
    
}
