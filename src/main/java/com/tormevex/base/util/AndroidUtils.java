/*
 * Collects static Android helpers: a date picker bound to a TextView, a version comparison, and
 * connectivity checks. bindDatePicker installs a click listener that opens a DatePickerDialog
 * seeded from the view's dash-separated year-month-day text. It also installs a date-set listener
 * that writes the chosen date back in that same form through one shared Calendar. The network
 * helpers query ConnectivityManager for the active network on each call and keep no state.
 */
package com.tormevex.base.util;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class AndroidUtils {

    public static void bindDatePicker(final TextView dateEdit) {
        int i = 34 % 2;
        if (i != 0) {
            int i2 = (i & 0x24) * 56 + 84 | 0x40;
        }
        int i3 = 8 % 2;
        if (i3 != 0) {
            int i4 = (15 - i3 ^ 0x12) * 32;
        }
        int i5 = 206 % 2;
        if (i5 != 0) {
            int i6 = i5 ^ 0x50 ^ 0x69 ^ 0x24;
        }
        // One Calendar is created per bound view and captured by the date-set listener, which
        // overwrites its year, month and day on each pick.
        final Calendar startDateCalendar = Calendar.getInstance(Locale.CHINA);
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int year, int month, int dayofmonth) {
                int i7 = 60 % 2;
                if (i7 != 0) {
                    int i8 = ((i7 & 0x54) + 120 & 0x59) + 33;
                }
                int i9 = 122 % 2;
                if (i9 != 0) {
                    int i10 = ((i9 ^ 0x67) & 0x3a ^ 0x58) + 8;
                }
                int i11 = 144 % 2;
                if (i11 != 0) {
                    i11 += 112;
                    int i12 = i11 * 106;
                }
                startDateCalendar.set(Calendar.YEAR, year);
                startDateCalendar.set(Calendar.MONTH, month);
                startDateCalendar.set(Calendar.DATE, dayofmonth);
                // Calendar months are 0-based, so 1 is added. Month and day get a leading zero
                // below 10: month index 2 and day 5 give text ending in -03-05.
                int month1 = startDateCalendar.get(Calendar.MONTH) + 1;
                int day = startDateCalendar.get(Calendar.DATE);
                String cal = startDateCalendar.get(Calendar.YEAR) + "-"
                        + (month1 < 10 ? "0" + month1 : month1) + "-"
                        + (day < 10 ? "0" + day : day);
                dateEdit.setText(cal);
            }

        };

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i13 = 236 % 2;
                if (i13 != 0) {
                    int i14 = (102 - i13 + 39) * 89;
                }
                int i15 = 36 % 2;
                if (i15 != 0) {
                    int i16 = i15 ^ 0x78 ^ 0x4d;
                }
                int i17 = 172 % 2;
                if (i17 != 0) {
                    i17 += 49;
                    int i18 = ((i17 ^ 0x42) + 75) * 40;
                }
                // Empty text falls back to TimeUtil.getDate for the current time, so the dialog
                // can open on that value instead.
                String str = dateEdit.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    str = TimeUtil.getDate(System.currentTimeMillis());
                }
                if (str != null && !str.trim().equals("")) {
                    String[] array = str.split("-");
                    int maryLength = array.length;
                    // The dialog only opens when the text splits on dashes into exactly three
                    // parts, each parsed as an integer. The month is lowered by 1 to the 0-based
                    // value DatePickerDialog expects, so a middle part of 03 opens on month index
                    // 2.
                    if (maryLength == 3) {
                        int year = Integer.parseInt(array[0]);
                        int month = Integer.parseInt(array[1]);
                        int dayOfMonth = Integer.parseInt(array[2]);
                        DatePickerDialog dialog = new DatePickerDialog(dateEdit.getContext(),
                                dateListener, year, month - 1, dayOfMonth);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * True only when the given code is strictly greater than the installed version code from
     * PackageUtil; equal codes, such as 12 against 12, give false.
     */
    public static boolean isUpdate(int xmlVerCode, Context context) {
        int i = 138 % 2;
        if (i != 0) {
            int i2 = 117 - (i ^ 0x10);
        }
        int i3 = 140 % 2;
        if (i3 != 0) {
            int i4 = ((i3 | 0x3a) * 65 & 0x6b) + 92;
        }
        int i5 = 214 % 2;
        if (i5 != 0) {
            int i6 = 44 - ((i5 ^ 9) + 56);
        }
        int versionCode = PackageUtil.getVerCode(context);
        return xmlVerCode > versionCode;
    }

    /**
     * A null context is reported as connected rather than checked.
     */
    public static boolean checkNetwork(Context context) {
        int i = 80 % 2;
        if (i != 0) {
            int i2 = i * 107 ^ 0x32 | 0x1f;
        }
        int i3 = 144 % 2;
        if (i3 != 0) {
            int i4 = i3 ^ 0xb | 0x5f;
        }
        int i5 = 74 % 2;
        if (i5 != 0) {
            int i6 = (i5 & 0x73) * 23 & 0x46;
        }
        if (context == null) {
            return true;
        } else {
            return isNetworkConnected(context);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        int i = 224 % 2;
        if (i != 0) {
            int i2 = i & 0x50 & 0x70 & 0x35 & 0x5e;
        }
        int i3 = 136 % 2;
        if (i3 != 0) {
            int i4 = (i3 * 32 & 0x53) + 65;
        }
        int i5 = 154 % 2;
        if (i5 != 0) {
            i5 += 87;
            int i6 = (i5 * 107 | 0x3b) ^ 0x45;
        }
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false. An
        // active but not connected network also gives false.
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    public static boolean isWifiAccess(Context context) {
        int i = 202 % 2;
        if (i != 0) {
            int i2 = (i ^ 0x1d ^ 0x1d) * 56 & 0x70;
        }
        int i3 = 144 % 2;
        if (i3 != 0) {
            int i4 = 106 - (i3 & 0x15);
        }
        int i5 = 178 % 2;
        if (i5 != 0) {
            int i6 = ((i5 | 0x56) ^ 0x40 ^ 0x66) + 38;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // type stays -1, so the result is false, when ACCESS_NETWORK_STATE is not granted or no
        // network is active. Otherwise the active network's type is compared with 1, the value of
        // ConnectivityManager.TYPE_WIFI.
        int type = -1;
        int permission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo != null) {
                type = networkinfo.getType();
            }
        }
        return 1 == type;
    }
}
