/*
 * Base binding for a single button with checked and selected flags. Only selected has an abstract
 * setter, which a subclass implements, and the button is stored once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleButtonBinding extends ViewDataBinding {
    protected boolean checked;
    public final Button actionButton;

    protected boolean selected;

    /**
     * @param databindingComponent 数据绑定组件
     * @param view 视图根节点
     * @param localFieldCount 本地字段数量
     * @param actionButton 按钮控件
     */
    protected ToggleButtonBinding(Object databindingComponent, View view, int localFieldCount, Button actionButton) {
        super(databindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setSelected(boolean value);
}
