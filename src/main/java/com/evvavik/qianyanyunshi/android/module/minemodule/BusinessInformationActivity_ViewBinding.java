/*
 * Connects BusinessInformationActivity's view fields to the views in its layout, and disconnects
 * them again. The constructor looks up each id in the given root view, requires that the view
 * exists and has the expected type, and stores it in the activity's field. unbind reverses this:
 * it nulls each field, then lets the base binding clear its own.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.FiflteEmojiEditText;

public class BusinessInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value afterwards marks the binding as already cleared.
     */
    private BusinessInformationActivity target;

    @UiThread
    public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target) {
        // With no root view given, lookups start at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mBusinessNameEdit = Utils.findRequiredViewAsType(source, R.id.mBusinessNameEdit, "field 'mBusinessNameEdit'", FiflteEmojiEditText.class);
        target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.mAddressEdit, "field 'mAddressEdit'", FiflteEmojiEditText.class);
        target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.mDescEdit, "field 'mDescEdit'", FiflteEmojiEditText.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.mImageLayout, "field 'mImageLayout'", LinearLayout.class);
        target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.mCommitBtn, "field 'mCommitBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessInformationActivity target = this.target;
        // A second unbind call fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackBtn = null;
        target.mTitle = null;
        target.mBusinessNameEdit = null;
        target.mAddressEdit = null;
        target.mDescEdit = null;
        target.mImageLayout = null;
        target.mCommitBtn = null;

        super.unbind();
    }
}
