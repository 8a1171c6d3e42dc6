/*
 * Static helpers used across the app: dp/px conversion, short toasts, price labels, clipboard
 * copy, a truncating decimal divide and a check on the system download provider. The main shared
 * state is two SharedPreferences files. The logged-in user and the advertisement lists are each
 * turned into bytes by Java serialization, Base64-encoded into one string and stored under a fixed
 * key, and the getters reverse those steps. getUser only returns a user after saveUser has stored
 * one, and it returns null again after clearUserData. Every getter returns null when nothing is
 * stored or the stored bytes cannot be read back.
 */
package com.renlevia.steambang.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.UserBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.module.welcome.model.AdvertisementBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.List;

/**
 * App全局方法<br>
 * ①dp转px,px转dp<br>
 * ②Toast<br>
 * ③保存、读取及退出登录时清除用户信息等<br>
 * ④设置价格文本<br>
 */
public class AppUtils {

    /**
     * 单位的转换 dp->px
     *
     * @param context
     * @param val     dp值
     * @return px值
     */

    public static int dpToPx(Context context, float val) {
        // applyDimension multiplies by the display density and the int cast then truncates, so
        // 10dp at density 2.75 gives 27.5, which becomes 27px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, metrics);
    }

    public static int pxToDp(Context context, float val) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest int: 27px at density
        // 2.75 is 9.82, plus 0.5 is 10.32, which becomes 10dp.
        return (int) (val / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // The width is the pixel width in the display metrics of the given context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 自定义的吐司
     *
     * @param context
     * @param content
     */

    public static void showToast(Context context, String content) {
        // A null context is ignored rather than throwing, so no toast is shown.
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取当前已登录用户信息
     */
    public static UserBean_v2 getUser(Context context) {
        // The file name, mode and key must stay the same as in saveUser, or stored users are no
        // longer found; clearUserData clears this same file.
        SharedPreferences preferences = context.getSharedPreferences("SHARED_NAME_USER",
                Context.MODE_MULTI_PROCESS);
        String userBase64 = preferences.getString("SHARED_KEY_USER", "");
        // The default is the empty string, so both a missing key and a cleared file end here with
        // null.
        if (TextUtils.isEmpty(userBase64)) {
            return null;
        } else {
            // This reverses the Base64.DEFAULT encoding from saveUser; text that is not valid
            // Base64 makes decode throw IllegalArgumentException, which the catch blocks below do
            // not handle.
            byte[] base64 = Base64.decode(userBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis;
            try {
                bis = new ObjectInputStream(bais);
                try {
                    //恢复对象
                    Object object = bis.readObject();
                    // A stored UserBean_v2 is returned as it is.
                    if (object instanceof UserBean_v2)
                        return (UserBean_v2) object;
                    else if (object instanceof UserBean) {
                        // A stored UserBean is wrapped in a new UserBean_v2: the seven int
                        // arguments are 0 and the three booleans are false, true, false. What each
                        // argument means is defined by the UserBean_v2 constructor.
                        return new UserBean_v2((UserBean) object, 0, 0, 0, 0, 0, 0, 0, false, true, false);
                    } else
                        return null;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Reached after a ClassNotFoundException or an IOException, for example from truncated
            // or corrupt bytes, so those failures also give null.
            return null;
        }
    }

    /**
     * 保存用户
     *
     * @param context
     * @param user
     */
    public static void saveUser(Context context, UserBean_v2 user) {
        // This writes the file and key that getUser reads.
        SharedPreferences preferences = context.getSharedPreferences("SHARED_NAME_USER",
                Context.MODE_MULTI_PROCESS);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // The user and every field it serializes must be Serializable. Otherwise
            // NotSerializableException, which is an IOException, is caught below and nothing is
            // stored. A null user is written as null, and getUser then returns null.
            oos.writeObject(user);
            // Base64.DEFAULT adds line breaks to long output, and the DEFAULT decode in getUser
            // accepts them.
            String userBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SHARED_KEY_USER", userBase64);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getUser call right after this sees the new user.
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 退出登录时清除用户相关数据
     *
     * @param context
     */
    public static void clearUserData(Context context) {
        if (context != null) {
            // The whole default preferences file is cleared, not only user keys, so every value
            // stored there is lost on logout.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = sp.edit();
            e.clear().apply();
            // Clearing the user file makes getUser return null afterwards. The advertisement file
            // is not touched.
            SharedPreferences.Editor base = context.getSharedPreferences(
                    "SHARED_NAME_USER", Context.MODE_MULTI_PROCESS).edit();
            base.clear().apply();
        }
    }

    /**
     * Cases: on sale and coming soon shows about_to_sale; on sale and "0" shows free; on sale with
     * any other amount shows the money mark followed by money; not on sale shows about_to_sale
     * when coming soon, otherwise sold_out. The discount view is hidden in every case except on
     * sale and not coming soon, where its visibility is left as the caller set it.
     */
    public static void setPriceText(TextView price, TextView discount, boolean isOnSale, boolean isComingSoon, String money) {
        price.setVisibility(View.VISIBLE);
        if (isOnSale) {
            if (isComingSoon) {
                price.setText(BaseApplication.getInstance().getString(R.string.about_to_sale));
                discount.setVisibility(View.GONE);
            } else {
                // Only the text "0" after trimming counts as free. "0.00" or " 0 " behave
                // differently: "0.00" is shown as money mark plus "0.00", while " 0 " trims to "0"
                // and is free. money must not be null on this path.
                if (money.trim().equalsIgnoreCase("0")) {
                    price.setText(BaseApplication.getInstance().getString(R.string.free));
                } else {
                    price.setText(BaseApplication.getInstance().getString(R.string.money_mark) + money);
                }
            }
        } else {
            if (isComingSoon) {
                price.setText(BaseApplication.getInstance().getString(R.string.about_to_sale));
                discount.setVisibility(View.GONE);
            } else {
                price.setText(BaseApplication.getInstance().getString(R.string.sold_out));
                discount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clip is plain text labelled "text".
     */
    public static void copyToClipboard(Context context, String content, String tips) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(myClip);
        // A null or empty tips value shows the default copy_success string instead.
        if (TextUtils.isEmpty(tips))
            showToast(context, BaseApplication.getInstance().getString(R.string.copy_success));
        else
            showToast(context, tips);
    }

    /**
     * 保存当前app启动时需要展示的所有广告图片信息
     *
     * @param context
     * @param advertisements
     */
    public static void saveAdvertisements(Context context, List<AdvertisementBean> advertisements) {
        // The launch list and the article list share the file SHARED_ADVERTISE but use separate
        // keys, so saving one never overwrites the other.
        SharedPreferences preferences = context.getSharedPreferences("SHARED_ADVERTISE",
                Context.MODE_MULTI_PROCESS);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            // The list and every AdvertisementBean in it must be Serializable, or the IOException
            // is caught and nothing is stored.
            oos.writeObject(advertisements);
            String advertisementBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SHARED_KEY_ADVERTISE", advertisementBase64);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前app上次启动时保存的广告图片信息
     *
     * @param context
     */
    public static List<AdvertisementBean> getAdvertisements(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SHARED_ADVERTISE",
                Context.MODE_MULTI_PROCESS);
        // As in getUser, a missing key or an empty value returns null.
        String advertisementBase64 = preferences.getString("SHARED_KEY_ADVERTISE", "");
        if (TextUtils.isEmpty(advertisementBase64)) {
            return null;
        } else {
            byte[] base64 = Base64.decode(advertisementBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis;
            try {
                bis = new ObjectInputStream(bais);
                try {
                    //恢复对象
                    Object object = bis.readObject();
                    // The cast only checks that the object is a List; element types are not
                    // checked, so a wrong element type shows up only when an element is used.
                    return (List<AdvertisementBean>) object;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 保存当前资讯的广告列表
     *
     * @param context
     * @param advertisements
     */
    public static void saveArticleAdvertisements(Context context, List<AdvertisementBean> advertisements) {
        // This is the same encoding as saveAdvertisements, stored under
        // SHARED_KEY_ARTICLE_ADVERTISE.
        SharedPreferences preferences = context.getSharedPreferences("SHARED_ADVERTISE",
                Context.MODE_MULTI_PROCESS);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(advertisements);
            String advertisementBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SHARED_KEY_ARTICLE_ADVERTISE", advertisementBase64);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前资讯的广告列表
     *
     * @param context
     */
    public static List<AdvertisementBean> getArticleAdvertisements(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SHARED_ADVERTISE",
                Context.MODE_MULTI_PROCESS);
        // This reads the key written by saveArticleAdvertisements; decoding and null cases match
        // getAdvertisements.
        String advertisementBase64 = preferences.getString("SHARED_KEY_ARTICLE_ADVERTISE", "");
        if (TextUtils.isEmpty(advertisementBase64)) {
            return null;
        } else {
            byte[] base64 = Base64.decode(advertisementBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis;
            try {
                bis = new ObjectInputStream(bais);
                try {
                    //恢复对象
                    Object object = bis.readObject();
                    return (List<AdvertisementBean>) object;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
    }

    /**
     * * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * * 定精度，以后的数字舍去。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale) {
        // A scale of zero is allowed and gives a whole-number result.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives BigDecimal the short decimal text, so 0.1 becomes exactly 0.1 and
        // not the longer exact value of the binary double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN cuts digits toward zero: divide(10, 3, 2) is 3.33, divide(2, 3, 2) is 0.66
        // and divide(-2, 3, 2) is -0.66. A v2 of zero throws ArithmeticException, which is not
        // caught here.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 判断 Download Manager 是否可用
     *
     * @return
     */
    public static boolean isDownloadsEnabled(Context context) {
        // The result stays false if the lookup below throws, for example when the package is not
        // installed.
        boolean downloadsEnabled = false;
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // Only the three disabled states count as off. DEFAULT and ENABLED both count as
            // enabled.
            downloadsEnabled = !((state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                    || (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) || (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadsEnabled;
    }

}
