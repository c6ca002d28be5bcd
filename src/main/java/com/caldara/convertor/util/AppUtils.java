/*
 * Static helpers with no shared state, each working only on the context or views passed in. The
 * permission dialog hands off to openAppSettings or PermissionUtils, and the rate dialog hands off
 * to openPlayStore. unzipDictionary streams a zip asset into a folder on disk. The dialog methods
 * return right after show and act later from click listeners.
 */
package com.caldara.convertor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldara.convertor.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppUtils {

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus returns null; the resulting exception, like any
            // other here, is caught and the keyboard is left as it is.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public static void openAppSettings(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI points the settings screen at this app's own details page; the outcome
        // returns to the activity's onActivityResult under requestCode.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivityForResult(intent, requestCode);
    }

    public static void showPermissionDeniedDialog(final Activity context, final Context mContext,
                                                  final int requestCode, final String[] permissions, final boolean openSettings) {
        // The dialog and its strings use mContext, while context is the activity that requests
        // permissions, opens settings or is finished.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dailog_for_denied_permission);
        // Not cancellable, so back or an outside tap cannot close it; the user must pick Allow or
        // Skip.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tvText1 = dialog.findViewById(R.id.tvText1);
        TextView tvText2 = dialog.findViewById(R.id.tvText2);

        tvText1.setText(mContext.getString(R.string.allow_external_storage_permission_text1));
        tvText2.setText(mContext.getString(R.string.allow_external_storage_permission_text2));

        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        TextView tvSkip = dialog.findViewById(R.id.tvSkip);

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openSettings chooses between sending the user to the app's settings screen and
                // asking for the permissions again, with the same requestCode either way.
                if (openSettings) {
                    dialog.dismiss();
                    openAppSettings(context, requestCode);
                } else {
                    dialog.dismiss();
                    PermissionUtils.requestPermissions(context, permissions, requestCode);
                }
                dialog.dismiss();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Skip finishes the calling activity, so declining closes that screen.
                context.finish();
            }
        });
        dialog.show();
    }


    public static void showWordImage(ImageView image, String imageUrl, final String current_word, final TextView wordTitle, final Activity activity) {
        // Both views are required; with either null nothing is set or loaded.
        if (wordTitle == null || image == null) {
            return;
        }
        wordTitle.setText(current_word);

        try {
            // Caches on disk, fades in, crops to fill the view and first shows a copy at 30
            // percent of full size while the full image loads; any exception when starting the
            // load is ignored.
            Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .centerCrop()
                    .thumbnail(0.3f)
                    .into(image);
        } catch (Exception e) {

        }

    }

    // Extracts the dictionary archive bundled in assets into the given location
    public static void unzipDictionary(String zipFile, String location, Context context) throws IOException {
        try {
            File f = new File(location);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
            InputStream is = context.getAssets().open("en_hi_dual_sqlite.zip");
            BufferedInputStream fin = new BufferedInputStream(is);
            ZipInputStream zin = new ZipInputStream(fin);
            try {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    // location is joined to each entry name with no separator, so it must end in
                    // one: "/x/dic/" with entry "a.db" gives "/x/dic/a.db", while "/x/dic" would
                    // give "/x/dica.db".
                    String path = location + ze.getName();
                    // Directory entries only create folders; file entries open their path
                    // directly, so each parent folder must already exist, either as location or
                    // from an earlier directory entry.
                    if (ze.isDirectory()) {
                        File unzipFile = new File(path);
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        FileOutputStream fout = new FileOutputStream(path);
                        BufferedOutputStream bufout = new BufferedOutputStream(fout);
                        // Copies in 1024-byte chunks until read returns -1, which marks the end of
                        // the current entry, not of the whole archive.
                        byte[] buffer = new byte[1024];
                        int read = 0;
                        try {
                            while ((read = zin.read(buffer)) != -1) {
                                bufout.write(buffer, 0, read);
                            }
                        } finally {
                            // Closed on a failed copy too, so no file stays open.
                            bufout.close();
                        }
                        // Finishes this entry before the next getNextEntry call.
                        zin.closeEntry();
                        fout.close();
                    }
                }
            } finally {
                // Closing the zip stream also closes the buffered asset stream it wraps.
                zin.close();
            }
        } catch (Exception e) {
            // Every failure is logged and rethrown, including a missing asset, so callers do not go
            // on with a missing or partly extracted dictionary.
            Log.e("tag", "Unzip exception", e);
            throw e;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network still connecting already counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        // Below Android 6.0 permissions are granted at install, so this returns true; it also
        // returns true for a null context or null list, and otherwise returns false at the first
        // permission not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void showNoInternetDialog(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Please Check Your Internet Connectiion!");
        // Cancelable, so back or an outside tap closes it as well as Ok.
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public static void openPlayStore(Context context) {
        // The market scheme opens the store app on this app's page; the flags keep it out of this
        // task's back stack and open it as a separate document.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void showRateDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvRate = dialog.findViewById(R.id.tvRate);
        TextView tvNotNow = dialog.findViewById(R.id.tvNotNow);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before leaving for the store.
                dialog.dismiss();
                AppUtils.openPlayStore(context);
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
