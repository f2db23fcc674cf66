/*
 * Declares the variables of a page header binding, a page model and title, subtitle and footer
 * strings, as protected fields with abstract setters that a subclass implements; the class exposes
 * no view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.download.DownloadListener;

public abstract class PageHeaderBinding extends ViewDataBinding {

    protected PageHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPageModel(DownloadListener pageModel);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setFooter(String footer);

    protected String title;
    protected String footer;
    protected DownloadListener pageModel;
    protected String subtitle;
}
