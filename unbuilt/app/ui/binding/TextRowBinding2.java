/*
 * Wraps one inflated layout whose root is a LinearLayout holding a TextView with id tv_text, and
 * exposes that TextView as a field. Both inflate overloads end in bind, which finds the TextView
 * under the root and builds the binding. The constructor is private and only bind calls it, so
 * every instance holds a root and a non-null tvText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

/**
 * 文本行布局绑定类
 */
public final class TextRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * 构造函数
     * @param rootView 根布局
     * @param tvText 文本显示控件
     */
    private TextRowBinding2(@NonNull LinearLayout rootView,
                          @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用已存在的视图进行绑定
     * @param rootView 根视图
     * @return TextRowBinding实例
     * @throws NullPointerException 如果找不到必要的视图
     */
    @NonNull
    public static TextRowBinding2 bind(@NonNull View rootView) {
        // If tv_text is missing, this throws at bind time with the id's resource name, so a layout
        // edit that drops the view fails here rather than on the first use of tvText.
        TextView tvText = (TextView) rootView.findViewById(R.id.tv_text);
        if (tvText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(R.id.tv_text)));
        }
        // The root must itself be a LinearLayout; a root of any other type throws
        // ClassCastException.
        return new TextRowBinding2((LinearLayout) rootView, tvText);
    }

    /**
     * 使用LayoutInflater创建新的视图绑定
     * @param inflater 布局加载器
     * @return TextRowBinding实例
     */
    @NonNull
    public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater创建新的视图绑定
     * @param inflater 布局加载器
     * @param parent 父视图组
     * @param attachToParent 是否添加到父视图
     * @return TextRowBinding实例
     */
    @NonNull
    public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout parameters, with attach set to false; addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_yblqpq16_activity_hfvlhp15, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
