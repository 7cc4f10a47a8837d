/*
 * Fills the three text fields of a notification list row from the row's view. Each lookup is
 * required, so a layout missing one of the ids, or holding a different view type, fails with an
 * exception naming the field. unbind nulls the same fields and may run only once.
 */
package com.app.clickreward.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.R;
import com.app.clickreward.widget.CustomTextViewRegular;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.MyViewHolder target;

    public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
                                                        View source) {
        this.target = target;

        target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle,
                "field 'tvNotificationTitle'", CustomTextViewRegular.class);
        target.tvNotificationContent = Utils.findRequiredViewAsType(source, R.id.tvNotificationContent,
                "field 'tvNotificationContent'", CustomTextViewRegular.class);
        target.tvNotificationDateTime = Utils.findRequiredViewAsType(source, R.id.tvNotificationDateTime,
                "field 'tvNotificationDateTime'", CustomTextViewRegular.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above and
        // throw.
        this.target = null;

        target.tvNotificationTitle = null;
        target.tvNotificationContent = null;
        target.tvNotificationDateTime = null;
    }
}
