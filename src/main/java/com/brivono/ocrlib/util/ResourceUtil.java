/*
 * Looks up resource ids by name through reflection on the host app's generated R classes, found as
 * the package name plus ".R$anim", ".R$drawable", ".R$layout", ".R$string" or ".R$id", and returns
 * -1 when the class, field or read fails. Images and string tables are read instead from classpath
 * paths under /res, through streams opened with the singleton's class. StringRes keeps a static
 * key-to-format map that setLanguage fills from XML and get reads, so setLanguage must run before
 * get can return translations. dipToPx caches the screen density on first use.
 */
package com.brivono.ocrlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ResourceUtil {

    /**
     * Used as the anchor whose class opens classpath streams in loadDrawable and setLanguage.
     */
    public static final ResourceUtil instance;
    /**
     * -1 marks the density as not yet read; the first dipToPx call replaces it and keeps it for
     * the rest of the process.
     */
    public static float density = -1.0F;

    static {
        instance = new ResourceUtil();
    }

    public static final class AnimRes {
        /**
         * The field is static, so getInt(null) reads it without an instance; any failure is
         * printed and gives -1.
         */
        public static int getAnimRes(Context paramContext, String paramString) {
            try {
                Class animClass = Class.forName(paramContext.getPackageName() + ".R$anim");
                Field animField = animClass.getField(paramString);
                return animField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    @NBSInstrumented
    public static final class DrawableRes {
        /**
         * Same reflective lookup on R$drawable; -1 means the name was not found or could not be
         * read.
         */
        public static int getDrawableRes(Context paramContext, String paramString) {
            try {
                Class drawableClass = Class.forName(paramContext.getPackageName() + ".R$drawable");
                Field drawableField = drawableClass.getField(paramString);
                return drawableField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * Loads from the classpath, not from Android resources. A bitmap carrying a valid
         * nine-patch chunk becomes a NinePatchDrawable with zero padding; anything else becomes a
         * plain BitmapDrawable. A name with no decodable image gives null.
         */
        public static Drawable loadDrawable(String paramString) {
            // The leading slash makes getResourceAsStream resolve from the classpath root rather
            // than from ResourceUtil's package.
            String path = "/res/drawable/" + paramString;
            Drawable dra = null;
            InputStream is = null;
            is = ResourceUtil.getInstance().getClass().getResourceAsStream(path);
            Bitmap bmp;
            // A missing resource leaves is null; the finally block closes only a non-null stream,
            // and it does so even if decoding throws.
            try {
                bmp = NBSBitmapFactoryInstrumentation.decodeStream(is);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bmp == null) {
                return null;
            }
            byte[] bytes = bmp.getNinePatchChunk();
            if (bytes != null) {
                if (NinePatch.isNinePatchChunk(bytes)) {
                    Rect rect = new Rect();
                    dra = new NinePatchDrawable(bmp, bytes, rect, paramString);
                } else {
                    dra = new BitmapDrawable(bmp);
                }
            } else {
                dra = new BitmapDrawable(bmp);
            }
            return dra;
        }
    }

    public static final class LayoutRes {
        public static int getLayoutRes(Context paramContext, String paramString) {
            try {
                Class layoutClass = Class.forName(paramContext.getPackageName() + ".R$layout");
                Field layoutField = layoutClass.getField(paramString);
                return layoutField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    public static final class StringRes {
        public static final int LANG_CN = 0;
        public static final String CN_STRINGS_PATH = "/res/values/strings_cn.xml";
        public static final String EN_STRINGS_PATH = "/res/values/strings_en.xml";
        public static final int LANG_EN = 1;
        /**
         * setLanguage gives LANG_OTHER the Chinese table, just like LANG_CN; only LANG_EN (1)
         * selects English.
         */
        public static final int LANG_OTHER = 2;
        public static final StringRes instance = new StringRes();
        /**
         * Shared by every caller; setLanguage passes it to StringXmlParser, and get reads from it.
         */
        public static final Map<String, String> strings = new HashMap();
        /**
         * Starts as LANG_CN and is recorded by setLanguage before any file is read.
         */
        public static int currentLanguage = 0;

        public static int getStringRes(Context paramContext, String paramString) {
            try {
                Class localClass = Class.forName(paramContext.getPackageName() + ".R$string");
                Field localField = localClass.getField(paramString);
                return localField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * A found entry is used as a format string with the given arguments; a missing key is
         * returned unformatted, so get("x") with no entry returns "x".
         */
        public static String get(String paramString, Object... paramVarArgs) {
            String str = (String) strings.get(paramString);
            if (str != null)
                paramString = String.format(str, paramVarArgs);
            return paramString;
        }

        /**
         * Any value other than 1 selects the Chinese file.
         */
        public static void setLanguage(int paramInt) {
            String paramString;
            currentLanguage = paramInt;
            if (currentLanguage == 1) {
                paramString = "/res/values/strings_en.xml";
            } else {
                paramString = "/res/values/strings_cn.xml";
            }
            InputStream localInputStream = ResourceUtil.getInstance().getClass().getResourceAsStream(paramString);
            // If the chosen table is not on the classpath, the Chinese table is used instead; if
            // that is missing too, the map is left as it was.
            if (localInputStream == null)
                localInputStream = ResourceUtil.getInstance().getClass().getResourceAsStream("/res/values/strings_cn.xml");
            if (localInputStream != null)
                StringXmlParser.parse(strings, localInputStream);
        }
    }


    /**
     * Rounds by adding 0.5 and truncating; for example, at density 1.5, 7dp gives 0.5 + 10.5 =
     * 11.0, so 11px.
     */
    public static int dipToPx(Context paramContext, float paramFloat) {
        if (density <= 0.0F)
            density = paramContext.getResources().getDisplayMetrics().density;
        return (int) (0.5F + paramFloat * density);
    }

    /**
     * Reflective lookup on R$id, with -1 on any failure.
     */
    public static int getIdRes(Context context, String str) {
        try {
            return Class.forName(new StringBuilder(String.valueOf(context.getPackageName())).append(".R$id").toString()).getField(str).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static View findView(Activity activity, String id) {
        // A name that cannot be resolved passes -1 to findViewById.
        return activity.findViewById(getIdRes(activity, id));
    }

    public static ResourceUtil getInstance() {
        return instance;
    }
}
