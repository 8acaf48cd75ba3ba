/*
 * Static helpers that create lists, check lists for emptiness and equality while tolerating null,
 * map a level number to a colour int and a label through the same bucket boundaries, and probe EGL
 * for the largest texture size. No method shares state with another, so each can be called on its
 * own in any order.
 */
package app.drawable.util;

import static app.config.SecureStrings.encrypt;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 常用工具类
 *
 */
public class CommonUtils {

    /**
     * Fallback that getMaxTextureSize returns when any EGL call throws.
     */
    private static final int DEFAULT_TEXTURE_SIZE = 4096;

    public static <E> LinkedList<E> newLinkedList() {
        return new LinkedList<>();
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    /**
     * Buckets are below 51, 51–100, 101–150, 151–200, 201–300, 301–500 and above 500, and negative
     * levels fall into the first. For example, level 150 fails the first two tests and stops at
     * level < 151. The chosen string goes to Color.parseColor, which throws
     * IllegalArgumentException for a colour format it does not recognise.
     */
    public static int colorForLevel(int level) {
        String color;
        if (level < 51) {
            color = encrypt("");
        } else if (level < 101) {
            color = encrypt("");
        } else if (level < 151) {
            color = encrypt("");
        } else if (level < 201) {
            color = encrypt("");
        } else if (level < 301) {
            color = encrypt("");
        } else if (level <= 500) {
            color = encrypt("");
        } else {
            color = encrypt("");
        }
        return Color.parseColor(color);
    }

    /**
     * Uses exactly the same bucket boundaries as colorForLevel, so a level's label and colour stay
     * paired; change both together.
     */
    public static String textForLevel(int level) {
        String str;
        if (level < 51) {
            str = encrypt("");
        } else if (level < 101) {
            str = encrypt("");
        } else if (level < 151) {
            str = encrypt("");
        } else if (level < 201) {
            str = encrypt("");
        } else if (level < 301) {
            str = encrypt("");
        } else if (level <= 500) {
            str = encrypt("");
        } else {
            str = encrypt("");
        }
        return str;
    }

    /**
     * 指定容量创建列表
     *
     * @param capacity 容量大小
     * @param <E>      元素类型
     * @return 列表
     */
    public static <E> ArrayList<E> newArrayListWithCapacity(int capacity) {
        return new ArrayList<E>(capacity);
    }

    /**
     * 列表是否为空
     *
     * @param list 列表
     * @return true 表示空
     */
    public static boolean isEmptyList(List<?> list) {
        // A null list and a zero-size list are treated alike.
        return list == null || list.isEmpty();
    }

    /**
     * 是否相等
     *
     * @param listA 列表
     * @param listB 列表
     * @return true 表示相等
     */
    public static boolean listsEqual(List<?> listA, List<?> listB) {
        // Two nulls count as equal, but one null against a list does not.
        if (listA == null && listB == null) {
            return true;
        }
        if (listA == null || listB == null) {
            return false;
        }
        // Differing sizes end the check early, so the loop below can index both lists with the
        // same bound.
        if (listA.size() != listB.size()) {
            return false;
        }
        for (int i = 0, size = listA.size(); i < size; ++i) {
            Object a = listA.get(i);
            Object b = listB.get(i);
            // In this null-aware comparison a null matches only a null, and otherwise a.equals(b)
            // decides. Position matters, so [1,2] and [2,1] differ.
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads EGL_MAX_PBUFFER_WIDTH from every config on the default display and returns the
     * largest. It returns 0 if the display reports no configs.
     */
    public static int getMaxTextureSize() {
        try {
            int maxTextureSize = 0;

            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int totalConfigurations[] = new int[1];
            // The first call passes a null array only to learn the config count, which sizes the
            // array for the second call.
            egl.eglGetConfigs(display, null, 0, totalConfigurations);

            EGLConfig configurationsList[] = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);

            int textureSize[] = new int[1];
            for (int i = 0; i < totalConfigurations[0]; i++) {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

                if (maxTextureSize < textureSize[0]) {
                    maxTextureSize = textureSize[0];
                }
            }

            // Terminates the display initialised above before returning the result.
            egl.eglTerminate(display);

            return maxTextureSize;
        } catch (Throwable e) {
            // Any Throwable from the EGL calls yields DEFAULT_TEXTURE_SIZE instead of a measured
            // value.
            return DEFAULT_TEXTURE_SIZE;
        }
    }
}
