/*
 * Loads remote images into image views through Glide, picking placeholder and error drawables from
 * a caller-supplied type code, and manages Glide's caches. getCacheSize walks the disk cache
 * folder recursively with getFolderSize and turns the byte total into readable text with
 * formatSize. clearAllCache chains three steps: a disk cache wipe kept off the main thread, a
 * memory cache wipe that only runs on the main thread, and a recursive delete of the same-named
 * folder under the external cache directory. The size and cleanup helpers catch and print
 * exceptions instead of passing them to the caller.
 */
package com.renlevia.steambang.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renlevia.steambang.R;

import java.io.File;
import java.math.BigDecimal;

public class ImageLoader {

    /**
     * Codes for loadImage's type argument; TYPE_5 takes the same branch as TYPE_ITEM.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_ITEM = 1;          // 用于item
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_AVATAR = 4;        // 头像
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_CUBE = 7;          // 魔方框
    public final static int TYPE_8 = 8;
    public final static int TYPE_NO_PLACEHOLDER = 9;// 无默认背景
    public final static int TYPE_BG_GAME = 10;      // 游戏背景图
    public final static int TYPE_GIFT = 11;         // 礼物图
    public final static int TYPE_12 = 12;

    /**
     * Branches differ only in resource ids, except TYPE_AVATAR, which adds .dontAnimate(), and
     * TYPE_NO_PLACEHOLDER. TYPE_NONE, TYPE_2, TYPE_3, TYPE_6, TYPE_8, TYPE_12 and unknown values
     * take the default branch.
     */
    public static void loadImage(RequestManager manager, String url, ImageView imageView, int type) {

        // Every branch caches with DiskCacheStrategy.ALL, so both the downloaded source and the
        // resized result are kept on disk, and each branch except TYPE_NO_PLACEHOLDER uses one
        // drawable for both placeholder and error, so a failed load keeps the placeholder look.
        switch (type) {
            case TYPE_ITEM:
            case TYPE_5:
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.placeholder_item)
                        .error(R.mipmap.placeholder_item)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            case TYPE_AVATAR:
                manager
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.placeholder_avatar)
                        .error(R.mipmap.placeholder_avatar)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            case TYPE_CUBE:
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.placeholder_cube)
                        .error(R.mipmap.placeholder_cube)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            case TYPE_NO_PLACEHOLDER:
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.placeholder_item)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            case TYPE_BG_GAME:
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.bg_game)
                        .error(R.mipmap.bg_game)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            case TYPE_GIFT:
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.placeholder_gift_plus_one)
                        .error(R.mipmap.placeholder_gift_plus_one)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
            default:    // 等同于 TYPE_ITEM
                manager
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.placeholder_item)
                        .error(R.mipmap.placeholder_item)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
                break;
        }
    }

    /*
    * 获取缓存大小
    * */
    public static String getCacheSize(Context context) {
        // Stays empty if building the path or formatting throws, so callers get an empty string
        // rather than an exception.
        String format = "";
        try {
            // image_manager_disk_cache is the folder name Glide uses by default for its disk cache
            // inside the app's internal cache directory.
            File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
            // The long byte count is widened to double for formatSize.
            format = formatSize(getFolderSize(file));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /*
    * 获取文件夹的大小
    * */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null when the path is not a directory or cannot be read; the loop
            // then throws, the catch below prints it, and the sum so far, here 0, is returned.
            File[] fileList = file.listFiles();
            for(File aFileList : fileList) {
                if(aFileList.isDirectory()) {
                    // Subfolders are summed recursively, so files at every depth count; a failure
                    // inside a subfolder only drops that subfolder's remaining files from the
                    // total.
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    private static String formatSize(double value) {
        // Each step divides by 1024 and stops at the largest unit whose value is at least 1; for
        // example 1536 bytes gives 1.5 KB and about 0.0015 MB, so the result is "1.50KB".
        double kiloByte = value / 1024;
        String unitValue;
        if(kiloByte < 1) {
            // Under 1024 bytes the double is printed as is, so 500 becomes "500.0Byte" with no
            // rounding.
            return value + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if(megaByte < 1) {
            // Going through Double.toString rounds the shortest decimal form of the value: 1.005
            // gives "1.01", whereas a BigDecimal built from the raw double holds 1.00499… and
            // gives "1.00".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            unitValue = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return unitValue;
        }
        double gigaByte = megaByte / 1024;
        if(gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            unitValue = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return unitValue;
        }
        double teraBytes = gigaByte / 1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            unitValue = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return unitValue;
        }
        // Anything of 1024 GB or more is reported in TB with two decimals, as there is no larger
        // unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        unitValue = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return unitValue;
    }

    /***
     * 清除app缓存
     */
    public void clearAllCache(Context context) {
        // The disk wipe may still be running on its own thread when this method returns.
        clearGlideDiskCacheAsync(context);
        // clearGlideMemoryCache skips the wipe off the main thread, so this step only takes effect
        // when clearAllCache is called on it.
        clearGlideMemoryCache(context);
        String ImageExternalPatch = context.getExternalCacheDir() + "/image_manager_disk_cache";
        // With true, every file below this path is removed first and then the folder itself once
        // it is empty.
        deleteFile(ImageExternalPatch, true);
    }

    /*
    * 清除硬盘缓存
    * */
    public static void clearGlideDiskCacheAsync(final Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so from the main thread it
            // is moved to a new thread that is never joined; from any other thread it runs in
            // place and blocks until done.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 清除内存缓存
    * */
    public void clearGlideMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so calls from other threads skip
            // the wipe silently instead of failing.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归删除所有文件
     *
     * @param filePath         文件路径
     * @param deleteThisPathTo 是否删除当前文件，false，只删除文件
     */
    private void deleteFile(String filePath, boolean deleteThisPathTo) {
        // A null or empty path is ignored.
        if(!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are deleted first, each with true, so even with deleteThisPathTo false
                // all contents are removed and only the top folder survives.
                if(file.isDirectory()) {
                    // 判断是否是文件夹
                    File[] files = file.listFiles();
                    // If listFiles returns null for an unreadable folder, the loop throws and the
                    // catch ends this call, leaving this path in place.
                    for(File file2 : files) {
                        deleteFile(file2.getAbsolutePath(), true);
                        // 递归调用本方法
                    }
                }
                // A folder is removed only after it has been emptied; a child that fails to delete
                // leaves it non-empty, so it stays. For example a/b.txt and a/c/d.txt with true
                // delete b.txt, d.txt, c and then a.
                if(deleteThisPathTo) {
                    if(!file.isDirectory()) {   // 如果是文件，删除
                        file.delete();
                    } else {    // 目录
                        if(file.listFiles().length == 0) {   // 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

}
