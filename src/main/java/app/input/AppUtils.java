/*
 * Static helpers for an Android app that turn digits between Persian and Latin forms, format dates
 * in GMT (optionally on the Persian calendar), save or share bitmaps and text, build and show
 * dialogs and tooltips, and control the soft keyboard. Most UI and storage helpers reach the
 * foreground activity and app contexts through MyApplication, so they expect an activity to be
 * current when called. The date path runs formatTimestampPair or formatTimestampValue into
 * formatDateTime, which calls formatDate or formatPersianDate and then toPersianDigits. Bitmap
 * sharing through shareBitmap first stores the image with saveBitmapToMediaStore and shares the
 * row it returns.
 */
package app.input;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

import quabevio.ImageTextListAdapter;
import app.calendar.PersianCalendar;
import persiandate.PersianDateFormatter;
import androidx.core.app.ActivityCompat;
import app.dialog.AlertDialogBuilder;
import permission.PermissionUtils;
import stream.StreamSource;
import app.tooltip.TooltipBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AppUtils {
    
    /**
     * Latin digits indexed by their value; toEnglishDigits pairs each entry with the persianDigits
     * entry at the same index.
     */
    public static final char[] latinDigits =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    /**
     * The Persian kaf and yeh that simplifyText writes in place of their Arabic forms.
     */
    public static final char[] persianLetters = new char[]{'ک', 'ی'};
    public static final char[] binaryDigits = new char[]{'0', '1'};
    
    /**
     * Keeps every character that Character.isDigit accepts, in any script, plus '*', and drops the
     * rest; for example "12-34*5" gives "1234*5".
     */
    public static String filterDigits(CharSequence input){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0; i<input.length(); i++){
            if(Character.isDigit(input.charAt(i)) || input.charAt(i) == '*')
                stringBuilder.append(input.charAt(i));
        }
        return stringBuilder.toString();
    }
    
    /**
     * Writes the bitmap as a JPEG at quality 90 into a new MediaStore image row under
     * DCIM/toShare, then shows the saved-in-gallery toast.
     */
    public static void saveJpegToMediaStore(final Bitmap bitmap, Boolean callPermission) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Only when callPermission is true and the permission is missing does it request it and
        // stop; with callPermission false it goes on to write whatever the permission state.
        if(!PermissionUtils.hasPermissions(permissions) && callPermission){
            ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(), permissions, 12976);
            return;
        }
        
        OutputStream fos = null;
        
        ContentResolver resolver = MyApplication.getCurrentActivity().getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "Title");
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Description");
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        // The timestamp makes each name distinct per millisecond, and the name includes a
        // separator between a folder part and the screenshot part.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "ExampleBank" + File.separator + "screenshot-" + System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE , "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/toShare");
        // The row must exist before a stream can be opened on its URI; the bitmap is written into
        // that row.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fos = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        } finally {
            try {
                fos.close();
            } catch (Exception e){
            }
        }


        // Reached only when compress and flush finish without an IOException, since both catch
        // blocks return first.
        ToastHelper.show(MyApplication.context.getString(R.string.saved_in_gallery),     Toast.LENGTH_LONG);

    }

    /**
     * Shares the bitmap through a system chooser, using the MediaStore row created by
     * saveBitmapToMediaStore as the stream; if saving fails and null comes back, nothing is
     * shared.
     */
    public static void shareBitmap(final Bitmap bitmap) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI; it is added
        // again below, which leaves the flags unchanged.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


        Uri bmpUri = saveBitmapToMediaStore(bitmap);
        if (bmpUri == null)
            return;

        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, MyApplication.context.getString(R.string.report_from_agri_bank));
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started for a result with request code 111 on whichever activity MyApplication reports
        // as current.
        MyApplication.getCurrentActivity().startActivityForResult(Intent.createChooser(shareIntent, MyApplication.context.getString(R.string.share_using)), 111);
    }
    
    /**
     * Writes the bitmap as a JPEG file under a toShare folder in external storage, then shares it
     * through a FileProvider content URI so other apps can read it.
     */
    public static void shareJpegViaFile(final Bitmap bitmap, Boolean callPermission){

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if(!PermissionUtils.hasPermissions(permissions) && callPermission){
            ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(), permissions, 12976);
            return;
        }
        
        OutputStream fos = null;
        File sharedFile = null;
        // The file name is the current time in milliseconds plus ".jpg", so two calls in the same
        // millisecond would aim at the same file.
        String relativePath = Environment.getExternalStorageDirectory().toString() + File.separator + "toShare" + File.separator + System.currentTimeMillis() + ".jpg";

        File image = null;
        image = new File(relativePath);
        // Missing parent folders are created before the FileOutputStream opens; mkdirs result is
        // not checked.
        if(!image.getParentFile().exists())
            image.getParentFile().mkdirs();
        sharedFile = image;

        try {
            fos = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        } finally {
            try {
                fos.close();
            } catch (Exception e){

            }

        }




        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareIntent.setType("image/jpg");
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app, or getUriForFile throws.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MyApplication.appContext, MyApplication.appContext.getApplicationContext().getPackageName() + ".provider", sharedFile));
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, MyApplication.context.getString(R.string.report_from_agri_bank));

        Uri contentUri = FileProvider.getUriForFile(MyApplication.appContext, MyApplication.appContext.getApplicationContext().getPackageName() + ".provider", sharedFile);
                
            String mimeTypeMap = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(sharedFile).toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeTypeMap);
            // setDataAndType replaces the earlier "image/jpg" type with the one MimeTypeMap
            // derives from the ".jpg" extension, and sets the content URI as the intent data.
            shareIntent.setDataAndType(contentUri, mimeType);
        
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MyApplication.getCurrentActivity().startActivityForResult(Intent.createChooser(shareIntent, MyApplication.context.getString(R.string.share_using)), 111);
        
    }

    /**
     * Stores the bitmap as a PNG in a new MediaStore row under DCIM/toShare and shares that row's
     * URI through a chooser, checking the permission the same way as saveJpegToMediaStore.
     */
    public static void sharePngViaMediaStore(final Bitmap bitmap, Boolean callPermission) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if(!PermissionUtils.hasPermissions(permissions) && callPermission){
            ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(), permissions, 12976);
            return;
        }

        OutputStream fos = null;

        ContentResolver resolver = MyApplication.getCurrentActivity().getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The display name is the current time in milliseconds.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE , "image/png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/toShare");
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fos = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();

        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                fos.close();
            } catch (Exception e){

            }
        }



        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, MyApplication.context.getString(R.string.report_from_agri_bank));
        // Data and type are both set so the receiver gets the URI as data as well as in
        // EXTRA_STREAM.
        shareIntent.setDataAndType(imageUri, "image/png");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MyApplication.getCurrentActivity().startActivityForResult(Intent.createChooser(shareIntent, MyApplication.context.getString(R.string.share_using)), 111);

    }

    /**
     * A null subject leaves EXTRA_SUBJECT out; the body is always put in EXTRA_TEXT and the
     * chooser is started on the current activity.
     */
    public static void shareText(String subject, String body) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        if (subject != null)
            txtIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(Intent.EXTRA_TEXT, body);
        MyApplication.getCurrentActivity().startActivity(Intent.createChooser(txtIntent,
                MyApplication.appContext.getResources().getString(R.string.share_using)));
    }
    
    /**
     * Only non-null texts, and an icon other than 0, are passed to the builder, so builder
     * defaults stay for the rest. The dialog is shown only when context is an Activity, and then
     * on MyApplication's current activity rather than on context; it is returned either way so
     * callers with a plain Context can show it themselves.
     */
    public static Dialog createDialog(Context context, int type, String title, String message, int icon, String detail, boolean cancellable, String negativeText, String positiveText) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setType(type);
        if(title != null)
        alertDialogBuilder.setTitle(title);
        if(message != null)
            alertDialogBuilder.setMessage(message);
        if(icon != 0){
            alertDialogBuilder.setIcon(icon);
        }
        if(detail != null)
            alertDialogBuilder.setDetail(detail);
        alertDialogBuilder.setCancelable(cancellable);
        if(negativeText != null) {
            alertDialogBuilder.setNegativeText(negativeText);
        }
        if(positiveText != null) {
            alertDialogBuilder.setPositiveText(positiveText);
        }

        Dialog dialog = alertDialogBuilder.build(context);
        if(context instanceof Activity)
            showDialogOnUiThread(MyApplication.getCurrentActivity(),  dialog);
        return dialog;
        
    }

    /**
     * Builds a non-cancelable dialog whose buttons come from buttonNumber: 10 gives only OK, 11
     * only Cancel, 12 both, and any other value neither. Each button just dismisses the dialog.
     */
    public static Dialog createAlertDialog(Context context, String title, String description, int type, int icon, int buttonNumber) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder()
                .setTitle(title)
                .setMessage(description).
                        setType(type)
                .setCancelable(false);
        // Clears any positive text before the button choice below, so no positive button text is
        // carried in unless buttonNumber asks for one.
        alertDialogBuilder.setPositiveText(null);

        if (buttonNumber == 10 || buttonNumber == 12)
            alertDialogBuilder.setPositiveText(MyApplication.context.getString(R.string.dialog_ok))
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController alertDialogController) {
                            alertDialogController.dismiss();
                        }
                    });

        if (buttonNumber == 11 || buttonNumber == 12)

            alertDialogBuilder.setNegativeText(MyApplication.context.getString(R.string.dialog_cancel))
                    .setNegativeListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController alertDialogController) {
                            alertDialogController.dismiss();
                        }
                    });
        // Only positive icon ids are set; 0 or negative means no icon.
        if (icon > 0)
            alertDialogBuilder.setIcon(icon);

        Dialog dialog = alertDialogBuilder.build(context);
        // A dialog that is already showing after build is dismissed before it is shown again on
        // the UI thread.
        if(dialog.isShowing())
            dialog.dismiss();
        
        
        if(context instanceof Activity)
            showDialogOnUiThread(MyApplication.getCurrentActivity(),  dialog);
        return dialog;

    }



    /**
     * Shows a tooltip list anchored under parent, filled from the string array whose resource name
     * is tooltipArrayName.
     */
    public static void showTooltipList(Context context,  String tooltipArrayName, View parent){
        int resourceId = context.getResources().getIdentifier(tooltipArrayName, "array", context.getPackageName());
        // getIdentifier returns 0 when no array has that name, and then no tooltip is built.
        if ( resourceId == 0)
            return;
        TooltipBuilder tooltipWindow = new TooltipBuilder.Builder(context)
                .setAnchor(parent)
                .setDismissOnTouchOutside(true)
                .setFocusable(false)
                .setGravity(Gravity.BOTTOM)
                .setShadowVisible(false)
                .setPadding(0)
                .setCornerRadius(10f)
                .setAnimated(true)
                .setLayout(R.layout.tooltip_custom_list)
                .setCancelable(true)
                .build();

        final ListView listview = (ListView) tooltipWindow.findViewById(R.id.list_view);

        List<String> menuItemsStr = new ArrayList<String>(); //contains labels
        List<Integer> menuItemsRes = new ArrayList<>(); //contains res id

        // Items look like "label-R.drawable.icon_name"; the icon part is optional
        final String[] splitedar = MyApplication.context.getResources().getStringArray(resourceId );
        // For "Pay-R.drawable.ic_pay" the marker is at index 4, the label becomes "Pay" after
        // removing every "-", and the icon is looked up by the name "ic_pay". The two lists are
        // filled in step so each label keeps the index of its icon.
        for(String currentStr: splitedar){
            int index = currentStr.indexOf("R.drawable.");
            // An index of 0, where the string starts with the marker, fails this test and the
            // whole string is used as the label.
            if(index > 0){
                menuItemsStr.add(currentStr.substring(0, index).replace("-", ""));
                menuItemsRes.add(context.getResources().getIdentifier(currentStr.substring(index + ("R.drawable.").length()), "drawable", context.getPackageName()));
            }  else  {
                menuItemsStr.add(currentStr);
                // 0 marks a row with no icon for the adapter.
                menuItemsRes.add(0);
            }
        }

        listview.setAdapter(new ImageTextListAdapter(context, menuItemsStr, menuItemsRes));

        tooltipWindow.show();
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly by the user, so a
     * keyboard the user opened stays up.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Shows a non-cancelable error dialog of type 3 with the connection message and an OK button
     * that dismisses it, posting the show to the UI thread of the given activity.
     */
    public static void showGlobalErrorDialog(Activity activity){
        Dialog dialog = new AlertDialogBuilder()
                .setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                .setMessage(MyApplication.context.getString(R.string.check_internet_connection))
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        alertDialogController.dismiss();
                    }
                })
                .setCancelable(false).setType(3).setPositiveText(MyApplication.context.getString(R.string.dialog_ok)).build(activity);
        showDialogOnUiThread(activity, dialog);
    }


    /**
     * Copies the stream from streamSource into the file at path, returning true when the copy and
     * both closes succeed and false on any IOException.
     */
    public static boolean saveStreamToFile(StreamSource streamSource, final String path) {
        try {
            File file = new File(path);

            // Parent folders are created first so the FileOutputStream below can open the file.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();


                InputStream is = null;
                OutputStream os = null;
                try {
                    byte[] buffer = new byte[4 * 1024]; // or other buffer size
                    int read;
                    // prepare is called before getInputStream, so the source is ready when the
                    // stream is requested.
                    streamSource.prepare();
                    is = streamSource.getInputStream();
                    os = new FileOutputStream(file);

                    // Copies in 4 KiB chunks until read returns -1; only the bytes read in each
                    // pass are written.
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    os.flush();
                } catch (IOException e) {
                    // The finally block still closes both streams before false is returned; an
                    // IOException from those closes reaches the outer catch, which also returns
                    // false.
                    return false;
                } finally {
                    if (is != null)
                        is.close();
                    if (os != null)
                        os.close();
                }

            return true;
        } catch (IOException e) {

            return false;
        }
    }


    /**
     * Persian digits indexed by their value, so persianDigits[5] is the Persian five.
     */
    public static final char[] persianDigits = new char[]{'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    
    
    /**
     * Returns "" for null or empty input; otherwise each Persian digit is swapped for the Latin
     * digit of the same value and other characters stay, so "۱۲a" becomes "12a".
     */
    public static String toEnglishDigits(String input){
        if (input == null || input.length() == 0)
            return "";
        
        for (int i = 0; i <= 9; i++) {
            input = input.replace(persianDigits[i], latinDigits[i]);
        }
        
        return input;
    }

    /**
     * Turns a string of hex pairs into bytes, high nibble first, so "0aFF" gives {0x0A, (byte)
     * 0xFF}; an odd length returns null instead of bytes.
     */
    public static byte[] hexStringToBytes(String s) throws IllegalArgumentException {
        if (s.length() % 2 == 1) {
            return null;
        } else {
            byte[] bytes = new byte[(s.length() / 2)];
            for (int i = 0; i < s.length(); i += 2) {
                // Character.digit reads either case, and the sum is cast to byte, so values above
                // 0x7F come out negative.
                bytes[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
            }
            return bytes;
        }
    }

    /**
     * Decodes Base64 to bytes, builds a String in the platform default charset, and removes every
     * "\n".
     */
    public static String base64Decode(String input){
        return new String(Base64.decode(input, Base64.DEFAULT)).replace("\n", "");
    }

    /**
     * Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the result
     * can carry newline characters.
     */
    public static String base64Encode(String input){
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    /**
     * Converts Persian digits to Latin before encoding, so both digit forms encode to the same
     * Base64 text.
     */
    public static String base64EncodeLatin(String value) {
        String toEn = toEnglishDigits(value);
        String result;
        // trim removes the trailing newline that Base64.DEFAULT adds; line breaks inside long
        // output stay.
        result = base64Encode(toEn).trim();
        return result;
    }
    
    /**
     * Posts dialog.show to the activity's UI thread so it can be called from any thread; any
     * exception from posting or showing is swallowed, so the dialog may just not appear.
     */
    public static void showDialogOnUiThread(Activity activity, Dialog dialog){
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.show();
                    } catch (Exception ex){
                        
                    }
                }
            });
        } catch (Exception ex){
            
        }
    }
    
    /**
     * Setting null text leaves each field empty.
     */
    public static void clearTexts(EditText... views){
        for(EditText view: views)
            view.setText(null);
    }
    
    /**
     * Formats as "yyyy/MM/dd" in GMT, not the device zone; the epoch gives "1970/01/01".
     */
    public static String formatDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
    
    /**
     * Returns the Persian calendar date as "Y/m/d" written in Persian digits. If the GMT round
     * trip throws, the calendar built from the original date is used.
     */
    public static String formatPersianDate(Date date){
        PersianCalendar j = new PersianCalendar(date);
        try {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            format2.setTimeZone(TimeZone.getTimeZone("GMT"));
            String f = format2.format(date);
            // The GMT text is parsed back in the device's time zone, so the calendar date has the
            // same fields as the GMT time shown beside it.
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date d = format.parse(f);
            j = new PersianCalendar(d);
        } catch (Exception ex){
            
        }
        // The formatter writes Latin digits with the ENGLISH language setting, and toPersianDigits
        // then turns them into Persian digits.
        return toPersianDigits(new PersianDateFormatter("Y/m/d", PersianDateFormatter.Language.ENGLISH).format(j));
    }
    
    /**
     * Joins the date and the GMT "HH:mm" time with " - ", so the epoch gives "1970/01/01 - 00:00"
     * when isPersian is false. When isPersian is true, the date is Persian and the time is also in
     * Persian digits. Any exception gives "".
     */
    public static String formatDateTime(Date date, boolean isPersian) {
        try {
            String resultDate = "";
            if(isPersian)
                resultDate = formatPersianDate(date);
            else
                resultDate = formatDate(date);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String s = sdf.format(date);
            if(isPersian)
                s = toPersianDigits(s);
            resultDate += " - " + s;
            return resultDate;
        }catch (Exception e){

        }
        return "";
    }

    /**
     * Replaces each digit with the Persian digit of its value; parseInt accepts any Unicode
     * decimal digit, so Persian input maps to itself. Non-digits are copied unchanged.
     */
    public static String toPersianDigits (CharSequence input){
        StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            try {
                if (Character.isDigit(input.charAt(i))) {
                        sb.append(persianDigits[Integer.parseInt(String.valueOf(input.charAt(i)))]);

                } else {
                    sb.append(input.charAt(i));
                }
            }catch (Exception ex){

            }
        }

        return sb.toString();
    }

    /**
     * Persian digits when the app language is "fa", Latin digits for every other language.
     */
    public static String localizeNumber(String input){
        if(AppSettings.getLanguage().equals("fa"))
            return toPersianDigits(input);
        else
            return toEnglishDigits(input);
    }

    /**
     * Puts the grouping separator before each digit whose distance to the end of input is a
     * multiple of three, counted over the whole input including non-digit characters.
     */
    public static String addThousandSeparators(CharSequence input){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                // a separator goes before every digit that starts a group of three from the right
                if ((input.length() - i) % 3 == 0 && i > 0 && i != input.length() - 1) {
                    // Tracing "1234567" (length 7): at i=1, 7-1=6, so a separator goes before '2';
                    // at i=4, 7-4=3, so one goes before '5'. With a comma separator this gives
                    // "1,234,567". For "123456", i=0 is skipped by i > 0, giving "123,456".
                    sb.append(Global.getGroupingSeparator());
                    sb.append(input.charAt(i));
                } else {
                    sb.append(input.charAt(i));
                }
            } else {
                sb.append(input.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Picks a bill icon from the first two characters of billId. It returns 0 for FZ, IC and an
     * unknown MC operator code, and -1 for a prefix it does not know.
     */
    public static int getBillIconResource(String billId, String billCode) {
        int resId;
        // Computed before the switch, so billCode needs at least five characters and billId at
        // least two for every bill type. For billCode "1234567890" (length 10) this is
        // substring(5, 8), which is "678".
        String operatorCode = billCode.substring(billCode.length() - 5, billCode.length()-2);


        switch (billId.substring(0, 2)){
            case "EL" :
                resId = R.drawable.bill_bargh;
                break;
            case "GA" :
                resId = R.drawable.bill_gaz;
                break;
            case "MN" :
                resId = R.drawable.bill_shahrdari;
                break;
            case "UD" :
                resId = R.drawable.bill_traffic;
                break;
            case "MC" :
                // Only MC bills use the three-character operator code, and each known code maps to
                // its own drawable.
                switch (operatorCode){
                    case "935" :
                        resId = R.drawable.bill_irancell;
                        break;
                    case "090" :
                        resId = R.drawable.bill_hamrah_aval;
                        break;
                    case "921" :
                        resId = R.drawable.bill_rightel;
                        break;
                    default:
                        resId = 0;
                        break;
                }
                break;
            case "WA" :
                resId = R.drawable.bill_ab_fazelab;
                break;
            case "FZ" :
                resId = 0;
                break;
            case "TC" :
                resId = R.drawable.bill_telephon;
                break;
            case "IC" :
                resId = 0;
                break;
            default :
                resId = -1;
                break;
        }

        return resId;
    }

    /**
     * Walks the view tree depth-first and collects one line per KeyValueView as "key : value" and
     * one per TextView with its trimmed text, each ending in "\n\r"; other leaf views add nothing.
     */
    public static StringBuilder collectViewText(ViewGroup viewGroup){
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            // This check comes first, so a KeyValueView gives only its key and value line and is
            // not searched as a group.
            if(childAt instanceof KeyValueView){
                KeyValueView item = (KeyValueView)childAt;

                str.append(item.getKey().trim() + " : " + item.getValue().trim() + "\n\r");
                continue;
            }
            if(childAt instanceof TextView){
                str.append(((TextView)childAt).getText().toString().trim() + "\n\r");
                continue;
            }
            // Nested groups are walked recursively and their text is added at this child's place,
            // which keeps screen order.
            if(childAt instanceof ViewGroup){
                str.append(collectViewText((ViewGroup)childAt));
                continue;
            }
        }
        return str;
    }

    /**
     * Reads the first phone number of the contact at phoneUri and returns it without '+' or
     * spaces, with a leading 98 turned into 0. It returns "" when the contact has no number, and
     * on any exception it returns whatever had been read by then.
     */
    public static String readContactPhone(Uri phoneUri){
        String phoneNo = "";
        try {


            Cursor cursor =   MyApplication.appContext.getContentResolver().query(phoneUri, null, null, null, null);

            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read as a string, and only "1" leads to the phone query.
                if (hasPhone.equalsIgnoreCase("1")) {

                    Cursor phones = MyApplication.appContext.getContentResolver().query
                            (ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                    " = ?", new String[]{id}, null);
                    // Only the first matching phone row is used.
                    phones.moveToFirst();
                    phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();
                    phoneNo = phoneNo.replace("+", "").replace(" ", "").trim();
                    // Since the string starts with "98", replaceFirst changes that leading pair,
                    // so "+98 21 1234" becomes "98211234" and then "0211234".
                    if (phoneNo.startsWith("98")) {
                        phoneNo = phoneNo.replaceFirst("98", "0");
                    }

                }
            }
            cursor.close();
        } catch (Exception e){
            
        }
        return phoneNo;
    }

    /**
     * Looks up a string resource named "OPCODE_" plus the number, so 42 looks for "OPCODE_42"; 0
     * means there is no such string.
     */
    public static int getOpcodeStringId(Context context, long opcode){
        return context.getResources().getIdentifier("OPCODE_" + opcode, "string", context.getPackageName());
    }

    /**
     * Returns this app's own package info, or null if the package manager cannot find the package
     * name.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi;
    }

    /**
     * Parses "seconds;offsetSeconds" such as "100;+3600" into (100 + 3600) × 1000 = 3,700,000 ms.
     * Because the time is then formatted in GMT, the offset moves the shown time to that zone,
     * giving "1970/01/01 - 01:01" in the non-Persian form.
     */
    public static String formatTimestampPair(String datetime){
        String result = "";
        long time = 0;
        try {
            String[] splittedValue = datetime.split(";");
            // '+' is removed before parsing; a missing second part, or any text that is not a
            // number, lands in the catch and gives "".
            time = Long.parseLong(splittedValue[0].replace("+", "")) * 1000;
            long timezoneOffset = Long.parseLong(splittedValue[1].replace("+", ""));
            time = time + (timezoneOffset * 1000);
            // The app language picks the form: "fa" gives the Persian calendar with Persian
            // digits, anything else the Gregorian form.
            if(AppSettings.getLanguage().equals("fa")){
                result = formatDateTime(new Date(time), true);
            } else {
                result = formatDateTime(new Date(time), false);
            }

        } catch (Exception e){
            result = "";
        }
        return result;
    }
    
    /**
     * Parses the same "seconds;offsetSeconds" form as formatTimestampPair, but here the caller
     * picks the output: Persian date and time, or the adjusted milliseconds as a decimal string.
     */
    public static String formatTimestampValue(String datetime, boolean isPersian){
        String result = "";
        long time = 0;
        try {
            String[] splittedValue = datetime.split(";");
            time = Long.parseLong(splittedValue[0].replace("+", "")) * 1000;
            long timezoneOffset = Long.parseLong(splittedValue[1].replace("+", ""));
            time = time + (timezoneOffset * 1000);
        } catch (Exception e){
            return "";
        }
        try {
            
            // With isPersian false, "100;+3600" returns "3700000" instead of a formatted date.
            if(isPersian)
                result = formatDateTime(new Date(time), true);
            else
                result = String.valueOf(time);
            
        } catch (Exception e){
            result = "";
        }
        return result;
    }

    public static void openMainActivity(Activity activity){

        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the
        // task, so it comes back to the top.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    public static void hideKeyboardImplicit(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow (view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard for whichever view in the activity has focus; any exception is ignored.
     */
    public static void hideCurrentKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, there is no keyboard to hide
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Stores the bitmap as a PNG in a new MediaStore row under DCIM/toShare, shows the
     * saved-in-gallery toast, and returns the row's URI for sharing.
     */
    public static Uri saveBitmapToMediaStore(Bitmap bitmap) {
        OutputStream fos = null;

        ContentResolver resolver = MyApplication.getCurrentActivity().getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The name is the current time in milliseconds. The returned URI is the row created here,
        // or null if writing to it fails.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE , "image/png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/toShare");
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fos = resolver.openOutputStream(imageUri);
            // PNG is lossless, so the quality value 90 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
    
        } finally {
            try {
                fos.close();
            } catch (Exception e){
            
            }
            
        }
        ToastHelper.show(MyApplication.context.getString(R.string.saved_in_gallery), Toast.LENGTH_LONG);
        return imageUri;
    }
    
    /**
     * Writes the bitmap as a JPEG file in a subfolder of the public Pictures folder, then adds a
     * MediaStore row pointing at that path so the gallery lists it. The permission check matches
     * the other save methods but uses request code 13232.
     */
    public static void saveJpegToPictures(Bitmap bitmap, Boolean callPermission) {
    
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if(!PermissionUtils.hasPermissions(permissions) && callPermission){
            ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(), permissions, 13232);
            return;
        }
    
        OutputStream fos = null;
        // The file name is "screenshot-" plus the current time in milliseconds and ".jpg".
        String relativePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "ExampleBank" + File.separator + "screenshot-" + System.currentTimeMillis() + ".jpg";
    
        
        File image = null;
        image = new File(relativePath);
        if(!image.getParentFile().exists())
            image.getParentFile().mkdirs();
        
        try {
            fos = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        } finally {
            try {
                fos.close();
            } catch (Exception e){
            
            }
        
        }
        
        
        ContentValues values = new ContentValues();
        
        values.put(MediaStore.MediaColumns.TITLE, "Title");
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Description");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        
        // The "_data" column links the MediaStore row to the file just written, instead of opening
        // a stream on a new row.
        values.put("_data", relativePath);
       
        MyApplication.getCurrentActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


        ToastHelper.show(MyApplication.context.getString(R.string.saved_in_gallery), Toast.LENGTH_LONG);
    }

    /**
     * Writes the Arabic kaf and yeh as the Persian letters, so that text typed with either keyboard
     * matches.
     */
    public static String simplifyText(String input) {
        // replace(char, char) changes every occurrence of each Arabic letter.
        return input.replace('\u0643', persianLetters[0]).replace('\u064a', persianLetters[1]);
    }

    /**
     * The view takes focus first because showSoftInput acts on the focused view; SHOW_IMPLICIT
     * marks the request as not made by the user.
     */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the system wireless settings screen from the given activity.
     */
    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
