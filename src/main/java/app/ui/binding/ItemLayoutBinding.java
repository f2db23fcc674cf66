package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/*
 * ItemLayoutBinding - 以 LinearLayout 为根视图的视图绑定类
 */
public final class ItemLayoutBinding implements ViewBinding {
    /**
     * 根布局
     */
    private final LinearLayout rootView;

    /**
     * Private, so instances are only created through bind, which checks for null and casts the
     * view.
     */
    private ItemLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * 获取根视图
     *
     * @return 根布局视图
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 从根视图创建绑定
     *
     * @param rootView 根视图
     * @return 绑定实例
     * @throws NullPointerException 当rootView为null时
     */
    public static ItemLayoutBinding bind(View rootView) {
        // 输入验证
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new ItemLayoutBinding((LinearLayout) rootView);
    }
}
